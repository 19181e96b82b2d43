/*
 * Holds question-practice state for the UI: it loads a chapter's questions, turns each server item
 * into a QuestionBean according to its question type, and publishes the result through
 * questionList. The note-image, shorthand-card and answer-submit methods each start one helper
 * call in viewModelScope, so that work stops when the ViewModel is cleared. findIntelligence does
 * not launch anything; it suspends in the caller's own coroutine. loadQuestionList sets the
 * inherited loadingStatus to true around its request, and saveNote sends its result to progress
 * through the inherited launch helper.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.stripHtmlTags
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.NoteImageBean
import com.zaldaren.cpa.bean.Option
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.bean.SubjectiveQuestion
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import okhttp3.RequestBody

class QuestionViewModel : BaseViewModel() {
    /**
     * Set only after a 200 response in loadQuestionList. A thrown or failed request leaves the
     * previous value in place.
     */
    val questionList = MutableLiveData<List<QuestionBean>>()
    val saveResult = MutableLiveData<Boolean>()

    /**
     * question returns this same instance, so observers of either one see the same value.
     */
    val progress = MutableLiveData<Int>()
    val noteImages = MutableLiveData<ArrayList<NoteImageBean>>()
    val noteImageCache = HashMap<Int, ArrayList<NoteImageBean>>()

    /**
     * The id of a saved note: the saveNote result that progress receives.
     */
    val question: MutableLiveData<Int> get() = progress

    /**
     * This overload gives the caller no completion signal. Use the two-argument overload when one
     * is needed.
     */
    fun loadNoteImages(noteId: Int) {
        viewModelScope.launch { getNoteImage(noteId) }
    }

    /**
     * Fetches through NoteImageFetcher, which receives this ViewModel, the id and onFinished.
     */
    fun loadNoteImages(noteId: Int, onFinished: () -> Unit) {
        viewModelScope.launch { NoteImageFetcher(this@QuestionViewModel, noteId, onFinished).fetch() }
    }

    /**
     * noteId is a String here, while the other note-image methods take Int ids.
     */
    fun saveNoteImage(file: File, noteId: String) {
        viewModelScope.launch { SaveNoteImageCoroutine(this@QuestionViewModel, file, noteId) }
    }

    fun deleteNoteImage(noteImageId: Int) {
        viewModelScope.launch { questionDeleteNoteImageCoroutine(noteImageId) }
    }

    fun getShorthandCardDetail(cardCode: String, cardPage: Int) {
        viewModelScope.launch { loadQuestionCardList(cardCode, cardPage) }
    }

    /**
     * Runs in the caller's coroutine and returns what invoking a new FindIntelligenContinuation
     * yields. subjectId is 0 when omitted.
     */
    suspend fun findIntelligence(body: RequestBody, subjectId: Int = 0) =
        FindIntelligenContinuation(this, body, subjectId)()

    /**
     * Posts a JSON filter to getQuestionList and maps the reply into QuestionBeans. loadingStatus
     * is set to true first and back to false on every exit: exception, non-200 and success.
     */
    fun loadQuestionList(tag: Int, chapterId: Int, type: String) {
        viewModelScope.launch {
            loadingStatus.value = true
            // type is inserted unquoted, so it must already be valid JSON text, either a number or
            // a quoted string. For example, tag=1, type="2" and chapterId=5 give
            // {"tag":1,"type":2,"chapterId":5}.
            val params = """{"tag":$tag,"type":$type,"chapterId":$chapterId}"""
            val requestBody =
                params.toRequestBody("application/json".toMediaTypeOrNull())
            // Any exception clears the loading flag and ends the coroutine without touching
            // questionList.
            val response = try { mService.getQuestionList(requestBody) } catch (e: Exception) { loadingStatus.value = false; return@launch }
            // On a non-200 code the mapping is skipped and only the loading flag is reset.
            if (response.code == 200) {
                val questionList = arrayListOf<QuestionBean>()
                response.data.forEach {
                    // Items whose choiceTypeId is not 1001, 1002, 1003, 1004, 1005 or 6 are
                    // dropped without a placeholder, so the published list can be shorter than
                    // response.data.
                    when (it.choiceTypeId) {
                        // Each option's description is stripped of HTML tags. answerFlag 1 marks
                        // the option as correct, and its tag becomes the letter.
                        1001 -> {
                            val options = arrayListOf<Option>()
                            it.options.forEach { option ->
                                options.add(
                                    Option(
                                        option.description.stripHtmlTags(),
                                        option.answerFlag == 1,
                                        letter = option.tag
                                    )
                                )
                            }
                            // Sorting by letter makes display order independent of server order:
                            // tags C, A, B come out as A, B, C. Letters are compared as strings.
                            options.sortBy { it.letter }
                            // titleId is the item's own chapterId, while pTitleId is the requested
                            // chapterId, so every bean from one load names the same parent
                            // chapter.
                            questionList.add(
                                QuestionBean(
                                    content = it.title,
                                    type = it.choiceTypeId,
                                    collection = it.isCollect,
                                    option = options,
                                    keyPoint = it.chapterName,
                                    questionId = it.questionId,
                                    titleId = it.chapterId.toString(),
                                    pTitleId = chapterId.toString(),
                                    analysis = it.analysis,
                                    choiceTypeName = it.choiceTypeName
                                )
                            )
                        }
                        1002 -> {
                            val options = arrayListOf<Option>()
                            it.options.forEach { option ->
                                options.add(
                                    Option(
                                        option.description.stripHtmlTags(),
                                        option.answerFlag == 1,
                                        letter = option.tag
                                    )
                                )
                            }
                            // Joins answersList in server order with no separator: [A, C] becomes
                            // AC, which is stored as multipleAnswer.
                            var answers = ""
                            it.answersList.forEach { answer ->
                                answers += answer
                            }
                            options.sortBy { it.letter }
                            questionList.add(
                                QuestionBean(
                                    content = it.title,
                                    type = it.choiceTypeId,
                                    collection = it.isCollect,
                                    option = options,
                                    keyPoint = it.chapterName,
                                    questionId = it.questionId,
                                    multipleAnswer = answers,
                                    titleId = it.chapterId.toString(),
                                    pTitleId = chapterId.toString(),
                                    analysis = it.analysis,
                                    choiceTypeName = it.choiceTypeName
                                )
                            )
                        }
                        1003 -> {
                            // trueAnswer takes the first option's description without stripping
                            // HTML, or an empty string when options is null or empty. The parent
                            // bean has no option list.
                            val options = arrayListOf<SubjectiveQuestion>()
                            // A null comprehensive list yields an item with an empty
                            // subjectiveQuestionList instead of failing.
                            it.comprehensive?.forEach { comprehensive ->
                                options.add(
                                    SubjectiveQuestion(
                                        question = comprehensive.title,
                                        trueAnswer = if (comprehensive.options == null || comprehensive.options.size == 0) "" else comprehensive.options[0].description,
                                        questionId = comprehensive.questionId,
                                        questionType = comprehensive.choiceTypeId,
                                        titleId = comprehensive.chapterId,
                                        analysis = comprehensive.analysis
                                    )
                                )
                            }
                            questionList.add(
                                QuestionBean(
                                    content = it.title,
                                    type = it.choiceTypeId,
                                    collection = it.isCollect,
                                    keyPoint = it.chapterName,
                                    questionId = it.questionId,
                                    subjectiveQuestionList = options,
                                    titleId = it.chapterId.toString(),
                                    pTitleId = chapterId.toString(),
                                    analysis = it.analysis,
                                    choiceTypeName = it.choiceTypeName
                                )
                            )
                        }
                        // 判断题
                        1004 -> {
                            // True/false items get two fixed options instead of the server's. A is
                            // correct when rightAnswers is "1", B when it is "0", and any other
                            // value marks neither as correct.
                            val options = arrayListOf<Option>()
                            options.add(
                                Option(
                                    "正确",
                                    it.rightAnswers == "1",
                                    letter = "A"
                                )
                            )
                            options.add(
                                Option(
                                    "错误",
                                    it.rightAnswers == "0",
                                    letter = "B"
                                )
                            )
                            questionList.add(
                                QuestionBean(
                                    content = it.title,
                                    type = it.choiceTypeId,
                                    collection = it.isCollect,
                                    option = options,
                                    keyPoint = it.chapterName,
                                    questionId = it.questionId,
                                    titleId = it.chapterId.toString(),
                                    pTitleId = chapterId.toString(),
                                    analysis = it.analysis,
                                    choiceTypeName = it.choiceTypeName
                                )
                            )
                        }
                        1005 -> {
                            // Each subquestion becomes its own QuestionBean with sorted options,
                            // nested under the parent through list.
                            val answerList = arrayListOf<QuestionBean>()
                            // A null comprehensive list leaves the parent with an empty list.
                            it.comprehensive?.forEach { comprehensive ->
                                val options = arrayListOf<Option>()
                                // Inside this loop, it is the option, which hides the outer item.
                                comprehensive.options.forEach {
                                    options.add(
                                        Option(
                                            it.description.stripHtmlTags(),
                                            it.answerFlag == 1,
                                            letter = it.tag
                                        )
                                    )
                                }
                                options.sortBy { it.letter }
                                // choiceTypeName refers to the outer it, so each subquestion
                                // carries the parent's type name while type is its own
                                // choiceTypeId. Subquestions get no keyPoint or analysis.
                                answerList.add(
                                    QuestionBean(
                                        content = comprehensive.title,
                                        type = comprehensive.choiceTypeId,
                                        collection = comprehensive.isCollect,
                                        option = options,
                                        questionId = comprehensive.questionId,
                                        titleId = comprehensive.chapterId.toString(),
                                        pTitleId = chapterId.toString(),
                                        rightAnswer = comprehensive.rightAnswers.toString(),
                                        choiceTypeName = it.choiceTypeName
                                    )
                                )
                            }
                            // The parent has no options and no analysis. Its subquestions are held
                            // in list.
                            questionList.add(
                                QuestionBean(
                                    content = it.title,
                                    type = it.choiceTypeId,
                                    collection = it.isCollect,
                                    keyPoint = it.chapterName,
                                    list = answerList,
                                    questionId = it.questionId,
                                    titleId = it.chapterId.toString(),
                                    pTitleId = chapterId.toString(),
                                    choiceTypeName = it.choiceTypeName
                                )
                            )
                        }
                        // Type 6 gets one SubjectiveQuestion with empty question text that carries
                        // the item's questionId, choiceTypeId and chapterId. It has no answer or
                        // analysis.
                        6 -> {
                            val answerList = arrayListOf<SubjectiveQuestion>()
                            answerList.add(
                                SubjectiveQuestion(
                                    question = "",
                                    questionId = it.questionId,
                                    questionType = it.choiceTypeId,
                                    titleId = it.chapterId
                                )
                            )
                            questionList.add(
                                QuestionBean(
                                    content = it.title,
                                    type = it.choiceTypeId,
                                    collection = it.isCollect,
                                    keyPoint = it.chapterName,
                                    questionId = it.questionId,
                                    subjectiveQuestionList = answerList,
                                    titleId = it.chapterId.toString(),
                                    pTitleId = chapterId.toString(),
                                    analysis = it.analysis,
                                    choiceTypeName = it.choiceTypeName
                                )
                            )
                        }
                    }
                }
                // The flag is cleared before the list is set, so observers see loading end before
                // the new questions arrive.
                loadingStatus.value = false
                // The this@ qualifier is needed because the local questionList hides the property.
                this@QuestionViewModel.questionList.value = questionList
            } else {
                loadingStatus.value = false
            }
        }
    }

    /**
     * WrongQuestionListCoroutine takes type before params, the reverse of this method's order. It
     * is built and invoked inside one launch, and no result is kept here.
     */
    fun submitAnswer(params: String, type: Int, chapterId: Int, subjectId: Int, mockId: Int) {
        viewModelScope.launch {
            WrongQuestionListCoroutine(this@QuestionViewModel, type, params, chapterId, subjectId, mockId)()
        }
    }

    /**
     * Delegates to BaseViewModel's launch, passing progress and false. Observers can read the
     * saved note's id through question.
     */
    fun saveNote(saveNoteBean: SaveNoteBean) {
        launch({
            mService.saveNote(saveNoteBean)
        }, progress, false)
    }
}
