// Stand-in for the app's backend server (https://api.exam-service.example/): the in-memory store seeded
// from stubs/data/seed.json, the question index and scoring, and small JSON/PDF/upload helpers.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.time.LocalDate

val gson = GsonBuilder().disableHtmlEscaping().create()

fun JsonObject.s(k: String): String = get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
fun JsonObject.i(k: String): Int = s(k).toDoubleOrNull()?.toInt() ?: 0
fun JsonObject.arr(k: String): List<JsonObject> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
fun JsonObject.strs(k: String): List<String> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
fun JsonObject.obj(k: String): JsonObject = get(k)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
/** A copy of this seed object with the given fields set (computed values next to the seed's own). */
fun JsonObject.with(vararg kv: Pair<String, Any?>): JsonObject = deepCopy().also { o -> kv.forEach { (k, v) -> o.add(k, gson.toJsonTree(v)) } }
fun <T> List<T>.page(num: Int, size: Int): List<T> = if (size <= 0) this else drop((maxOf(num, 1) - 1) * size).take(size)
fun fmt(t: Long, p: String = "yyyy-MM-dd HH:mm:ss"): String = SimpleDateFormat(p).format(Date(t))
fun pct(a: Int, b: Int) = if (b == 0) 0 else a * 100 / b

val TYPE_NAMES = mapOf(1001 to "单选题", 1002 to "多选题", 1003 to "主观题", 1004 to "判断题", 1005 to "案例分析题", 6 to "计算分析题")

/** A question of the seed; a case (1005) or subjective (1003) question holds its sub-questions in `subs`. */
class Q(val o: JsonObject, val parent: Q?) {
    val id = o.i("id")
    val type = o.i("type")
    val answer = o.s("answer")
    val subs: List<Q> = o.arr("subs").map { Q(it, this) }
    val top: Q get() = parent ?: this
    /** The chapter, section or paper the question sits in. */
    val chapterId: Int get() = top.o.i("chapterId")
    /** The test point (section) the question examines: `point` for paper questions, else its section. */
    val pointId: Int get() = top.o.i("point").takeIf { it != 0 } ?: chapterId
    val objective get() = type in OBJECTIVE
    /** Answerable units: a case counts by its sub-questions. */
    val units: List<Q> get() = if (type == 1005 || type == 1003) subs else listOf(this)
    val letters: List<String> get() = when (type) {
        1001, 1002 -> letters(answer).map { it.toString() }
        1004 -> listOf(if (answer == "1") "A" else "B")
        else -> emptyList()
    }

    /** 1 correct, 2 wrong, 0 unanswered; subjective and calculation answers are not graded (1 once answered). */
    fun score(content: String): Int = when {
        content.isBlank() -> 0
        type == 1001 || type == 1002 -> if (letters(content) == letters(answer)) 1 else 2
        type == 1004 -> if ((content.trim() in setOf("A", "1", "正确", "true")) == (answer == "1")) 1 else 2
        else -> 1
    }

    private fun letters(s: String) = s.uppercase().filter { it in 'A'..'Z' }.toList().sorted().joinToString("")
}

class User(val id: Int, val phone: String) {
    var nickName = "学员" + phone.takeLast(4)
    var avatar = ""
    var profile: JsonElement? = null
    var target: JsonElement? = null
    /** The membership's last day, where the user holds one (sold off the app; no code grants it). */
    var expireTime: LocalDate? = null
    val collects = LinkedHashMap<Int, Int>()      // questionId -> tag
    val learned = LinkedHashSet<String>()         // knowledge points learned (pace type 1)
    val mastered = LinkedHashSet<String>()        // cards/points mastered (pace type 2)
    val kpCollects = LinkedHashSet<String>()      // knowledge points collected (pace type 3)
    val exerciseDone = HashMap<String, Int>()     // supporting exercise -> answered count (pace type 4)
    val downloads = ArrayList<Map<String, String>>() // PDFs exported (app/pdfQuestion/download): the download list's own rows
}

/** One answer of a card; `type` is the answered (sub-)question's own type. */
class Item(val qid: Int, val content: String, val flag: Int, val type: Int)
val OBJECTIVE = setOf(1001, 1002, 1004)

/** One submitted answer card (app/answer/save). */
class Card(
    val id: Int, val userId: Int, val subjectId: Int, val chapterId: Int, val tag: Int, val chapterName: String,
    val answerTime: Long, val total: Int, val items: List<Item>, val time: Long = System.currentTimeMillis()
) {
    /** Correct objective answers; each is worth 2 points (the CPA paper's single and multiple choice). */
    val correct get() = items.count { it.flag == 1 && it.type in OBJECTIVE }
    val score get() = 2.0 * correct
}

class Note(val id: Int, val userId: Int, var b: JsonObject, var time: Long = System.currentTimeMillis())

class Store(seed: JsonObject) {
    val subjects = seed.arr("subjects")
    val chapters = seed.arr("chapters")
    val questions: List<Q> = seed.arr("questions").map { Q(it, null) }
    val byId: Map<Int, Q> = (questions + questions.flatMap { it.subs }).associateBy { it.id }
    val c: JsonObject = seed.obj("content")
    val users = LinkedHashMap<String, User>()
    val tokens = HashMap<String, User>()
    val sms = HashMap<String, Pair<String, Long>>()
    val cards = ArrayList<Card>()
    val notes = ArrayList<Note>()
    val noteImages = ArrayList<JsonObject>()
    val posts = ArrayList(c.arr("qa"))
    val feedback = ArrayList<Map<String, String>>()
    /** What the app reported: banner clicks ("clickBanner <id> <type>"), material claims ("saveNum <id>"), membership codes tried
     *  ("exchangeMembers <code>"), the install and attribution reports ("jh <oaid>", "appPayments <oaid>"). */
    val reported = ArrayList<String>()
    val files = HashMap<String, ByteArray>()
    val pdfs = HashMap<String, List<String>>()
    private var seq = 1000
    fun next() = ++seq

    fun subject(id: Int?) = subjects.firstOrNull { it.i("id") == id }
    fun chapter(id: Int?) = chapters.firstOrNull { it.i("id") == id }
    fun children(id: Int) = if (id == 0) emptyList() else chapters.filter { it.i("parentId") == id }
    fun groupOf(id: Int) = chapter(id)?.let { ch -> chapter(ch.i("parentId")) ?: ch }
    fun title(id: Int) = chapter(id)?.s("title") ?: ""
    /** Practice tags (2 chapters, 1 test points, 3 past papers, 4 mock papers, 8 intermediate ...); 0 covers the paper tags. */
    val tagNames: Map<Int, String> = seed.obj("tags").entrySet().associate { it.key.toInt() to it.value.asString }
    val covers: Map<Int, List<Int>> = seed.obj("tagCovers").entrySet().associate { e -> e.key.toInt() to e.value.asJsonArray.map { it.asInt } }
    fun tagName(tag: Int) = tagNames[tag] ?: ""
    /** A tag filters only where it is one of the seed's (the app also sends mode numbers that are not). */
    fun tagOk(t: Int, tag: Int) = tag !in tagNames || t == tag || t in covers[tag].orEmpty()
    /** The tag an answer or collection is filed under: the card's where it is one of the seed's, else its chapter's. */
    fun fileTag(tag: Int, q: Q) = if (tag in tagNames) tag else chapter(q.chapterId)?.i("tag") ?: tag
    fun questionsOf(chId: Int): List<Q> {
        val ids = setOf(chId) + children(chId).map { it.i("id") }
        return questions.filter { it.chapterId in ids }
    }
    fun subjectOf(q: Q) = chapter(q.chapterId)?.i("subjectId") ?: 0
    fun questionsOfSubject(sid: Int) = questions.filter { subjectOf(it) == sid }
    fun inChapter(q: Q, chId: Int) = chId == 0 || q.chapterId == chId || groupOf(q.chapterId)?.i("id") == chId

    fun cardsOf(u: User?, sid: Int = 0) = cards.filter { it.userId == u?.id && (sid == 0 || it.subjectId == sid) }
    /** Each (card, item) the user answered, in time order. */
    fun answers(u: User?, sid: Int = 0, from: Long = 0, to: Long = Long.MAX_VALUE) =
        cardsOf(u, sid).filter { it.time in from until to }.flatMap { c -> c.items.map { c to it } }
    fun lastAnswer(u: User?, qid: Int) = answers(u).lastOrNull { it.second.qid == qid }?.second
    /** The wrong-question book: top-level question -> tag it was last answered wrong under. */
    fun wrongs(u: User?, sid: Int = 0): Map<Q, Int> = LinkedHashMap<Q, Int>().also { m ->
        answers(u, sid).filter { it.second.flag == 2 }.forEach { (c, i) ->
            byId[i.qid]?.top?.let { q -> m[q] = fileTag(c.tag, q) }
        }
    }

    fun dropUser(u: User) {
        users.remove(u.phone); tokens.values.removeIf { it === u }
        cards.removeIf { it.userId == u.id }; notes.removeIf { it.userId == u.id }
        noteImages.removeIf { it.i("userId") == u.id }; posts.removeIf { it.i("userId") == u.id }
    }

    companion object {
        /** Reads the seed; `{base}` in it becomes this server's base URL (PDFs and files it serves). */
        fun load(base: String): Store {
            val f = System.getProperty("cpa.seed")?.let(::File) ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, "stubs/data/seed.json") }.firstOrNull { it.isFile } ?: error("stubs/data/seed.json not found")
            return Store(JsonParser.parseString(f.readText().replace("{base}", base)).asJsonObject)
        }
    }
}

/** A minimal valid one-page PDF (Helvetica, ASCII text lines). */
fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, l ->
        val t = l.filter { it.code in 32..126 }.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        "BT /F1 12 Tf 50 ${790 - i * 18} Td ($t) Tj ET"
    }.joinToString("\n")
    val objs = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    val sb = StringBuilder("%PDF-1.4\n")
    val offsets = objs.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = sb.length
    sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
    sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray(Charsets.ISO_8859_1)
}

/** Qiniu's etag of a file (urlsafe base64 of 0x16+sha1, or 0x96+sha1 of the 4 MB blocks' sha1s). */
fun qiniuHash(b: ByteArray): String {
    fun sha1(x: ByteArray) = MessageDigest.getInstance("SHA-1").digest(x)
    val blocks = (0 until maxOf(1, (b.size + (4 shl 20) - 1) / (4 shl 20))).map { b.copyOfRange(it * (4 shl 20), minOf(b.size, (it + 1) * (4 shl 20))) }
    val d = if (blocks.size == 1) byteArrayOf(0x16) + sha1(blocks[0]) else byteArrayOf(0x96.toByte()) + sha1(blocks.map(::sha1).reduce(ByteArray::plus))
    return Base64.getUrlEncoder().encodeToString(d)
}
