/*
 * Turns the findIntelligen response into QuestionBean objects and hands them to QuestionViewModel
 * through its loadingStatus and questionList values. invoke turns loadingStatus on and makes the
 * request. It then joins the groups in the response data into one list and maps each item by
 * choiceTypeId to a bean shape: options for 1001, 1002 and 1004, subjective entries for 1003 and
 * 6, nested sub-questions for 1005. Items with any other type id are dropped. loadingStatus is
 * turned off on the early failure returns and at the end, and the list is published only after a
 * full pass.
 */
package app.viewmodel

import app.data.stripHtmlTags
import com.zaldaren.cpa.bean.Option
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.SubjectiveQuestion
import com.zaldaren.cpa.network.req.QuestionRequestBean
import okhttp3.RequestBody

/**
 * Builds the question list for one subject from the findIntelligen response and publishes it to
 * the view model; pTitleId on every built question is this subjectId.
 */
internal class FindIntelligenContinuation(
    private val viewModel: QuestionViewModel,
    private val request: RequestBody,
    private val subjectId: Int,
) {
    suspend operator fun invoke() {
        // Set before the request so the flag stays on for the whole call; each return below sets
        // it back to false.
        viewModel.loadingStatus.value = true
        // If the request throws, the call ends quietly: loading is cleared and questionList is
        // left as it was, so observers keep the previous list.
        val result = try { viewModel.mService.findIntelligen(request) } catch (e: Exception) { viewModel.loadingStatus.value = false; return }
        // Only code 200 counts as success; any other code ends the call the same way as a thrown
        // request.
        if (result.code != 200) {
            viewModel.loadingStatus.value = false
            return
        }
        val questionList = mutableListOf<QuestionBean>()
        // result.data is treated as a collection of groups whose list contents are joined in group
        // order, so two groups of 3 and 2 items give 5 items in that order.
        result.data.apply {
            val list = arrayListOf<QuestionRequestBean>()
            forEach {
                list.addAll(it.list)
            }
            // The when has no else branch, so an item whose choiceTypeId is none of 1001, 1002,
            // 1004, 1003, 1005 or 6 adds nothing, and questionList follows the joined order of the
            // items that match.
            list.forEach {
                when (it.choiceTypeId) {
                    // Single choice: HTML tags are removed from each option's description,
                    // answerFlag 1 marks an option correct, and no multipleAnswer is set.
                    1001 -> {
                        val optionsList = arrayListOf<Option>()
                        it.options.forEach { option ->
                            optionsList.add(
                                Option(
                                    option.description.stripHtmlTags(),
                                    option.answerFlag == 1,
                                    option.tag
                                )
                            )
                        }
                        // Options are sorted ascending by letter with compareValues; a list of
                        // zero or one option is left as received.
                        if (optionsList.size > 1) {
                            optionsList.sortWith { o1, o2 -> compareValues(o1.letter, o2.letter) }
                        }
                        questionList.add(
                            QuestionBean(
                                content = it.title,
                                option = optionsList,
                                type = it.choiceTypeId,
                                questionId = it.questionId,
                                pTitleId = subjectId.toString(),
                                titleId = it.chapterId.toString(),
                                choiceTypeName = it.choiceTypeName,
                                collection = it.isCollect,
                                keyPoint = it.chapterName
                            )
                        )
                    }
                    // Multiple choice builds its options the same way as 1001 and also records the
                    // correct answers as one string.
                    1002 -> {
                        val optionsList = arrayListOf<Option>()
                        it.options.forEach { option ->
                            optionsList.add(
                                Option(
                                    option.description.stripHtmlTags(),
                                    option.answerFlag == 1,
                                    option.tag
                                )
                            )
                        }
                        // Each answersList entry is appended in list order with no separator, so
                        // entries A and C give "AC"; an empty answersList leaves the value as
                        // initialised.
                        var multipleCorrectOptions = ""
                        for (correctAnswer in it.answersList) {
                            multipleCorrectOptions += correctAnswer
                        }
                        if (optionsList.size > 1) {
                            optionsList.sortWith { o1, o2 -> compareValues(o1.letter, o2.letter) }
                        }
                        questionList.add(
                            QuestionBean(
                                content = it.title,
                                multipleAnswer = multipleCorrectOptions,
                                option = optionsList,
                                type = it.choiceTypeId,
                                questionId = it.questionId,
                                pTitleId = subjectId.toString(),
                                titleId = it.chapterId.toString(),
                                choiceTypeName = it.choiceTypeName,
                                collection = it.isCollect,
                                keyPoint = it.chapterName
                            )
                        )
                    }
                    // True/false items get two fixed options built here rather than taken from the
                    // response: A for 正确 and B for 错误.
                    1004 -> {
                        val optionsList = arrayListOf<Option>()
                        // rightAnswers "1" marks option A correct and "0" marks option B correct;
                        // any other value leaves neither option marked.
                        optionsList.add(
                            Option(
                                "正确",
                                it.rightAnswers == "1",
                                "A"
                            )
                        )
                        optionsList.add(
                            Option(
                                "错误",
                                it.rightAnswers == "0",
                                "B"
                            )
                        )
                        // This bean carries no multipleAnswer; which answer is right is held only
                        // in the two option flags.
                        questionList.add(
                            QuestionBean(
                                content = it.title,
                                option = optionsList,
                                type = it.choiceTypeId,
                                questionId = it.questionId,
                                pTitleId = subjectId.toString(),
                                titleId = it.chapterId.toString(),
                                keyPoint = it.chapterName,
                                choiceTypeName = it.choiceTypeName,
                                collection = it.isCollect,

                                )
                        )
                    }
                    // Each comprehensive sub-item becomes a subjective entry; a null comprehensive
                    // gives an empty subjective list, not a missing one.
                    1003 -> {
                        // Sub-items are mapped in their response order; their titleId takes
                        // chapterId as it is, while the parent bean below uses its string form.
                        val rightRemarks = arrayListOf<SubjectiveQuestion>()
                        it.comprehensive?.forEach { question ->
                            rightRemarks.add(
                                SubjectiveQuestion(
                                    question = question.title,
                                    questionId = question.questionId,
                                    questionType = question.choiceTypeId,
                                    titleId = question.chapterId
                                )
                            )
                        }
                        // The parent keeps its own title, chapter and type; no options list is set
                        // on it.
                        questionList.add(
                            QuestionBean(
                                content = it.title,
                                type = it.choiceTypeId,
                                keyPoint = it.chapterName,
                                questionId = it.questionId,
                                titleId = it.chapterId.toString(),
                                pTitleId = subjectId.toString(),
                                choiceTypeName = it.choiceTypeName,
                                collection = it.isCollect,
                                subjectiveQuestionList = rightRemarks,
                            )
                        )
                    }
                    // Sub-questions are nested under their parent through list; they take
                    // the parent's typeName but keep their own type, id and chapter.
                    1005 -> {
                        // Each sub-question gets pTitleId from this subjectId like the top-level
                        // beans, and rightAnswer as the string form of its rightAnswers; keyPoint
                        // is set only on the parent.
                        val question = arrayListOf<QuestionBean>()
                        it.comprehensive?.forEach { questionPC ->
                            question.add(
                                QuestionBean(
                                    //comprehensive题干
                                    content = questionPC.title,
                                    questionId = questionPC.questionId,
                                    rightAnswer = questionPC.rightAnswers.toString(),
                                    type = questionPC.choiceTypeId,
                                    titleId = questionPC.chapterId.toString(),
                                    pTitleId = subjectId.toString(),
                                    collection = questionPC.isCollect,
                                    choiceTypeName = it.choiceTypeName,
                                )
                            )
                        }
                        // A null comprehensive gives a parent whose list is empty.
                        questionList.add(
                            QuestionBean(
                                content = it.title,
                                type = it.choiceTypeId,
                                questionId = it.questionId,
                                list = question,
                                titleId = it.chapterId.toString(),
                                pTitleId = subjectId.toString(),
                                keyPoint = it.chapterName,
                                choiceTypeName = it.choiceTypeName,
                                collection = it.isCollect,

                                )
                        )
                    }
                    // Type 6 carries one subjective entry with an empty text that points back to the
                    // question itself.
                    6 -> {
                        val rightRemarks = arrayListOf<SubjectiveQuestion>()
                        rightRemarks.add(
                            SubjectiveQuestion(
                                question = "",
                                questionId = it.questionId,
                                questionType = it.choiceTypeId,
                                titleId = it.chapterId
                            )
                        )
                        // The subjective entry's titleId is the raw chapterId, while the bean's
                        // titleId is its string form.
                        questionList.add(
                            QuestionBean(
                                content = it.title,
                                type = it.choiceTypeId,
                                questionId = it.questionId,
                                subjectiveQuestionList = rightRemarks,
                                titleId = it.chapterId.toString(),
                                pTitleId = subjectId.toString(),
                                collection = it.isCollect,
                                keyPoint = it.chapterName,
                                choiceTypeName = it.choiceTypeName,
                            )
                        )
                    }
                }
            }
        }
        // The flag is cleared before the list is set, so an observer of questionList sees loading
        // already off.
        viewModel.loadingStatus.value = false
        // The whole list is assigned at once and replaces any earlier one; response data with no
        // items gives an empty list rather than no update.
        viewModel.questionList.value = questionList
    }
}
