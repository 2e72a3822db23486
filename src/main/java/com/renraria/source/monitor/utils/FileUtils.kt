package com.renraria.source.monitor.utils

import android.graphics.Bitmap
import android.os.Environment
import android.os.StatFs
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's folder for screenshots and recordings on external storage. Files are named
 * `<kind>_<millis>.<ext>`: "image_1700000000000.jpg" for a screenshot and
 * "video_1700000000000.mov" for a recording, the shape FileItemView and FileItemContainerView
 * read the time from.
 */
object FileUtils {

    private const val FOLDER_NAME = "monitor"

    /**
     * The folder, created when missing.
     */
    private fun getFolder(): File {
        val folder = File(Environment.getExternalStorageDirectory(), FOLDER_NAME)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    /**
     * Writes the screenshot as a jpg into the folder; a null bitmap writes nothing.
     */
    fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        // The name carries the time in milliseconds, which getFileTime reads back for sorting and
        // grouping.
        val file = File(getFolder(), "image_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use {
            // Quality 100 is the highest JPEG quality; use closes the stream even when compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.flush()
        }
    }

    /**
     * The path for a new recording, named after the current time.
     */
    fun getFilePath(): String {
        return File(getFolder(), "video_${System.currentTimeMillis()}.mov").absolutePath
    }

    /**
     * Every screenshot and recording in the folder, newest first.
     */
    fun getAllFile(): MutableList<File> {
        val files = getFolder().listFiles() ?: return mutableListOf()
        // Only .jpg and .mov files count; subfolders and other files are left out.
        return files.filter { it.isFile && (it.name.endsWith(".jpg") || it.name.endsWith(".mov")) }
            .sortedByDescending { getFileTime(it) }
            .toMutableList()
    }

    /**
     * Groups the files by day ("yyyy-MM-dd"), the newest day first and the newest file first
     * within a day.
     */
    fun listFiles(files: List<File>): Map<String, List<File>> {
        // Days are cut in the device's default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Sorted before grouping because groupBy keeps the first-seen order for the days and for
        // the files within each day, so both come out newest first.
        return files.sortedByDescending { getFileTime(it) }
            .groupBy { format.format(getFileTime(it)) }
    }

    /**
     * Free space of the external storage in GB, e.g. "12.3".
     */
    fun getSdCardAvailableSize(): String {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return formatGb(stat.availableBytes)
    }

    /**
     * Total size of the external storage in GB, e.g. "58.2".
     */
    fun getSdCardTotalSize(): String {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return formatGb(stat.totalBytes)
    }

    private fun formatGb(bytes: Long): String {
        // Three divisions by 1024 turn bytes into GB: 13,207,024,435 bytes gives "12.3". Locale.US
        // keeps the decimal separator a dot.
        return String.format(Locale.US, "%.1f", bytes / 1024.0 / 1024.0 / 1024.0)
    }

    /**
     * The time in the file's name; a name of another shape falls back to the file's date.
     */
    private fun getFileTime(file: File): Long {
        // "image_1700000000000.jpg" gives 1700000000000; a name whose middle part is not a number
        // uses lastModified.
        return file.name.substringAfter("_").substringBefore(".").toLongOrNull()
            ?: file.lastModified()
    }
}
