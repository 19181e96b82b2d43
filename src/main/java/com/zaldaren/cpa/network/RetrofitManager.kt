/*
 * Builds one shared Retrofit instance when the object is initialized and hands out ApiService
 * proxies from it. The init block picks the base URL, plugs in a Gson converter that turns JSON
 * null Strings into empty strings, and attaches the OkHttp client from genericOkClient. That
 * client adds authorization, device and version headers to every request, logs traffic, and uses
 * an SSL socket factory backed by the platform's default trust store. Callers use the object
 * directly or through getInstance, then call create to get the service.
 */
package com.zaldaren.cpa.network

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zaldaren.cpa.App
import com.tencent.mmkv.MMKV
import app.data.AppConstants
import util.AppUtils
import java.math.BigDecimal
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * The first call stores the object in the volatile field under the lock; later calls return
     * that same object without locking.
     */
    fun getInstance(): RetrofitManager {
        if (retrofitManager != null) return retrofitManager!!
        synchronized(this) {
            if (retrofitManager != null) return retrofitManager!!
            retrofitManager = RetrofitManager
            return retrofitManager!!
        }
    }

    @Volatile
    private var retrofitManager: RetrofitManager? = null

    private val STRING: TypeAdapter<*> = object : TypeAdapter<String?>() {

        override fun write(out: JsonWriter, value: String?) {
            if (value == null) {
                out.value("")
            } else {
                out.value(java.lang.String.valueOf(value))
            }
        }

        // For a JSON number token, nextString returns its text, so 12 becomes "12"; objects,
        // arrays and booleans make it throw.
        override fun read(`in`: JsonReader): String? {
            // A JSON null is consumed and an empty string is returned, so String fields are never
            // null after parsing.
            return if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                ""
            } else `in`.nextString()
        }
    }

    //自定义Int类型读写，null按0处理
    private val INTEGER: TypeAdapter<*> = object : TypeAdapter<Int?>() {

        override fun write(out: JsonWriter, value: Int?) {
            if (value == null) {
                out.value(0.toLong())
            } else {
                out.value(Integer.valueOf(java.lang.String.valueOf(value)))
            }
        }

        // nextInt also accepts a quoted numeric string such as "7", but throws
        // NumberFormatException for a value like 1.5 that is not an exact int.
        override fun read(`in`: JsonReader): Int? {
            return if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                0
            } else `in`.nextInt()

        }
    }

    private val BIGDECIMAL: TypeAdapter<*> = object : TypeAdapter<BigDecimal>() {

        override fun write(out: JsonWriter, value: BigDecimal?) {
            if (value != null) {
                out.value(BigDecimal(java.lang.String.valueOf(value)))
            } else {
                out.value(BigDecimal("0"))
            }
        }

        // Reading through nextString keeps the exact decimal text, so 0.1 becomes BigDecimal 0.1
        // rather than a double approximation; a JSON null becomes zero.
        override fun read(`in`: JsonReader): BigDecimal {
            return if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                BigDecimal("0")
            } else BigDecimal(`in`.nextString())

        }
    }

    // Trust manager backed by the platform's default trust store
    private val xtm: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.first { it is X509TrustManager } as X509TrustManager

    private var retrofit: Retrofit

    init {

        // Register STRING as the adapter for String
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, STRING).create()
        // A non-null AppConstants.serverUrl wins; otherwise the release build type gets the
        // production host and any other build type gets the fallback host.
        val baseUrlString = if (AppConstants.serverUrl != null)
            AppConstants.serverUrl!!
        else if (AppConstants.buildType == "release")
            "https://api.exam-service.example/"
        else
            "https://www.baidu.com"
        // The base URL must end in "/" (Retrofit checks it): relative endpoint paths resolve
        // against it.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrlString)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(genericOkClient())
            .build()
    }

    /**
     * Each call asks Retrofit for a new ApiService proxy; all of them share the converter and
     * OkHttp client configured in init.
     */
    fun create(): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    private fun genericOkClient(): OkHttpClient {

        //log相关
        val loggingInterceptor = HttpLoggingInterceptor { }

        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val clientBuilder = OkHttpClient.Builder()

        // Connecting gives up after 10 seconds, while reads and writes each time out after 30
        // seconds.
        clientBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS)
        clientBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS)

        //发送公共参数
        val interceptor = Interceptor { chain ->
            val request = chain.request()
            // The rebuilt request keeps the original method and body, so the interceptor changes
            // only the headers.
            val requestBuilder = request.newBuilder()
            val r = request.method
            val body = request.body
            requestBuilder.method(r, body)

            //设置token、设备号、版本号
            val mmkv = MMKV.mmkvWithID("base")
            // The token is read from the "base" MMKV store on every request, so a newly saved
            // token applies to the next call without rebuilding the client; a missing token sends
            // an empty Authorization header.
            val token: String = mmkv.decodeString("token") ?: ""
            requestBuilder.addHeader("Authorization", token)
            requestBuilder.addHeader("equipmentNo", App.instance.uniqueDeviceId)
            requestBuilder.addHeader("version", "1.3.8")
            requestBuilder.addHeader("versionCode", "39")
            requestBuilder.addHeader("deviceType", "phone")
            requestBuilder.addHeader("platformType", "android")
            requestBuilder.addHeader("model", AppUtils.getChannel())
            val original = requestBuilder.build()
            val response = chain.proceed(original)
            response
        }
        //设置头
        clientBuilder.addInterceptor(interceptor)
        clientBuilder.addInterceptor(loggingInterceptor)
        // If building the SSL context throws, the stack trace is printed and the client keeps
        // OkHttp's default socket factory.
        try {
            val trustManagers: Array<TrustManager> = arrayOf(xtm)

            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            clientBuilder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return clientBuilder.build()
    }
}
