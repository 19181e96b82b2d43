// Stand-in for the app's backend server (https://api.exam-service.example/): login by SMS code, the user,
// and the seeded content (version, home, courses, guides, materials, banners, posters, PDFs, uploads).
package stubserver

import com.google.gson.JsonArray
import java.security.SecureRandom
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private val random = SecureRandom()
private const val QINIU_AK = "stub-access-key"

fun userInfo(u: User) = mapOf("userId" to "${u.id}", "nickName" to u.nickName, "avatar" to u.avatar, "isMember" to (u.expireTime != null),
    "days" to (u.expireTime?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() } ?: 0), "expireTime" to (u.expireTime?.toString() ?: ""))

fun Api.accountRoutes() {
    post("app/send") { r ->
        val phone = r.bs("phone").trim()
        if (!phone.matches(Regex("\\d{5,15}"))) throw ApiError(400, "请输入正确的手机号")
        val code = "%06d".format(random.nextInt(1_000_000))
        st.sms[phone] = code to System.currentTimeMillis() + 5 * 60_000
        println("SMS code for $phone: $code")
        null
    }
    post("auth/appLogin") { r ->
        val phone = r.bs("phone").trim()
        val sent = st.sms[phone]?.takeIf { it.second > System.currentTimeMillis() } ?: throw ApiError(400, "请先获取验证码")
        if (sent.first != r.bs("captcha").trim()) throw ApiError(400, "验证码错误")
        st.sms.remove(phone)
        val isNew = phone !in st.users
        val u = st.users.getOrPut(phone) { User(100000 + st.next(), phone) }
        val token = UUID.randomUUID().toString().replace("-", "")
        st.tokens[token] = u
        mapOf("token" to token, "isNew" to if (isNew) 1 else 0, "userId" to u.id, "inside" to 0)
    }
    // The carrier's one-click check can't be had: refused, the app falls back to SMS login.
    post("auth/phoneLogin") { throw ApiError(403, "一键登录暂不可用，请使用验证码登录") }
    get("system/user/getAppUserInfo") { r -> userInfo(r.me()) }
    put("system/user/update") { r ->
        val u = r.me()
        r.bs("nickName").takeIf { it.isNotBlank() }?.let { u.nickName = it }
        r.bs("avatar").takeIf { it.isNotBlank() }?.let { u.avatar = it }
        null
    }
    delete("auth/logout") { r -> val u = r.me(); st.tokens.values.removeIf { it === u }; null }
    post("auth/out") { r -> st.dropUser(r.me()); null }
    post("app/register/process") { r -> r.me().profile = r.json; st.c.obj("poster") }
    post("app/user/updateTarget") { r -> r.me().target = r.json; null }
    // Membership codes are a purchase check: every code is refused, nothing grants membership.
    post("app/user/exchangeMembers") { r -> r.me(); st.reported += "exchangeMembers ${r.bs("code")}"; throw ApiError(403, "激活码无效或已被使用") }
    post("system/user/thyLogin") { r -> r.me(); mapOf("token" to UUID.randomUUID().toString().replace("-", "")) }
}

private fun Api.courses(type: Int?) = st.c.arr("courses").filter { type == null || it.i("type") == type }
/** Course type (1 CPA, 2 intermediate) from a type or subject id the app sends. */
private fun Api.courseType(q: String?, d: Int?) = q?.toIntOrNull()?.let { st.subject(it)?.i("courseType") ?: it } ?: d
private var batch = 0

private fun sign(s: String) = Base64.getUrlEncoder().encodeToString(
    Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("stub-secret-key".toByteArray(), "HmacSHA1")) }.doFinal(s.toByteArray()))

private fun mime(k: String) = mapOf("png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif", "webp" to "image/webp",
    "pdf" to "application/pdf", "mp3" to "audio/mpeg", "txt" to "text/plain")[k.substringAfterLast('.').lowercase()] ?: "application/octet-stream"

fun Api.contentRoutes() {
    get("app/version") { st.c.obj("version") }
    get("app/home") { r ->
        val h = st.c.obj("home")
        val exam = h.s("examDate").split('-').let { LocalDate.now().withMonth(it[0].toInt()).withDayOfMonth(it[1].toInt()) }
        val next = if (exam.isBefore(LocalDate.now())) exam.plusYears(1) else exam
        mapOf(
            "bannerList" to st.c.get("banners"), "avatar" to h.get("avatar"),
            "answeredNum" to st.answers(r.user).mapNotNull { st.byId[it.second.qid]?.top }.distinct().size,
            "testDay" to ChronoUnit.DAYS.between(LocalDate.now(), next).toInt(), "homeData" to h.obj("homeData"),
            "courseList" to courses(courseType(r.q("type"), 1)).take(4),
            "question" to st.posts.filter { it.s("answer").isNotBlank() }.take(3).map { mapOf("problem" to it.s("problem")) })
    }
    get("app/changeBatch") { r -> courses(courseType(r.q("type"), 1)).let { l -> if (l.isEmpty()) l else (l + l).drop(++batch % l.size).take(minOf(4, l.size)) } }
    get("system/course/SelectedGoodCourses") { r -> courses(courseType(r.q("type"), 1)) }
    get("system/course/courseList") { r -> courses(courseType(r.q("type"), null)) }
    get("system/course/courseType") { st.c.get("courseTypes") }
    get("system/course/freeCourses") { r ->
        val type = courseType(r.q("type"), 1)
        st.subjects.filter { it.i("courseType") == type }.map { s ->
            val l = courses(type).filter { it.i("subjectId") == s.i("id") }
            mapOf("tcourses" to l, "num" to l.size, "dictLabel" to s.s("name"), "remark" to s.s("remark"), "dictValue" to s.s("id"), "image" to s.s("image"))
        }
    }
    get("system/study/findBySubject") { r -> st.c.arr("studyFiles").filter { it.s("subject") == r.q("subject") } }
    get("system/guide/appList") { r -> st.c.arr("guides").page(r.qi("pageNum", 1), r.qi("pageSize", 50)) }
    get("system/data/dataList") { r -> st.c.arr("materials").filter { r.q("type") == null || it.s("type") == r.q("type") } }
    post("system/data/saveNum") { r -> st.reported += "saveNum ${r.bs("id")}"; null }
    get("app/internationalCode") { st.c.get("countryCodes") }
    get("system/list/pdfList") { r -> st.c.arr("pdfs") + r.user?.downloads.orEmpty() }
    get("app/banner/") { r -> st.c.obj("popLists").get(r.rest) ?: JsonArray() }
    get("system/banner/clickBanner") { r -> st.reported += "clickBanner ${r.q("id")} ${r.q("type")}"; null }
    get("system/register/findPoster") { st.c.obj("poster") }
    post("system/tg/jh") { r -> st.reported += "jh ${r.bs("oaid")}"; null }            // install/activation report: accepted
    post("system/tg/appPayments") { r -> st.reported += "appPayments ${r.bs("oaid")}"; null }   // attribution report (not a payment): accepted
    post("app/findScheme") { Env(200, st.c.s("schemeMsg"), mapOf("businessCard" to st.c.obj("businessCard"), "wxTag" to "0")) }
    post("system/record/save") { r ->
        st.feedback += r.parts.mapValues { (_, p) ->
            p.filename?.let { f -> "feedback/${st.next()}-$f".also { st.files[it] = p.bytes }.let { base + "files/" + it } } ?: p.text
        } + ("userId" to "${r.user?.id ?: 0}")
        null
    }
    // Upload token in Qiniu's form (ak:sign:policy), which the Qiniu SDK parses (scope, deadline).
    post("app/getAuth") { r ->
        r.me()
        val policy = Base64.getUrlEncoder().encodeToString(gson.toJson(mapOf("scope" to "cpa", "deadline" to System.currentTimeMillis() / 1000 + 3600)).toByteArray())
        "$QINIU_AK:${sign(policy)}:$policy"
    }
    // Qiniu's form upload (multipart token, key, file, crc32), which the SDK posts to the up host's root
    // (QiNiuWrapper points its zone at this server); answers {key, hash} as Qiniu does.
    post("") { r ->
        val t = r.parts["token"]?.text.orEmpty().split(':')
        // Only the access key, the signature and the deadline are checked here. Qiniu also refuses
        // a token whose scope names a bucket that does not exist or does not belong to that access
        // key. This stub never looks at the scope, so any scope passes.
        val ok = t.size == 3 && t[0] == QINIU_AK && t[1] == sign(t[2]) &&
            runCatching { gson.fromJson(String(Base64.getUrlDecoder().decode(t[2])), Map::class.java)["deadline"] as Double * 1000 > System.currentTimeMillis() }.getOrDefault(false)
        val file = r.parts["file"]
        when {
            !ok -> Raw("{\"error\":\"bad token\"}".toByteArray(), "application/json", 401)
            file == null -> Raw("{\"error\":\"file is empty\"}".toByteArray(), "application/json", 400)
            r.parts["crc32"]?.text?.let { it != "${java.util.zip.CRC32().apply { update(file.bytes) }.value}" } == true ->
                Raw("{\"error\":\"crc32 not match\"}".toByteArray(), "application/json", 406)
            else -> {
                val hash = qiniuHash(file.bytes)
                val key = r.parts["key"]?.text?.takeIf { it.isNotEmpty() } ?: hash
                // A key that already holds other bytes is simply overwritten here. Qiniu refuses
                // such an upload with a file-exists error when the token's scope names only the
                // bucket, as "cpa" does, because that scope allows only new keys.
                st.files[key] = file.bytes
                Raw(gson.toJson(mapOf("key" to key, "hash" to hash)).toByteArray(), "application/json")
            }
        }
    }
    get("files/") { r -> st.files[r.rest]?.let { Raw(it, mime(r.rest)) } ?: Raw("{\"error\":\"no such file\"}".toByteArray(), "application/json", 404) }
    get("pdf/") { r -> Raw(pdf(st.pdfs[r.rest] ?: listOf("CPA exam stand-in document", r.rest.removeSuffix(".pdf"))), "application/pdf") }
}
