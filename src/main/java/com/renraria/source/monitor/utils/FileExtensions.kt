/*
 * isVideo checks the file name's suffix, and getVideoThumbnail grabs a frame only from such files,
 * returning null otherwise or on failure.
 */
package com.renraria.source.monitor.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import java.io.File

suspend fun File.getVideoThumbnail(): Bitmap? {
    if (this.isVideo()) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.frameAtTime
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs even after the return above, freeing the retriever in every case.
            retriever.release()
        }
    }
    return null
}

fun File.isVideo(): Boolean {
    // The check is case-sensitive and has no dot, so "a.MP4" is false.
    return name.endsWith("mov") || name.endsWith("mp4")
}
