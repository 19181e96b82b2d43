package com.zaldaren.cpa.network

import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.zaldaren.cpa.App
import com.tencent.mmkv.MMKV
import app.data.AppConstants
import f8.a_2
import f8.b_2
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.security.KeyStore
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import oc.c0_2
import oc.c_2
import oc.d0_2
import oc.e_2
import oc.i_2
import oc.y_2
import pc.g_2
import z7.k_2
import z7.l_2
import z7.n
import z7.u_2
import z7.x_2
import zb.s_2
import zb.t_2
import zb.z_2

/**
 * Holds the single Retrofit client that sends the common headers; the instance getter only ever
 * hands back this same object.
 */
object RetrofitManager {

    val instance: RetrofitManager get() {
        if (retrofitManager != null) return retrofitManager!!
        synchronized(this) {
            if (retrofitManager != null) return retrofitManager!!
            retrofitManager = RetrofitManager
            return retrofitManager!!
        }
    }

    @Volatile
    private var retrofitManager: RetrofitManager? = null

    private val STRING: x_2<*> = object : x_2<String?>() {

        override fun write(out: b_2, value: String?) {
            if (value == null) {
                // Null is written as an empty string rather than JSON null, matching what read
                // returns.
                out.S("")
            } else {
                out.S(java.lang.String.valueOf(value))
            }
        }

        override fun read(`in`: a_2): String? {
            // Token 9 stands for a JSON null here. It is consumed and an empty string is returned,
            // so String fields are never null after parsing.
            return if (`in`.d0() == 9) {
                `in`.U()
                ""
            } else `in`.b0()
        }
    }

    //自定义Int类型读写，null按0处理
    private val INTEGER: x_2<*> = object : x_2<Int?>() {

        override fun write(out: b_2, value: Int?) {
            if (value == null) {
                // Null is written as 0 so the server never receives a null integer.
                out.G(0.toLong())
            } else {
                out.P(Integer.valueOf(java.lang.String.valueOf(value)))
            }
        }

        override fun read(`in`: a_2): Int? {
            // A JSON null is consumed and mapped to 0, keeping Int fields non-null.
            return if (`in`.d0() == 9) {
                `in`.U()
                0
            } else `in`.I()

        }
    }

    private val BIGDECIMAL: x_2<*> = object : x_2<BigDecimal>() {

        override fun write(out: b_2, value: BigDecimal?) {
            if (value != null) {
                out.P(BigDecimal(java.lang.String.valueOf(value)))
            } else {
                out.P(BigDecimal("0"))
            }
        }

        override fun read(`in`: a_2): BigDecimal {
            // A JSON null becomes zero. Any other value is read as a string, which keeps the exact
            // decimal digits.
            return if (`in`.d0() == 9) {
                `in`.U()
                BigDecimal("0")
            } else BigDecimal(`in`.b0())

        }
    }

    // Trust manager backed by the platform's default trust store
    private val xtm: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.first { it is X509TrustManager } as X509TrustManager

    private var retrofit: d0_2

    init {

        // Register STRING as the adapter for String
        val gsonBuilder = k_2()
        if (STRING is l_2<*>) {
            gsonBuilder.d.put(String::class.java, STRING)
        }
        // Registers STRING a second time as a tree-based adapter when it also implements those
        // interfaces. Line 129 registers it unconditionally as a plain type adapter.
        if (STRING is u_2<*> || STRING is n<*>) {
            gsonBuilder.e.add(TreeTypeAdapter.a(e8.a_2<String>(String::class.java), STRING))
        }
        gsonBuilder.e.add(TypeAdapters.a(e8.a_2<String>(String::class.java), STRING as x_2<String>))

        val platform = y_2.c
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<c_2.a_2>()
        val baseUrlString = if (AppConstants.buildType == "release")
            "https://api.exam-service.example/"
        else
            "https://www.baidu.com"
        val urlBuilder = s_2.a_2()
        urlBuilder.c(null, baseUrlString)
        val baseUrl = urlBuilder.a()
        val pathSegments = baseUrl.g
        // The last path segment is empty only when the URL ends in "/". Relative endpoint paths
        // resolve against the base URL, so without the trailing slash its last segment would be
        // replaced.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val gson = gsonBuilder.a()
        converterFactories.add(qc.a_2(gson))
        callAdapterFactories.add(g_2())
        val client = genericOkClient()
        Objects.requireNonNull(client, "client == null")
        val callbackExecutor = platform.a()
        val allCallAdapterFactories = ArrayList<c_2.a_2>(callAdapterFactories)
        val defaultCallAdapterFactory = i_2(callbackExecutor)
        // Builds the default call-adapter factory on the callback executor. On platforms that
        // report the extra types flag, an extra adapter factory goes ahead of the default one.
        val java8Types = if (platform.a) 1 else 0
        allCallAdapterFactories.addAll(
            if (java8Types != 0)
                Arrays.asList<c_2.a_2>(e_2.a, defaultCallAdapterFactory)
            else
                Collections.singletonList<c_2.a_2>(defaultCallAdapterFactory)
        )
        // The built-in converter stays first, then the Gson converter, then the optional platform
        // one. Converters are tried in order, so the Gson factory handles whatever the first one
        // declines.
        val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + java8Types)
        allConverterFactories.add(oc.a_2())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(
            if (java8Types != 0) Collections.singletonList<Any>(oc.u_2.a) else Collections.emptyList<Any>()
        )
        retrofit = d0_2(
            client,
            baseUrl,
            Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
            Collections.unmodifiableList(allCallAdapterFactories)
        )
    }

    fun create(): ApiService {
        val retrofit = RetrofitManager.retrofit
        if (!ApiService::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Reject generic service interfaces and generic super-interfaces
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(ApiService::class.java)
        while (!deque.isEmpty()) {
            val candidate = deque.removeFirst()
            // The check walks the interface and all of its super-interfaces breadth-first. Any
            // type parameter on any of them is rejected.
            if (candidate.typeParameters.isNotEmpty()) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(candidate.name)
                if (candidate != ApiService::class.java) {
                    builder.append(" which is an interface of ")
                    builder.append(ApiService::class.java.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *candidate.interfaces)
        }
        // When the flag is set, every non-default, non-static method is resolved now instead of on
        // its first call. A bad declaration then fails here instead of later.
        if (retrofit.f) {
            val platform = y_2.c
            for (method in ApiService::class.java.declaredMethods) {
                if (!(platform.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        val service = Proxy.newProxyInstance(
            ApiService::class.java.classLoader,
            arrayOf<Class<*>>(ApiService::class.java),
            c0_2(retrofit)
        )
        return service as ApiService
    }

    private fun genericOkClient(): zb.x_2 {

        //log相关
        val loggingInterceptor = lc.a_2 { }

        loggingInterceptor.b = 4

        val clientBuilder = zb.x_2.a_2()

        // These set the connect, read and write timeouts: 10 s to connect, 30 s each to read and
        // write.
        clientBuilder.x = ac.c_2.b(10000L, TimeUnit.MILLISECONDS)
        clientBuilder.y = ac.c_2.b(30000L, TimeUnit.MILLISECONDS)
        clientBuilder.z = ac.c_2.b(30000L, TimeUnit.MILLISECONDS)

        //发送公共参数
        val interceptor = t_2 { chain ->
            val request = chain.S()
            val requestBuilder = z_2.a_2(request)
            val r = request.c
            val body = request.e
            // Copies the original method and body. Only headers are added below; the URL and body
            // stay the same.
            requestBuilder.d(r, body)

            //设置token、设备号、版本号
            val mmkv = MMKV.k("base")
            // Reads the token saved in the "base" MMKV store and sends it in the Authorization
            // header.
            val token: String = mmkv.d("token")
            requestBuilder.a("Authorization", token)
            requestBuilder.a("equipmentNo", App.getInstance().uniqueDeviceId)
            requestBuilder.a("version", "1.3.8")
            requestBuilder.a("versionCode", "39")
            requestBuilder.a("deviceType", "phone")
            requestBuilder.a("platformType", "android")
            requestBuilder.a("model", App.mCHANNEL)
            val original = requestBuilder.b()
            val response = chain.a(original)
            response
        }
        //设置头
        clientBuilder.c.add(interceptor)
        // The logging interceptor is added after the header interceptor, so the logged request
        // already carries the added headers.
        clientBuilder.c.add(loggingInterceptor)
        try {
            val trustManagers: Array<TrustManager> = arrayOf(xtm)

            // The context uses only the platform's default trust store from xtm. If setting it up
            // fails, the error is printed and the client keeps the builder's default socket
            // factory.
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            clientBuilder.a(sslSocketFactory, trustManagers[0] as X509TrustManager)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return zb.x_2(clientBuilder)
    }
}
