// Stand-in for the app's backend server (https://api.exam-service.example/): notes and note images,
// Q&A posts, and flash cards (categories, cards, knowledge points, card questions, progress, collections).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private fun myNote(st: Store, n: Note) = mapOf(
    "content" to n.b.s("content"), "createTime" to fmt(n.time), "id" to n.id, "questionContent" to n.b.s("questionContent"),
    "questionId" to n.b.i("questionId"), "tag" to n.b.i("tag"), "title" to n.b.s("title"), "type" to n.b.i("type"), "userId" to n.userId,
    "subjectId" to n.b.i("subjectId"), "titleId" to n.b.s("titleId"), "pTitleId" to n.b.s("pTitleId"), "noteImgCount" to st.noteImages.any { it.i("noteId") == n.id })

/** MyNoteInfoBean: the question with the user's answer and note (an empty note when there is none). */
private fun Api.noteInfo(q: Q, u: User, n: Note?) =
    qJson(q, u, 1, listOfNotNull(st.lastAnswer(u, q.id)).associateBy { it.qid }) + ("tquestionNotes" to tNote(n, q))

private fun Api.points(cardId: String) = st.c.arr("points").filter { it.s("rootId") == cardId }
private fun Api.cardQuestions(id: String) = st.c.arr("cardQuestions").filter { it.s("shorthandCardId") == id }
private fun Api.point(p: JsonObject, u: User?) = p.with(
    "categoryType" to (st.c.arr("cards").firstOrNull { it.s("id") == p.s("rootId") }?.s("categoryType") ?: ""),
    "questionCount" to "${cardQuestions(p.s("id")).size}", "isCollection" to if (u?.kpCollects?.contains(p.s("id")) == true) 1 else 0, "indextTip" to "")

fun Api.noteRoutes() {
    // A question has one note per user (and sub-question): saving again updates it. An empty note is
    // refused (the note sheet saves whatever it holds when it closes, also after its note was deleted).
    post("system/notes/addMyNotes") { r ->
        val u = r.me()
        val b = r.json
        if (b.s("content").isBlank()) throw ApiError(400, "请输入笔记内容")
        st.notes.firstOrNull { it.userId == u.id && it.b.s("questionId") == b.s("questionId") && it.b.s("titleId") == b.s("titleId") }
            ?.apply { this.b = b; time = System.currentTimeMillis() }?.id ?: Note(st.next(), u.id, b).also { st.notes += it }.id
    }
    delete("system/notes/delMyNotes") { r ->
        val u = r.me()
        if (st.notes.removeIf { it.id == r.qi("id") && it.userId == u.id }) st.noteImages.removeIf { it.i("noteId") == r.qi("id") }
        null
    }
    get("system/notes/myNotes") { r ->
        val u = r.me()
        st.notes.filter { n ->
            n.userId == u.id && (st.subject(r.qi("subjectId")) == null || n.b.i("subjectId") == r.qi("subjectId")) &&
                listOf("tag", "type", "questionId").all { k -> r.q(k) == null || n.b.s(k) == r.q(k) }
        }.sortedByDescending { it.time }.map { myNote(st, it) }
    }
    get("system/notes/questionByNotes") { r ->
        val u = r.me()
        val q = listOf("questionId", "titleId", "pTitleId").firstNotNullOfOrNull { st.byId[r.qi(it)] } ?: throw ApiError(404, "题目不存在")
        noteInfo(q, u, st.notes.lastOrNull { it.userId == u.id && it.b.i("questionId") == q.id && (r.q("titleId") == null || it.b.s("titleId") == r.q("titleId")) } ?: note(u, q))
    }
    get("app/answer/analysisInfo") { r ->
        val u = r.me()
        val q = st.byId[r.qi("questionId")] ?: throw ApiError(404, "题目不存在")
        noteInfo(q, u, note(u, q))
    }
    post("system/note/img/saveData") { r ->
        val u = r.me()
        if (st.notes.none { it.id == r.bi("noteId") && it.userId == u.id }) throw ApiError(404, "笔记不存在")
        st.noteImages += JsonObject().with("id" to st.next(), "imgUrl" to r.bs("imgUrl"), "noteId" to r.bi("noteId"), "userId" to u.id)
        null
    }
    get("system/note/img/pageListByNoteId") { r ->
        val u = r.me()
        st.noteImages.filter { it.i("noteId") == r.qi("noteId") && it.i("userId") == u.id }.page(r.qi("pageNum", 1), r.qi("pageSize", 20))
    }
    delete("system/note/img/delete/") { r ->
        val u = r.me()
        val ids = r.rest.split(',').mapNotNull { it.trim().toIntOrNull() }
        st.noteImages.removeIf { it.i("id") in ids && it.i("userId") == u.id }
        null
    }

    // Q&A: isNot "1" = not yet answered, "0" = answered.
    get("system/answerQuestion/getList") { r ->
        st.posts.filter { p ->
            listOf("subjectId" to "subjectId", "userId" to "userId", "questionId" to "sourceId").all { (k, f) -> r.q(k) == null || p.s(f) == r.q(k) } &&
                (r.q("isNot") == null || p.s("answer").isBlank() == (r.q("isNot") == "1")) &&
                (r.q("search") == null || listOf("title", "problem", "sourceContent").any { r.q("search")!! in p.s(it) })
        }.reversed()
    }
    post("system/answerQuestion/add") { r ->
        val u = r.me()
        if (r.bs("problem").isBlank()) throw ApiError(400, "请输入问题")
        st.posts += r.json.with("id" to st.next(), "userId" to "${u.id}", "isClassic" to false, "images" to (r.json.get("images") ?: JsonArray()))
        null
    }

    // Flash cards.
    get("system/subject/category/getList") { st.c.get("cardCategories") }
    get("system/shorthandCard/getList") { r ->
        st.c.arr("cards").filter { r.q("categoryType") == null || it.s("categoryType") == r.q("categoryType") }.page(r.qi("pageNum", 1), r.qi("pageSize", 10)).map { card ->
            val ps = points(card.s("id"))
            card.with("learningKnowledgePoints" to ps.count { r.user?.learned?.contains(it.s("id")) == true }, "knowledgePointsTotal" to ps.size)
        }
    }
    get("system/shorthandCard/getQuestionList") { r -> cardQuestions(r.q("shorthandCardId").orEmpty()).page(r.qi("pageNum", 1), r.qi("pageSize", 100)) }
    get("system/shorthandCard/getKnowledgePoints") { r ->
        val ps = points(r.q("rootId").orEmpty())
        mapOf("data" to ps.page(r.qi("pageNum", 1), r.qi("pageSize", 20)).map { point(it, r.user) }, "total" to ps.size)
    }
    // pace: 1 point learned, 2 card/point mastered, 3 point collected, 4 supporting exercise answered (answeredCount).
    post("system/pace/save") { r ->
        val u = r.me()
        val id = r.bs("shorthandCardId")
        when (r.bi("type")) { 1 -> u.learned += id; 2 -> u.mastered += id; 3 -> u.kpCollects += id; 4 -> u.exerciseDone[id] = r.bi("answeredCount") }
        null
    }
    get("system/pace/cancelCollection/") { r -> r.me().kpCollects.remove(r.rest); null }
    get("system/shorthandCard/getCollection") { r ->
        val u = r.me()
        u.kpCollects.mapNotNull { id -> st.c.arr("points").firstOrNull { it.s("id") == id } }.map { point(it, u) }
            .filter { r.q("categoryType") == null || it.s("categoryType") == r.q("categoryType") }.page(r.qi("pageNum", 1), r.qi("pageSize", 20))
    }
    get("system/shorthandCard/getInfoByCarId/") { r ->
        val u = r.user
        val ps = points(r.rest).map { it.s("id") }
        val ex = st.c.arr("exercises").filter { it.s("rootId") == r.rest }
        fun node(e: JsonObject): Map<String, Any> {
            val kids = ex.filter { it.s("fatherId") == e.s("id") }.map(::node)
            return mapOf("id" to e.s("id"), "fatherId" to e.s("fatherId"), "name" to e.s("name"), "children" to kids, "isExpanded" to false,
                "subjectCount" to cardQuestions(e.s("id")).size + kids.sumOf { it["subjectCount"] as Int },
                "answeredCorrectly" to (u?.exerciseDone?.get(e.s("id")) ?: 0) + kids.sumOf { it["answeredCorrectly"] as Int })
        }
        val tree = ex.filter { it.s("fatherId") == "0" }.map(::node)
        val count = tree.sumOf { it["subjectCount"] as Int } + ps.sumOf { cardQuestions(it).size }
        mapOf("learningKnowledgePoints" to "${ps.count { u?.learned?.contains(it) == true }}", "masteredKnowledgePoints" to "${ps.count { u?.mastered?.contains(it) == true }}",
            "subjectCount" to "$count", "answeredCorrectly" to "${pct(tree.sumOf { it["answeredCorrectly"] as Int }, count)}",
            "knowledgePointsTotal" to "${ps.size}", "collectKnowledgePoints" to "${ps.count { u?.kpCollects?.contains(it) == true }}", "supportingExercises" to tree)
    }
}
