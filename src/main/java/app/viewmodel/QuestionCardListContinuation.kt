/*
 * Loads one page of question cards, turns each choice question into a QuestionBean with parsed,
 * letter-sorted options, and publishes the list. loadingStatus goes true first and back to false
 * after a thrown request, a non-200 code, or parsing.
 */
package app.viewmodel

import com.zaldaren.cpa.bean.Option
import com.zaldaren.cpa.bean.QuestionBean

suspend fun QuestionViewModel.loadQuestionCardList(cardCode: String, cardPage: Int) {
    loadingStatus.value = true
    val result = try { mService.getQuestionCardList(cardCode, cardPage) } catch (e: Exception) { loadingStatus.value = false; return }
    val code = result.code
    if (code != 200) {
        loadingStatus.value = false
        return
    }

    val beans = ArrayList<QuestionBean>()
    result.data.forEach { q ->
        q.subType = q.subType + 1000
        // subType is shifted by 1000 in place, so raw 1 and 2 become 1001 and 1002; other types
        // add no bean.
        when (q.subType) {
            1001, 1002 -> {
                val arr = q.sOption.split("|")
                val ops = ArrayList<Option>()
                arr.forEach {
                    // Splitting at the first dot only, "A.1.5 m" gives mark "A" and text "1.5 m".
                    val split = it.split(".", limit = 2)
                    val mark = split[0]
                    val opName = split[1]
                    // A substring test, so answer "AC" marks both A and C correct.
                    val isAnswer = q.answer.contains(mark)

                    ops.add(
                        Option(
                            content = opName.trim(),
                            isTure = isAnswer,
                            letter = mark.trim()
                        )
                    )
                }
                val sortedBy = ops.sortedBy { op -> op.letter }
                beans.add(
                    QuestionBean(
                        content = q.subject,
                        type = q.subType,
                        false,
                        option = ArrayList(sortedBy),
                        questionId = q.id,
                        analysis = q.analysis,
                    )
                )
            }


        }
    }
    // Loading is cleared before the list is published.
    loadingStatus.value = false
    questionList.value = beans
}
