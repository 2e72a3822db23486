/*
 * Fetches a playback URL for monitor devices through the monitor API and publishes the results as
 * LiveData. getAllStreamPath walks a device list, keeps devices that already have a streamPath and
 * fetches one for the rest through getStreamPath. Both paths add to the shared monitorDeviceList
 * and post it once its length reaches size. updateStreamPath refreshes a single device and reports
 * it through focusDevice.
 */
package com.renraria.source.monitor.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.net.StreamRequest
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.objToRequestBody
import kotlinx.coroutines.launch

class RealTimeViewModel : ViewModel() {

    /**
     * Expected number of devices in the current batch; the list is posted only when
     * monitorDeviceList reaches this count.
     */
    private var size = 0
    private val monitorDeviceList = mutableListOf<MonitorDevice>()

    private val _monitorDevice = MutableLiveData<List<MonitorDevice>>()
    val monitorDevice: LiveData<List<MonitorDevice>> = _monitorDevice

    private val _focusDevice = MutableLiveData<MonitorDevice>()
    val focusDevice: LiveData<MonitorDevice> = _focusDevice

    fun getAllStreamPath(deviceList: List<MonitorDevice>) {
        viewModelScope.launch {
            monitorDeviceList.clear()
            size = deviceList.size
            for (device in deviceList) {
                // Each getStreamPath call suspends until its request ends, so devices are handled
                // one at a time and the list keeps input order; with an empty input nothing is
                // posted.
                if (TextUtils.isEmpty(device.streamPath)) {
                    getStreamPath(device)
                } else {
                    monitorDeviceList.add(device)
                    if (monitorDeviceList.size == size) {
                        _monitorDevice.postValue(monitorDeviceList)
                    }
                }
            }
        }
    }

    fun updateStreamPath(device: MonitorDevice) {
        viewModelScope.launch {
            // Unlike getStreamPath, the requested bit stream comes from the device's streamType.
            val realTimeRequest = StreamRequest(
                Token = getMMKVString(KEY_TOKEN)!!,
                Cookie = 0,
                SrcICMSSign = device.icmsSign!!,
                DstICMSSign = device.icmsSign!!,
                ICMSSubEquipmentID = device.icmsSubEquipmentID,
                UnitEquipmentCode = device.unitEquipmentCode!!,
                BitStream = device.streamType,
                TransType = 1
            )
            // Only a successful request posts to focusDevice; on failure nothing is posted.
            try {
                val response = MonitorApiService.create().getRealTimePath(realTimeRequest.objToRequestBody())
                device.streamPath = response.URL
                _focusDevice.postValue(device)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearDevice() {
        // Posts the same list instance that getAllStreamPath fills, so observers see it empty.
        monitorDeviceList.clear()
        _monitorDevice.postValue(monitorDeviceList)
    }

    // The device is collected even if the request fails; the list is posted once all devices are in.
    private suspend fun getStreamPath(device: MonitorDevice) {
        // Always requests bit stream 0; a null token, icmsSign or unitEquipmentCode throws at the
        // !! checks, before the try.
        val realTimeRequest = StreamRequest(
            Token = getMMKVString(KEY_TOKEN)!!,
            Cookie = 0,
            SrcICMSSign = device.icmsSign!!,
            DstICMSSign = device.icmsSign!!,
            ICMSSubEquipmentID = device.icmsSubEquipmentID,
            UnitEquipmentCode = device.unitEquipmentCode!!,
            BitStream = 0,
            TransType = 1
        )
        try {
            val response = MonitorApiService.create().getRealTimePath(realTimeRequest.objToRequestBody())
            device.streamPath = response.URL
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: with size 3 and one device already holding a path, the list reaches 3 after the
        // second fetched device and is posted then.
        monitorDeviceList.add(device)
        if (monitorDeviceList.size == size) {
            _monitorDevice.postValue(monitorDeviceList)
        }
    }
}
