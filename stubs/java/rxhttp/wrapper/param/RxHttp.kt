// Stand-in for the RxHttp class that RxHttp's annotation processor generates. Requests run on the
// OkHttpClient given to init, off the main thread; a relative url is prefixed with Url.baseUrl,
// the default domain.
package rxhttp.wrapper.param

import com.altarel.youyan.net.Url
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class RxHttp private constructor(private val method: String, url: String) {
    private val url = if (url.startsWith("http")) url else Url.baseUrl.trimEnd('/') + "/" + url.trimStart('/')
    private val headers = mutableMapOf<String, String>()
    private val params = mutableMapOf<String, String>()
    private val files = mutableMapOf<String, File>()
    private var json: String? = null

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    fun addAll(map: Map<String, String>) = apply { params.putAll(map) }

    fun addAll(json: String) = apply { this.json = json }

    fun addFile(key: String, file: File) = apply { files[key] = file }

    fun asString(): Observable<String> = Observable.fromCallable {
        client.newCall(buildRequest()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} ${response.message()}")
            response.body()!!.string()
        }
    }.subscribeOn(Schedulers.io())

    private fun buildRequest(): Request {
        val builder = Request.Builder()
        headers.forEach { (key, value) -> builder.header(key, value) }
        if (method == "GET") {
            val httpUrl = HttpUrl.get(url).newBuilder()
            params.forEach { (key, value) -> httpUrl.addQueryParameter(key, value) }
            return builder.url(httpUrl.build()).build()
        }
        val body = when {
            json != null -> RequestBody.create(MediaType.get("application/json; charset=utf-8"), json!!)
            files.isNotEmpty() -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (key, value) -> addFormDataPart(key, value) }
                files.forEach { (key, file) ->
                    addFormDataPart(key, file.name, RequestBody.create(MediaType.get("application/octet-stream"), file))
                }
            }.build()
            else -> FormBody.Builder().apply { params.forEach { (key, value) -> add(key, value) } }.build()
        }
        return builder.url(url).post(body).build()
    }

    companion object {
        private var client = OkHttpClient()

        @JvmStatic
        fun init(okHttpClient: OkHttpClient) {
            client = okHttpClient
        }

        @JvmStatic
        fun get(url: String) = RxHttp("GET", url)

        @JvmStatic
        fun postForm(url: String) = RxHttp("POST", url)

        /**
         * Unlike RxHttp, whose postJson and postJsonArray send added params as a JSON object or
         * array, both give the same plain POST here, form-encoded unless addAll(json) set the
         * body.
         */
        @JvmStatic
        fun postJson(url: String) = RxHttp("POST", url)

        @JvmStatic
        fun postJsonArray(url: String) = RxHttp("POST", url)
    }
}
