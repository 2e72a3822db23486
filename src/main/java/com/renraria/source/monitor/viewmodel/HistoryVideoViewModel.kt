/*
 * Requests a playback stream path for one recorded video file and holds the currently selected
 * file, exposing both through LiveData. getHistoryFileStreamPath builds a request from the stored
 * token, the file and its device, sends it on viewModelScope, and posts either the server reply or
 * an error reply into response. updateFile only posts into videoFile, so the two streams are
 * independent.
 */
package com.renraria.source.monitor.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renraria.source.monitor.net.HistoryFileStreamRequest
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.net.MonitorApiService.RealTimePathResponse
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.VideoFile
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.objToRequestBody
import kotlinx.coroutines.launch

class HistoryVideoViewModel : ViewModel() {
    private val _response = MutableLiveData<MonitorApiService.RealTimePathResponse>()
    val response: LiveData<MonitorApiService.RealTimePathResponse> = _response

    private val _videoFile = MutableLiveData<VideoFile>()
    var videoFile: LiveData<VideoFile> = _videoFile


    /**
     * Needs a stored token and a device whose unitEquipmentCode and icmsSign are set, because each
     * is asserted non-null while the request is built, before the try block. The file's icmsSign
     * fills both the source and destination sign fields.
     */
    fun getHistoryFileStreamPath(file: VideoFile, device: MonitorDevice, fileArea: Int) {
        viewModelScope.launch {
            val request = HistoryFileStreamRequest(
                Token = getMMKVString(KEY_TOKEN)!!,
                Cookie = 0,
                SrcICMSSign = file.icmsSign,
                DstICMSSign = file.icmsSign,
                ICMSSubEquipmentID = file.icmsSubEquipmentID,
                UnitEquipmentCode = device.unitEquipmentCode!!,
                FileArea = fileArea,
                vodFileIndex = file.vodFileIndex,
                vodFilePath = file.vodFilePath,
                VodFileType = file.recType,
                DevICMSSign = device.icmsSign!!,
                FileStartTime = file.startTime,
                FileEndTime = file.endTime,
                TransType = 1,
            )
            try {
                val apiService = MonitorApiService.create()
                val requestBody = request.objToRequestBody()
                val res = apiService.getVideoFileStreamPath(requestBody)
                _response.postValue(res)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    Log.e("lll", "message ${e.message}")
                    val message = e.message!!
                    // A connect failure gets the network message; any other text gets the
                    // no-media-server message.
                    if (message.contains("Failed to connect to")) {
                        _response.postValue(RealTimePathResponse(-1, "网络异常,请稍后再试", null))
                    } else {
                        _response.postValue(RealTimePathResponse(-1, "无在线媒体服务器", null))
                    }
                } catch (e: Exception) {
                    _response.postValue(RealTimePathResponse(-1, "网络异常,请稍后再试", null))
                }
            }
        }
    }

    fun updateFile(videoFile: VideoFile) {
        _videoFile.postValue(videoFile)
    }
}
