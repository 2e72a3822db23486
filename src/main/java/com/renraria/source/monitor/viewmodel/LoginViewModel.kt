/*
 * Signs a user in and publishes the outcome through loginResponse. login sends the user name,
 * password and a fixed device value as a request body on viewModelScope; the server reply is
 * posted as is, and any exception becomes a LoginResponse with code 0 and one of two messages.
 */
package com.renraria.source.monitor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.net.MonitorApiService.LoginResponse
import com.renraria.source.monitor.utils.mapToRequestBody
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    private val _loginResponse = MutableLiveData<LoginResponse>()
    val loginResponse: LiveData<LoginResponse> = _loginResponse

    /**
     * Results use postValue, so if several calls finish close together, observers may see only the
     * latest.
     */
    fun login(userName: String, pwd: String) {
        viewModelScope.launch {
            val params = mutableMapOf<String, String>()
            params["User"] = userName
            params["Password"] = pwd
            params["Device"] = "123"
            try {
                val apiService = MonitorApiService.create()
                val requestBody = params.mapToRequestBody() // map 转 请求体
                val res = apiService.login(requestBody)
                _loginResponse.postValue(res)
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception with no message counts as a network or server error.
                val message = e.message ?: ""
                // Exception text containing Unauthorized is treated as rejected credentials and
                // gets the wrong-username-or-password message.
                if (message.contains("Unauthorized")) {
                    _loginResponse.postValue(LoginResponse(null, 0, "登录失败，用户名或者密码错误。", null))
                } else {
                    _loginResponse.postValue(LoginResponse(null, 0, "网络异常，请检查你的网络设置或者服务器配置。", null))
                }
            }
        }
    }


}
