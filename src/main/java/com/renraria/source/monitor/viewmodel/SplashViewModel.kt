/*
 * Checks at startup whether a token is stored and, if so, verifies it with the server. checkToken
 * reads the token from MMKV storage, posts the result to hasToken at once, and only for a present
 * token launches a request whose reply goes to tokenCheckedInfo.
 */
package com.renraria.source.monitor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.mapToRequestBody
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    private var _tokenCheckedInfo = MutableLiveData<MonitorApiService.CheckTokenResponse>()
    var tokenCheckedInfo: MutableLiveData<MonitorApiService.CheckTokenResponse> = _tokenCheckedInfo
    private var _hasToken = MutableLiveData<Boolean>()
    var hasToken: MutableLiveData<Boolean> = _hasToken

    fun checkToken() {
        val token = getMMKVString(KEY_TOKEN)
        if (token == null) {
            _hasToken.postValue(false)
        } else {
            // hasToken is posted before the request starts, so observers can see true before
            // tokenCheckedInfo has a value.
            _hasToken.postValue(true)
            viewModelScope.launch{
                val map = mutableMapOf(
                    "token" to token
                )
                try {
                    _tokenCheckedInfo.postValue(
                        MonitorApiService.create().checkToken(
                            map.mapToRequestBody()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed request is reported as a CheckTokenResponse with code -1 and a
                    // fixed message, so an observer of tokenCheckedInfo still gets a value.
                    _tokenCheckedInfo.postValue(MonitorApiService.CheckTokenResponse(-1, "token校验失败"))
                }
            }
        }
    }
}
