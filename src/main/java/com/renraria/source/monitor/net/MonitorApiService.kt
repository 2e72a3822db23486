/*
 * Declares a Retrofit interface whose suspend methods each POST a caller-built RequestBody to a
 * path under soc/api/v1/ and return a response class decoded by Gson. Response fields without
 * @SerializedName are matched to JSON keys by their exact property names, such as ResultCode and
 * URL. The companion builds a working instance from a host and port, either passed in or read from
 * MMKV storage.
 */
package com.renraria.source.monitor.net

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renraria.source.monitor.pojo.Organize
import com.renraria.source.monitor.pojo.VideoFile
import com.renraria.source.monitor.utils.KEY_HOST
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.getMMKVString
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * No method encodes its own body, so each caller must build the RequestBody with the JSON content
 * and media type the server expects.
 */
interface MonitorApiService {

    @POST("soc/api/v1/GetUserToken")
    suspend fun login(@Body data: RequestBody):LoginResponse

    @POST("soc/api/v1/CheckUserToken")
    suspend fun checkToken(@Body data: RequestBody):CheckTokenResponse

    @POST("soc/api/v1/GetDbTablesVersion")
    suspend fun getOrganizationVersion(@Body data: RequestBody):DbTablesVersionResponse

    @POST("soc/api/v1/GetDeviceOrganization")
    suspend fun getDeviceOrganization(@Body data: RequestBody):OrganizeListResponse

    @POST("soc/api/v1/GetRealtimeStreamAddr")
    suspend fun getRealTimePath(@Body data: RequestBody):RealTimePathResponse

    @POST("soc/api/v1/ptzctrl")
    suspend fun sendPtzController(@Body data: RequestBody):BaseResponse

    @POST("soc/api/v1/GetVodFileList")
    suspend fun getVideoFileList(@Body data: RequestBody):FileListResponse

    @POST("soc/api/v1/GetVodStreamAddr")
    suspend fun getVideoFileStreamPath(@Body data: RequestBody):RealTimePathResponse

    /**
     * Every field is nullable, so a key missing from the reply comes back as null instead of
     * failing the decode.
     */
    class LoginResponse(
        @SerializedName("Token") val token:String?,
        val ResultCode:Int?,
        @SerializedName("ResultDesc") val resultDesc:String?,
        @SerializedName("Logo") val logo:String?
    )

    class CheckTokenResponse(
        @SerializedName("ResultCode") val resultCode:Int?,
        val ResultDesc:String?,
    )

    class DbTablesVersionResponse(
        val ResultCode:Int?,
        @SerializedName("OrgVer") val orgVer:Int?,
        @SerializedName("EquVer") val equVer:Int?,
        @SerializedName("SubEquVer") val subEquVer:Int?,
    )

    /**
     * OrganizeInfoAckSize is a separate count from the server; nothing here checks that it matches
     * the size of organizeInfoAck.
     */
    class OrganizeListResponse(
        val ResultCode:Int?,
        val ResultDesc:String?,
        val OrganizeInfoAckSize:Int = 0,
        @SerializedName("OrganizeInfoAck") val organizeInfoAck:List<Organize>?

    )

    /**
     * getRealTimePath and getVideoFileStreamPath both decode into this class, so the playable
     * address is read from URL in either case.
     */
    class RealTimePathResponse(
        val ResultCode:Int?,
        @SerializedName("ResultDesc") val resultDesc:String?,
        val URL:String?,
    )

    class BaseResponse(
        val ResultCode:Int?,
        @SerializedName("ResultDesc") val resultDesc:String?,
    )

    /**
     * PageNum and ResultCode are non-null Int, so a missing key leaves them at 0 rather than null.
     */
    class FileListResponse(
        val PageNum:Int,
        val QueryICMSSign:String?,
        val ResultCode:Int,
        @SerializedName("ResultDesc") val resultDesc:String?,
        @SerializedName("VodFileInfoList") val vodFileInfoList:List<VideoFile>?,
    )

    companion object{
        fun create():MonitorApiService{
            // Both values must already be stored; if either key is absent, the !! throws a
            // NullPointerException before any client is built.
            val host = getMMKVString(KEY_HOST)!!
            val port = getMMKVString(KEY_PORT)!!
            return create(host,port)
        }

        fun create(host:String,port:String):MonitorApiService{
            val baseUrl = "http://$host:$port/"
            val loggerInterceptor = HttpLoggingInterceptor {
                Log.i("API", it)
            }.apply {
                // Bodies carry user tokens, so only request/response lines are logged
                level = HttpLoggingInterceptor.Level.BASIC
            }
            // Every call to create builds a new OkHttpClient and Retrofit instance, so callers
            // that want to share one must keep the result.
            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggerInterceptor)
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return retrofit.create(MonitorApiService::class.java)
        }
    }


}
