// Stand-in for RxHttp's cookie store: an OkHttp CookieJar that keeps cookies in memory, per host.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStore : CookieJar {
    private val cookies = mutableMapOf<String, MutableMap<String, Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val forHost = this.cookies.getOrPut(url.host()) { mutableMapOf() }
        cookies.forEach { forHost[it.name()] = it }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        cookies[url.host()]?.values?.filter { it.expiresAt() > System.currentTimeMillis() && it.matches(url) }.orEmpty()
}
