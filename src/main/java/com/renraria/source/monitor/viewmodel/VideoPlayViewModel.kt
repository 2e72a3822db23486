/*
 * Sends a pan-tilt-zoom control command for one monitor device and exposes the server's reply as
 * LiveData. videoPtzController builds a PtzRequest from the stored token and device fields inside
 * viewModelScope, serializes it and calls the API. It then posts either the result or a fallback
 * response with code -1 to ptzResponse, which only this class writes.
 */
package com.renraria.source.monitor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.net.PtzRequest
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.objToRequestBody

import kotlinx.coroutines.launch

import okhttp3.RequestBody

/**
 * 视频播放
 *
 * @constructor Create empty Video play view model
 */
class VideoPlayViewModel : ViewModel() {

    private var _response = MutableLiveData<MonitorApiService.BaseResponse>()
    val ptzResponse: LiveData<MonitorApiService.BaseResponse> = _response

    /**
     * Video ptz controller
     *
     * @param device 监控设备
     * @param speed 移动速度
     * @param type 操作方向
     */
    fun videoPtzController(device: MonitorDevice, speed: Int, type: Int) {
        viewModelScope.launch {
            // A null token, icmsSign or unitEquipmentCode throws here, before the try, so it never
            // becomes the -1 response.
            val request = PtzRequest(
                Token = getMMKVString(KEY_TOKEN)!!,
                ICMSSign = device.icmsSign!!,
                ICMSSubEquipmentID = device.subEquipmentID,
                UnitEquipmentCode = device.unitEquipmentCode!!,
                CtrlType = type,
                AreaZoom = "",
                Speed = speed
            )
            try {
                val apiService = MonitorApiService.create()
                val requestBody: RequestBody = request.objToRequestBody()
                val result = apiService.sendPtzController(requestBody)
                // postValue delivers on the main thread, and rapid successive posts may collapse
                // so observers see only the latest.
                _response.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                _response.postValue(MonitorApiService.BaseResponse(-1, "网络异常"))
            }
        }
    }


}
