// Stand-in for the app's backend server (https://api.exam-service.example/): the question bank (chapters,
// papers, questions), answer cards saved and scored, analysis, the wrong-question book, collections,
// statistics and PDF exports, all computed from the seed and the saved answers.
package stubserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

private val zone = ZoneId.systemDefault()
private fun day(t: Long) = Instant.ofEpochMilli(t).atZone(zone).toLocalDate()
private fun millis(d: LocalDate) = d.atStartOfDay(zone).toInstant().toEpochMilli()
private fun LocalDate.monday() = minusDays(dayOfWeek.value - 1L)
private val TYPE_EN = mapOf(1001 to "single choice", 1002 to "multiple choice", 1003 to "subjective", 1004 to "true/false", 1005 to "case", 6 to "calculation")

fun Api.subjectIn(vararg v: Int) = v.firstOrNull { st.subject(it) != null } ?: 1014

private fun Api.options(q: Q): List<Map<String, Any>> {
    fun opt(tag: String, d: String, right: Boolean) = mapOf("answerFlag" to if (right) 1 else 0, "description" to d, "questionId" to q.id, "tag" to tag)
    return when (q.type) {
        1001, 1002 -> q.o.strs("options").mapIndexed { i, d -> "${'A' + i}".let { opt(it, d, it in q.letters) } }
        1004 -> listOf(opt("A", "正确", q.answer == "1"), opt("B", "错误", q.answer != "1"))
        else -> emptyList()
    }
}

fun Api.note(u: User?, q: Q) = st.notes.lastOrNull { it.userId == u?.id && it.b.i("questionId") == q.id }

/** A note in the shape of TQuestionNotes / QquestionNotes (empty note when there is none). */
fun tNote(n: Note?, q: Q) = mapOf(
    "content" to (n?.b?.s("content") ?: ""), "createTime" to (n?.let { fmt(it.time) } ?: ""), "id" to (n?.id ?: 0),
    "questionContent" to (n?.b?.s("questionContent") ?: ""), "questionId" to q.id, "tag" to (n?.b?.i("tag") ?: 0),
    "title" to (n?.b?.s("title") ?: ""), "type" to (n?.b?.i("type")?.takeIf { it != 0 } ?: 1), "userId" to (n?.userId ?: 0))

/** A question in the shape of QuestionRequestBean, resp.Question, Comprehensive and MyNoteInfoBean (one superset). */
fun Api.qJson(q: Q, u: User?, index: Int, ans: Map<Int, Item> = emptyMap()): Map<String, Any?> {
    val a = ans[q.id]
    val vo = st.posts.firstOrNull { it.i("sourceId") == q.id && it.s("answer").isNotBlank() }?.let { p ->
        mapOf("answer" to p.s("answer"), "id" to p.i("id"), "images" to p.arr("images"), "isClassic" to (p.s("isClassic") == "true"), "label" to p.s("label"),
            "problem" to p.s("problem"), "sourceContent" to p.s("sourceContent"), "sourceId" to q.id, "title" to p.s("title"))
    }
    return mapOf(
        "questionId" to q.id, "title" to q.o.s("title"), "choiceTypeId" to q.type, "choiceTypeName" to (TYPE_NAMES[q.type] ?: ""),
        "chapterId" to q.chapterId, "chapterName" to st.title(q.chapterId), "analysis" to q.o.s("analysis"),
        "answersList" to q.letters, "rightAnswers" to (if (q.type == 1002) q.letters.joinToString(",") else q.answer),
        "options" to options(q), "comprehensive" to q.subs.mapIndexed { i, s -> qJson(s, u, i + 1, ans) },
        "isCollect" to (u?.collects?.containsKey(q.id) == true), "quesIndexNum" to index,
        "userAnswer" to (a?.content ?: ""), "answerFlag" to (a?.flag ?: 0), "answerQuestionVo" to vo,
        "tquestionNotes" to note(u, q)?.let { tNote(it, q) }, "img" to q.o.s("img"), "video" to q.o.s("video"))
}

private fun Api.chapterBean(ch: JsonObject, u: User?): Map<String, Any> {
    val id = ch.i("id")
    val qs = st.questionsOf(id).map { it.id }.toSet()
    val done = st.answers(u).mapNotNull { st.byId[it.second.qid]?.top?.id }.filter { it in qs }.toSet()
    return mapOf("answeredNum" to done.size, "chapterId" to id, "title" to ch.s("title"), "total" to qs.size, "typeFlag" to ch.i("tag"),
        "subjectId" to ch.i("subjectId"), "cardId" to (st.cardsOf(u).lastOrNull { it.chapterId == id }?.id ?: 0))
}

/** ExamErrorBookBean groups: chapter (or paper) -> sections, of the given questions. */
fun Api.groups(qs: Collection<Q>, sid: Int, tag: Int, node: (Q) -> Int = { it.chapterId }, count: (List<Q>) -> Int = { it.size }): List<Map<String, Any?>> {
    val tagName = st.tagName(tag)
    return qs.groupBy { st.groupOf(node(it))?.i("id") ?: 0 }.map { (gid, gq) ->
        val kids = gq.groupBy(node).map { (nid, nq) ->
            mapOf("id" to nid, "chapterId" to nid, "chapterName" to st.title(nid), "parentId" to gid, "parentName" to st.title(gid), "tagName" to tagName,
                "name" to st.title(nid), "collectCount" to count(nq), "total" to nq.size, "typeFlag" to tag, "subjectId" to sid)
        }
        mapOf("chapterId" to gid, "chapterName" to st.title(gid), "list" to kids, "parentId" to 0, "parentName" to "", "tagName" to tagName,
            "total" to gq.size, "collectCount" to count(gq), "subjectId" to sid, "typeFlag" to tag, "selFlag" to 0)
    }
}

/** Objective answerable units of a card's chapter or paper (or of what it answered). */
private fun Api.units(c: Card) = st.questionsOf(c.chapterId).flatMap { it.units }.count { it.objective }.takeIf { it > 0 } ?: c.items.count { it.type in OBJECTIVE }

private fun stat(items: List<Item>): Map<String, Int> {
    val o = items.filter { it.type in OBJECTIVE }
    val s = o.filter { it.type != 1002 }
    val m = o.filter { it.type == 1002 }
    return mapOf("qnumber" to o.size, "trueNum" to o.count { it.flag == 1 }, "accuracy" to pct(o.count { it.flag == 1 }, o.size),
        "singleQnumber" to s.size, "singleAccuracy" to pct(s.count { it.flag == 1 }, s.size), "multipleQnumber" to m.size, "multipleAccuracy" to pct(m.count { it.flag == 1 }, m.size))
}

/** The AI paper (智能组卷) of a subject for a user: wrong questions first, then unanswered ones, ten at most. */
private fun Api.intelligent(u: User?, sid: Int): List<Q> {
    val wrong = st.wrongs(u, sid).keys
    val done = st.answers(u, sid).mapNotNull { st.byId[it.second.qid]?.top }.toSet()
    return st.questionsOfSubject(sid).sortedBy { if (it in wrong) 0 else if (it !in done) 1 else 2 }.take(10)
}

fun Api.practiceRoutes() {
    // Chapters of a subject, or the sections of a chapter; the callers shift the request's fields, so ids are told apart by what they are.
    post("app/practise/chapter") { r ->
        val parent = r.ints().firstOrNull { st.children(it).isNotEmpty() }
        val rows = if (parent != null) st.children(parent) else {
            val sid = subjectIn(r.bi("subjectId"), r.bi("tag"), r.bi("chapterId"))
            st.chapters.filter { it.i("subjectId") == sid && it.i("parentId") == 0 && it.s("kind") != "paper" }
        }
        rows.map { chapterBean(it, r.user) }
    }
    post("app/practise/examList") { r ->
        val sid = subjectIn(r.bi("subjectId"), r.bi("tag"), r.bi("chapterId"))
        val papers = st.chapters.filter { it.s("kind") == "paper" && it.i("subjectId") == sid }
        papers.filter { it.i("tag") == r.bi("tag") }.ifEmpty { papers }.map { p ->
            val done = st.cards.filter { it.chapterId == p.i("id") }
            mapOf("avgFraction" to (done.map { it.score }.average().takeIf { !it.isNaN() } ?: 0.0), "chapterId" to p.i("id"), "chapterName" to p.s("title"),
                "examTime" to p.i("examTime"), "myFraction" to (done.lastOrNull { it.userId == r.user?.id }?.score ?: 0.0),
                "peopleNum" to done.map { it.userId }.distinct().size.toDouble(), "subjectId" to sid, "tag" to p.i("tag"), "label" to p.i("label"), "coilingType" to p.i("coilingType"))
        }
    }
    // Questions of a chapter, section or paper; a subject id instead of a chapter (the AI paper) picks from the whole subject.
    post("app/practise/question") { r ->
        val ch = r.bi("chapterId")
        val qs = if (st.subject(ch) != null) st.questionsOfSubject(ch).filter { it.type != 1003 }.take(10) else st.questionsOf(ch)
        qs.mapIndexed { i, q -> qJson(q, r.user, i + 1) }
    }
    post("app/pdfQuestion/pdfQuestions") { r ->
        r.json.getAsJsonArray("list")?.mapNotNull { st.byId[it.asInt]?.top }?.distinct()?.mapIndexed { i, q -> qJson(q, r.user, i + 1) } ?: emptyList<Any>()
    }
    post("app/question/findIntelligent") { r ->
        intelligent(r.user, subjectIn(r.bi("subjectId"))).groupBy { it.type }.map { (t, l) ->
            mapOf("questionType" to t, "questionTypeName" to TYPE_NAMES[t], "list" to l.mapIndexed { i, q -> qJson(q, r.user, i + 1) })
        }
    }
    get("app/question/findByChapterId") { r ->
        val ids = setOf(r.qi("chapterId")) + st.children(r.qi("chapterId")).map { it.i("id") }
        st.questions.filter { st.chapter(it.chapterId)?.s("kind") == "paper" && it.pointId in ids }.map { q ->
            mapOf("analyzeTexts" to q.o.s("analysis"), "examId" to q.chapterId, "examName" to (st.chapter(q.chapterId)?.i("label") ?: 0), "id" to q.id, "qid" to q.id,
                "question" to q.o.s("title"), "titleId" to 0, "typeId" to q.type, "typeName" to TYPE_NAMES[q.type])
        }
    }
    // Saves an answer card; each answer is scored from the seed's answers (the app's own flags are kept only for unknown questions).
    post("app/answer/save") { r ->
        val u = r.me()
        val b = r.json
        val items = b.arr("list").groupBy { it.i("questionId") }.map { (qid, l) ->
            val content = l.joinToString("") { it.s("content") }
            val q = st.byId[qid]
            Item(qid, content, q?.score(content) ?: l[0].i("answerFlag"), q?.type ?: l[0].i("questionType"))
        }
        val ch = b.i("chapterId")
        val sid = b.i("subjectId").takeIf { st.subject(it) != null } ?: st.chapter(ch)?.i("subjectId")
            ?: items.firstNotNullOfOrNull { st.byId[it.qid] }?.let(st::subjectOf) ?: 0
        val card = Card(st.next(), u.id, sid, ch, b.i("tag"), b.s("chapterName").ifEmpty { st.title(ch) }, b.s("answerTime").toDoubleOrNull()?.toLong() ?: 0, b.i("total"), items)
        st.cards += card
        card.id
    }
    get("app/answer/findAnalyse") { r ->
        val u = r.me()
        val c = st.cards.firstOrNull { it.id == r.qi("cardId") && it.userId == u.id } ?: throw ApiError(404, "答题记录不存在")
        val qs = st.questionsOf(c.chapterId).ifEmpty { c.items.mapNotNull { st.byId[it.qid]?.top }.distinct() }
        val ans = c.items.associateBy { it.qid }
        val units = qs.flatMap { it.units }.filter { it.objective }
        fun part(l: List<Q>) = Triple(l.size, l.count { ans[it.id]?.flag == 1 }, l.count { (ans[it.id]?.flag ?: 0) == 0 })
        val (an, ac, a0) = part(units)
        val (sn, sc, s0) = part(units.filter { it.type != 1002 })
        val (mn, mc, m0) = part(units.filter { it.type == 1002 })
        val peers = st.cards.filter { it.chapterId == c.chapterId && it.subjectId == c.subjectId }
        mapOf(
            "allCorrectNum" to ac, "allFraction" to ac * 2.0, "allNoAnswerNum" to a0, "allNum" to an, "allWrongNum" to an - ac - a0, "answerTime" to c.answerTime,
            "average" to Math.round(peers.map { pct(it.correct, an).toDouble() }.average() * 10) / 10.0, "ranking" to 1 + peers.count { it.correct > c.correct },
            "singleAccuracy" to pct(sc, sn), "singleAllNum" to sn, "singleCorrectNum" to sc, "singleFraction" to sc * 2.0, "singleNoAnswerNum" to s0,
            "manyAccuracy" to pct(mc, mn), "manyAllNum" to mn, "manyCorrectNum" to mc, "manyFraction" to mc * 2.0, "manyNoAnswerNum" to m0,
            "questions" to qs.mapIndexed { i, q -> qJson(q, u, i + 1, ans) }, "chapterName" to c.chapterName, "tag" to c.tag, "subjectId" to c.subjectId,
            "chapterId" to c.chapterId, "allFlag" to "1", "video" to "", "img" to "", "comprehensive" to emptyList<Any>(),
            // test-point distribution of the card's questions; collectCount = questions answered right
            "chapterList" to groups(qs, c.subjectId, c.tag, { it.pointId }) { l -> l.count { q -> q.units.all { ans[it.id]?.flag == 1 } } })
    }
    // Analysis of a wrong-book or collection practice (its card is not saved): the practised questions with the answers scored.
    post("app/answer/findWrongAnalyse") { r ->
        val ans = r.json.arr("list").groupBy { it.i("questionId") }.mapNotNull { (qid, l) ->
            st.byId[qid]?.let { q -> l.joinToString("") { it.s("content") }.let { Item(qid, it, q.score(it), q.type) } }
        }.associateBy { it.qid }
        ans.keys.mapNotNull { st.byId[it]?.top }.distinct().mapIndexed { i, q -> qJson(q, r.me(), i + 1, ans) }
    }
    post("app/answer/findNotes") { r ->
        val u = r.me()
        val sid = r.bi("subjectId")
        val tag = r.bs("tag").toIntOrNull() ?: -1
        val ch = r.bs("chapterId").toIntOrNull() ?: 0
        st.cardsOf(u, if (st.subject(sid) != null) sid else 0).filter { st.tagOk(it.tag, tag) && (ch == 0 || it.chapterId == ch || st.groupOf(it.chapterId)?.i("id") == ch) }
            .sortedByDescending { it.time }.map { c ->
                mapOf("accuracy" to pct(c.correct, units(c)), "answerTime" to c.answerTime, "chapterId" to c.chapterId, "chapterName" to c.chapterName, "correctNumber" to c.correct,
                    "createTime" to fmt(c.time), "id" to c.id, "subjectId" to c.subjectId, "tag" to c.tag, "total" to c.total.takeIf { it > 0 }.let { it ?: c.items.size },
                    "userId" to u.id, "formatDate" to fmt(c.time, "yyyy-MM-dd HH:mm"))
            }
    }

    // Wrong-question book and collections.
    get("app/answer/wrongNum") { r ->
        val sid = subjectIn(r.qi("subjectId"))
        val w = st.wrongs(r.me(), sid)
        st.subject(sid)!!.arr("book").map { t ->
            mapOf("tag" to t.i("tag"), "tagName" to st.tagName(t.i("tag")), "wrongNum" to w.count { st.tagOk(it.value, t.i("tag")) }, "subjectId" to sid, "img" to t.s("img"))
        }
    }
    get("app/answer/wrongList") { r ->
        val (a, b) = r.qi("subjectId") to r.qi("tag")
        val sid = subjectIn(a, b)
        val tag = if (sid == a) b else a
        val s = r.q("title")
        val w = st.wrongs(r.me(), sid).filter { st.tagOk(it.value, tag) }.keys.filter { q ->
            s == null || s.toIntOrNull()?.let { st.inChapter(q, it) }
                ?: listOf(q.o.s("title"), st.title(q.chapterId), st.groupOf(q.chapterId)?.s("title") ?: "").any { s in it }
        }
        groups(w, sid, tag)
    }
    post("app/answer/wrongQuestions") { r ->
        val u = r.me()
        val ints = r.ints()
        val sid = ints.firstOrNull { st.subject(it) != null } ?: 0
        val ch = ints.firstOrNull { st.chapter(it) != null } ?: 0
        val src = if (r.bi("flag") == 2) u.collects.mapNotNull { (id, t) -> st.byId[id]?.let { it to t } } else st.wrongs(u, sid).toList()
        src.filter { (q, t) -> (sid == 0 || st.subjectOf(q) == sid) && st.inChapter(q, ch) && st.tagOk(t, r.bi("tag")) }
            .mapIndexed { i, (q, _) -> qJson(q, u, i + 1) }
    }
    post("app/question/collect") { r ->
        val u = r.me()
        val q = st.byId[r.bi("questionId")] ?: throw ApiError(404, "题目不存在")
        if (u.collects.remove(q.id) != null) false else true.also { u.collects[q.id] = st.fileTag(r.bi("tag"), q) }
    }
    get("system/myCollect") { r ->
        val sid = subjectIn(r.qi("subjectId"))
        groups(r.me().collects.filter { st.tagOk(it.value, r.qi("tag")) }.keys.mapNotNull { st.byId[it] }.filter { st.subjectOf(it) == sid }, sid, r.qi("tag"))
    }
    get("system/clickCollect") { r ->
        val sid = subjectIn(r.qi("subjectId"))
        r.me().collects.keys.mapNotNull { st.byId[it] }.filter { st.subjectOf(it) == sid && st.inChapter(it, r.qi("chapterId")) }
            .map { mapOf("choiceTypeName" to TYPE_NAMES[it.type], "questionId" to it.id, "title" to it.o.s("title")) }
    }
    post("app/pdfQuestion/download") { r ->
        val u = r.me()
        val ch = r.bi("chapterId")
        val sid = subjectIn(r.bi("subjectId"), ch, st.chapter(ch)?.i("subjectId") ?: 0)
        val (kind, qs) = when {
            r.bs("tag") == "6" -> "AI paper" to intelligent(u, sid)
            r.bi("flag") == 2 -> "Collected questions" to u.collects.keys.mapNotNull { st.byId[it] }.filter { st.subjectOf(it) == sid && st.inChapter(it, ch) }
            r.bi("flag") != 0 -> "Wrong questions" to st.wrongs(u, sid).keys.filter { st.inChapter(it, ch) }
            else -> "Paper $ch" to st.questionsOf(ch)
        }
        val file = "export-${st.next()}.pdf"
        st.pdfs[file] = listOf("CPA exam stand-in export: $kind", "Subject $sid, chapter $ch, ${qs.size} questions", "") +
            qs.mapIndexed { i, q -> "${i + 1}. question ${q.id} (${TYPE_EN[q.type]})" }.take(38)
        val title = when (kind) { "AI paper" -> "AI组卷"; "Collected questions" -> "收藏题目"; "Wrong questions" -> "错题本"; else -> st.title(ch) }
        mapOf("name" to "$title-${fmt(System.currentTimeMillis(), "yyyyMMddHHmmss")}.pdf", "url" to base + "pdf/" + file).also { u.downloads += it }
    }

    // Statistics from the saved answers.
    get("app/practice/summarize") { r ->
        val sid = r.qi("subjectId", 1014)      // a subject with no saved answers sums to zeros
        val all = st.answers(r.me(), sid)
        val today = all.filter { it.first.time >= millis(LocalDate.now()) }.map { it.second }
        stat(all.map { it.second }) + stat(today).filterKeys { it == "qnumber" || it == "trueNum" } +
            mapOf("percent" to all.mapNotNull { st.byId[it.second.qid]?.top }.distinct().size, "total" to st.questionsOfSubject(sid).size)
    }
    get("app/type") { r ->
        val days = (st.cardsOf(r.me()).map { day(it.time) } + LocalDate.now()).distinct().sortedDescending()
        mapOf("week" to days.map { it.monday() }.distinct().map { mapOf("key" to "$it", "value" to "${it.monthValue}.${it.dayOfMonth}-${it.plusDays(6).monthValue}.${it.plusDays(6).dayOfMonth}") },
            "month" to days.map { "$it".take(7) }.distinct(), "year" to days.map { "$it".take(4) }.distinct())
    }
    // sIndex 0 week (tabLayoutValue = its Monday, yyyy-MM-dd), 1 month (yyyy-MM), 2 year (yyyy).
    get("app/practice/summarizeNew") { r ->
        val sid = subjectIn(r.qi("subjectId"))
        val v = r.q("tabLayoutValue").orEmpty()
        val sIndex = r.qi("sIndex")
        val from = runCatching { LocalDate.parse(if (sIndex == 2) "$v-01-01" else if (sIndex == 1) "$v-01" else v) }.getOrElse {
            LocalDate.now().let { if (sIndex == 2) it.withDayOfYear(1) else if (sIndex == 1) it.withDayOfMonth(1) else it.monday() }
        }
        val to = if (sIndex == 2) from.plusYears(1) else if (sIndex == 1) from.plusMonths(1) else from.plusDays(7)
        val ans = st.answers(r.me(), sid, millis(from), millis(to))
        val slots = if (sIndex == 2) (0 until 12).map { from.plusMonths(it.toLong()) to from.plusMonths(it + 1L) }
            else (0 until ChronoUnit.DAYS.between(from, to).toInt()).map { from.plusDays(it.toLong()) to from.plusDays(it + 1L) }
        val byQ = ans.map { it.second }.filter { it.type in OBJECTIVE }.groupBy { st.byId[it.qid]?.top }.filterKeys { it != null }.mapKeys { it.key!! }
        val right = byQ.mapValues { (_, l) -> l.last().flag == 1 }
        stat(ans.map { it.second }) + mapOf(
            "percent" to pct(byQ.size, st.questionsOfSubject(sid).size), "total" to st.questionsOfSubject(sid).size,
            "successRate" to slots.map { (a, b) ->
                val o = ans.filter { it.first.time in millis(a) until millis(b) && it.second.type in OBJECTIVE }
                mapOf("count" to pct(o.count { it.second.flag == 1 }, o.size), "rq" to if (sIndex == 2) "$a".take(7) else "$a".drop(5))
            },
            "accuracyMin" to groups(byQ.keys, sid, r.qi("tag"), { it.pointId }) { l -> l.count { right[it] == true } }
                .sortedBy { pct(it["collectCount"] as Int, it["total"] as Int) }.take(3))
    }
    get("app/points/intellApi") { r ->
        // the paper app/question/findIntelligent serves this user; each single and multiple choice is worth 2 points
        val qs = intelligent(r.user, subjectIn(r.qi("subjectId")))
        val (s, m, c) = listOf(1001, 1002, 6).map { t -> qs.count { it.type == t } }
        mapOf("singleNum" to s, "multipleNum" to m, "calculateNum" to c, "singFraction" to s * 2, "multFraction" to m * 2, "duration" to (s * 2L + m * 3L + c * 15L) * 60_000)
    }
    get("app/points/apiExamData") { r ->
        val ch = r.ints().firstOrNull { st.chapter(it)?.s("kind") == "paper" } ?: r.ints().firstOrNull { st.chapter(it) != null } ?: 0
        val done = st.cards.filter { it.chapterId == ch }
        val n = st.questionsOf(ch).flatMap { it.units }.count { it.objective }
        mapOf("list" to st.questionsOf(ch).map { q -> mapOf("questionId" to q.id, "errorNum" to done.sumOf { c -> c.items.count { it.flag == 2 && st.byId[it.qid]?.top == q } }.toDouble()) },
            "total" to done.size, "timeAgv" to (done.map { it.answerTime }.average().takeIf { !it.isNaN() }?.toLong() ?: 0L),
            "passesNumber" to done.count { pct(it.correct, n) >= 60 }, "fractionAgv" to (done.map { it.score }.average().takeIf { !it.isNaN() } ?: 0.0))
    }
}
