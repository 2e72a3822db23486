package com.renraria.source.monitor.net

// 获取根组织列表请求
data class GetOrganizationRequest(
    val Token:String
)
