// Stand-in for the app's backend server at Url.baseUrl, which can't be had here. It serves the
// endpoints that Url names on 127.0.0.1 at a free port, as {"code", "data", "message"} in the
// shapes of the app's beans, computed from a data file (path: the backend.data system property,
// else stubs/data/backend.json) and from the members and work records it keeps in memory.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer(dataFile: String = System.getProperty("backend.data", "stubs/data/backend.json")) {
    private val data = JsonParser().parse(File(dataFile).readText()).asJsonObject
    private val works = list("works")
    private val members = list("members")
    private val records = list("records")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base url to give Url.baseUrl. */
    val url get() = "http://127.0.0.1:${server.address.port}/api"

    init {
        server.createContext("/api/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }.toMutableList()

    private fun handle(exchange: HttpExchange) {
        val params = form(exchange.requestURI.rawQuery) + form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val answer = synchronized(this) { answer(exchange.requestURI.path.removePrefix("/api/"), params) }
        val body = (answer ?: reply(-1, null, "未知接口")).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun answer(path: String, p: Map<String, String>): JsonObject? = when (path) {
        "index/login" -> members.find { it.str("phone") == p["phone"] && it.str("password") == p["password"] }
            ?.let { reply(0, JsonObject().apply { add("member", it) }, "登录成功") }
            ?: reply(-1, null, "手机号或密码错误")
        "app/insertMember" -> register(p)
        "app/selectAdvertByApp" -> reply(0, data["adverts"])
        "app/selectWorkByApp" -> page(works.filter { it.str("workType") == p["workType"] }, p)
        "app/selectWorkDetailByApp" -> works.find { it.str("workId") == p["workId"] }?.let { work ->
            val detail = company(work).deepCopy()
            work.entrySet().forEach { detail.add(it.key, it.value) }
            detail.addProperty("workRecord", records.count { it.str("workId") == work.str("workId") })
            reply(0, detail)
        } ?: reply(-1, null, "工作不存在")
        "app/insertWorkRecordByApp" -> member(p) ?: works.find { it.str("workId") == p["workId"] }?.let { work ->
            records.add(JsonObject().apply {
                addProperty("workRecordId", (records.maxOfOrNull { it["workRecordId"].asInt } ?: 0) + 1)
                addProperty("memberId", p["memberId"])
                add("workId", work["workId"])
                addProperty("type", 1)
            })
            reply(0, work.deepCopy().apply { add("id", work["workId"]) }, "报名成功")
        } ?: reply(-1, null, "工作不存在")
        "app/selectWorkRecordByApp" -> member(p) ?: page(records.filter {
            it.str("memberId") == p["memberId"] && it.str("type") == p["type"]
        }.map { record ->
            val work = works.first { it.str("workId") == record.str("workId") }
            JsonObject().apply {
                add("workRecordId", record["workRecordId"])
                add("memberPhone", members.first { it.str("id") == p["memberId"] }["phone"])
                listOf("type", "unitPrice", "vxCode", "vxOrQq", "workName").forEach { add(it, work[it]) }
            }
        }, p)
        "app/selectJobNewsByApp" -> page(list("news"), p)
        "app/selectJobNewsIdByApp" -> list("news").find { it.str("newsId") == p["newsId"] }
            ?.let { reply(0, it.deepCopy().apply { add("id", it["newsId"]) }) }
            ?: reply(-1, null, "资讯不存在")
        "app/selectNoticeByApp" -> page(list("notices"), p)
        "app/selectMemberQQ" -> reply(0, data["contact"])
        "app/selectAboutUsByAPP" -> html("about")
        "app/selectAgreementByAPP" -> html("agreement")
        "app/selectPolicyByAPP" -> html("policy")
        else -> null
    }

    private fun register(p: Map<String, String>): JsonObject {
        val phone = p["phone"].orEmpty()
        if (phone.isEmpty() || p["password"].isNullOrEmpty()) return reply(-1, null, "请输入手机号和密码")
        if (members.any { it.str("phone") == phone }) return reply(-1, null, "该手机号已注册")
        val member = JsonObject().apply {
            addProperty("id", (members.maxOfOrNull { it["id"].asInt } ?: 0) + 1)
            addProperty("phone", phone)
            addProperty("password", p["password"])
            addProperty("memberName", phone)
        }
        members.add(member)
        return reply(0, member, "注册成功")
    }

    /** The -2 answer (log in again) when memberId names no member, else null. */
    private fun member(p: Map<String, String>) =
        if (members.none { it.str("id") == p["memberId"] }) reply(-2, null, "请先登录") else null

    private fun company(work: JsonObject) = list("companies").first { it.str("companyId") == work.str("companyId") }

    private fun html(name: String) = reply(0, JsonObject().apply { add("detail", data["pages"].asJsonObject[name]) })

    private fun page(rows: List<JsonElement>, p: Map<String, String>): JsonObject {
        val number = p["pageNumber"]?.toIntOrNull() ?: 1
        val size = p["pageSize"]?.toIntOrNull() ?: 20
        val start = ((number - 1) * size).coerceIn(0, rows.size)
        return reply(0, JsonObject().apply {
            addProperty("pageNumber", number)
            addProperty("pageSize", size)
            add("rows", JsonArray().apply { rows.subList(start, minOf(start + size, rows.size)).forEach { add(it) } })
            addProperty("sortMethod", 0)
            addProperty("start", start)
            addProperty("total", rows.size)
            addProperty("totalPage", (rows.size + size - 1) / size)
        })
    }

    private fun reply(code: Int, data: JsonElement?, message: String = "成功") = JsonObject().apply {
        addProperty("code", code)
        add("data", data)
        addProperty("message", message)
    }

    private fun JsonObject.str(key: String) = get(key)?.asString
}
