/*
 * Fetches the list of recorded video files for a FileRequest and exposes the reply as LiveData;
 * each call launches one request in viewModelScope and posts exactly one value.
 */
package com.renraria.source.monitor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renraria.source.monitor.net.FileRequest
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.utils.objToRequestBody
import kotlinx.coroutines.launch

class SelectHistoryFileViewModel : ViewModel() {

    private val _fileResponse = MutableLiveData<MonitorApiService.FileListResponse>()
    val response: LiveData<MonitorApiService.FileListResponse> = _fileResponse

    fun getVideoFile(request: FileRequest) {
        viewModelScope.launch {
            try {
                _fileResponse.postValue(
                    MonitorApiService.create().getVideoFileList(
                        request.objToRequestBody()
                    )
                )
            } catch (e: Exception) {
                // On any exception a placeholder FileListResponse holding 0, an empty string, 0, a
                // fixed message and null is posted, so observers still receive a reply.
                _fileResponse.postValue(MonitorApiService.FileListResponse(0, "", 0, "网络异常, 请稍后重试", null))
            }
        }
    }
}
