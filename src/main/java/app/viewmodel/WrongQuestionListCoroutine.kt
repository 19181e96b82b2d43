/*
 * Loads a wrong-question list and republishes it on a QuestionViewModel. It posts a hand-built
 * JSON body to the service and converts each returned item by its choiceTypeId into a
 * QuestionBean. Grouped items (1005 and 1003) get nested children. The view model's loadingStatus
 * is set true at the start and false on every exit path. questionList is only replaced after a
 * response with code 200.
 */
package app.viewmodel

import app.data.stripHtmlTags
import com.zaldaren.cpa.bean.Option
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.SubjectiveQuestion
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The view model supplies mService and receives the results in loadingStatus and questionList. The
 * remaining parameters are used only to build the request body.
 */
class WrongQuestionListCoroutine(
    private val viewModel: QuestionViewModel,
    private val tag: Int,
    private val type: String,
    private val chapterId: Int,
    private val subjectId: Int,
    private val flag: Int
) {
    suspend operator fun invoke() {
        viewModel.loadingStatus.value = true
        // Only the network call is guarded. On any exception, loading is cleared and the previous
        // questionList is left as it was.
        val data = try {
            // The JSON is concatenated by hand, and type is inserted without quotes, so it must
            // already be a valid JSON value. For example, tag=1, type="2", chapterId=30,
            // subjectId=4 and flag=0 give {"tag":1,"type":2,"chapterId":30
            // ,"subjectId":4,"flag":0}.
            viewModel.mService.wrongQuestions(
            ("{\"tag\":"
                    + tag
                    + ",\"type\":" + type
                    + ",\"chapterId\":" + chapterId
                    + " ,\"subjectId\":" + subjectId
                    + ",\"flag\":" + flag
                    + "}")
                .toRequestBody("application/json".toMediaType())
            )
        } catch (e: Exception) {
            viewModel.loadingStatus.value = false
            return
        }
        // Any code other than 200 only clears loading, so the old list stays on screen.
        if (data.code == 200) {
            val result = arrayListOf<QuestionBean>()
            // Each item yields at most one top-level bean, in response order. An item whose
            // choiceTypeId matches none of the branches is dropped.
            data.data.forEach {
                when (it.choiceTypeId) {
                    // Option text has its HTML tags stripped, and answerFlag 1 marks a correct
                    // option. Options keep the order received, unlike the 1005 children, which are
                    // sorted.
                    1001 -> {
                        val optionList = arrayListOf<Option>()
                        it.options.forEach { k ->
                            optionList.add(
                                Option(
                                    k.description.stripHtmlTags(),
                                    k.answerFlag == 1,
                                    k.tag
                                )
                            )
                        }
                        // keyPoint takes the chapter name, and titleId the chapter id as text. No
                        // answer string is set here.
                        result.add(
                            QuestionBean(
                                content = it.title,
                                questionId = it.questionId,
                                keyPoint = it.chapterName,
                                type = it.choiceTypeId,
                                collection = it.isCollect,
                                choiceTypeName = it.choiceTypeName,
                                option = optionList,
                                titleId = it.chapterId.toString()
                            )
                        )
                    }
                    // For 1002, options are mapped the same way as 1001, and a multipleAnswer string
                    // is also built.
                    1002 -> {
                        val optionList = arrayListOf<Option>()
                        var rightAnswer = ""
                        it.options.forEach { k ->
                            optionList.add(
                                Option(
                                    k.description.stripHtmlTags(),
                                    k.answerFlag == 1,
                                    k.tag
                                )
                            )
                        }
                        // Answers are joined in list order with no separator, so ["A","C"] becomes
                        // "AC". An empty list leaves "".
                        it.answersList.forEach { k ->
                            rightAnswer += k
                        }

                        result.add(
                            QuestionBean(
                                content = it.title,
                                questionId = it.questionId,
                                keyPoint = it.chapterName,
                                type = it.choiceTypeId,
                                collection = it.isCollect,
                                choiceTypeName = it.choiceTypeName,
                                option = optionList,
                                multipleAnswer = rightAnswer,
                                titleId = it.chapterId.toString()
                            )
                        )
                    }
                    // For 1005, the item becomes a parent bean whose list holds one child bean per
                    // comprehensive entry. A null comprehensive leaves that list empty.
                    1005 -> {
                        val questionBeans = arrayListOf<QuestionBean>()
                        it.comprehensive?.apply {
                            forEach { c ->
                                val comSingle = arrayListOf<Option>()
                                c.options.forEach { o ->
                                    comSingle.add(
                                        Option(
                                            o.description.stripHtmlTags(),
                                            o.answerFlag == 1,
                                            o.tag
                                        )
                                    )
                                }
                                // The sort is skipped for zero or one option. sortBy sorts the
                                // list in place and keeps equal letters in their received order.
                                if (comSingle.size > 1) {
                                    comSingle.sortBy { o ->
                                        o.letter
                                    }
                                }
                                // Children take choiceTypeName from the parent item, not their own.
                                // pTitleId is the chapterId that was requested, not the child's
                                // chapter.
                                questionBeans.add(
                                    QuestionBean(
                                        content = c.title,
                                        questionId = c.questionId,
                                        type = c.choiceTypeId,
                                        option = comSingle,
                                        collection = c.isCollect,
                                        rightAnswer = c.rightAnswers.toString(),
                                        choiceTypeName = it.choiceTypeName,
                                        pTitleId = chapterId.toString(),
                                        titleId = c.chapterId.toString()
                                    )
                                )
                            }
                        }
                        // The parent carries no options of its own. Its children sit in list, and
                        // pTitleId is set on both parent and children from the requested
                        // chapterId.
                        result.add(
                            QuestionBean(
                                content = it.title,
                                questionId = it.questionId,
                                keyPoint = it.chapterName,
                                type = it.choiceTypeId,
                                collection = it.isCollect,
                                choiceTypeName = it.choiceTypeName,
                                pTitleId = chapterId.toString(),
                                titleId = it.chapterId.toString(),
                                list = questionBeans,
                            )
                        )
                    }
                    // For 1003, each comprehensive entry becomes a SubjectiveQuestion. Its titleId
                    // field carries the entry's chapterId. A null comprehensive gives an empty
                    // list.
                    1003 -> {
                        val subjectiveQuestions = arrayListOf<SubjectiveQuestion>()
                        it.comprehensive?.apply {
                            forEach { c ->
                                subjectiveQuestions.add(
                                    SubjectiveQuestion(
                                        question = c.title,
                                        questionId = c.questionId,
                                        questionType = c.choiceTypeId,
                                        titleId = c.chapterId
                                    )
                                )
                            }
                        }
                        // Sub-questions go into subjectiveQuestionList rather than list, which is
                        // where the 1005 branch puts its children.
                        result.add(
                            QuestionBean(
                                content = it.title,
                                questionId = it.questionId,
                                keyPoint = it.chapterName,
                                type = it.choiceTypeId,
                                collection = it.isCollect,
                                choiceTypeName = it.choiceTypeName,
                                titleId = it.chapterId.toString(),
                                subjectiveQuestionList = subjectiveQuestions,
                            )
                        )
                    }
                    // For type 6, the item wraps itself as a single subjective entry with empty
                    // question text. Its title stays on the parent's content, so the list always
                    // has exactly one entry.
                    6 -> {
                        val subjectiveQuestions = arrayListOf<SubjectiveQuestion>()
                        subjectiveQuestions.add(
                            SubjectiveQuestion(
                                question = "",
                                questionId = it.questionId,
                                questionType = it.choiceTypeId,
                                titleId = it.chapterId
                            )
                        )
                        result.add(
                            QuestionBean(
                                content = it.title,
                                questionId = it.questionId,
                                keyPoint = it.chapterName,
                                type = it.choiceTypeId,
                                collection = it.isCollect,
                                choiceTypeName = it.choiceTypeName,
                                titleId = it.chapterId.toString(),
                                subjectiveQuestionList = subjectiveQuestions,
                            )
                        )
                    }
                }
            }
            // loadingStatus is cleared before the new list is published, so loading observers see
            // false before the list changes.
            viewModel.loadingStatus.value = false
            viewModel.questionList.value = result
        } else {
            // Non-200 responses end here without touching questionList.
            viewModel.loadingStatus.value = false
        }
    }

}
