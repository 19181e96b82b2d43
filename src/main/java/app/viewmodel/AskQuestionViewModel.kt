package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

/**
 * 答疑提问ViewModel
 */
class AskQuestionViewModel : BaseViewModel() {

    /**
     * Both LiveData holders are created on first access, not at construction.
     */
    val dataLiveData by lazy { MutableLiveData<Any>() }

    val loadingLiveData by lazy { MutableLiveData<Any>() }

    /**
     * All filters are optional and default to null; they are passed straight to
     * AnswerQuestionListCoroutine.
     */
    fun launchRequest2(
        courseId: String? = null,
        chapterId: String? = null,
        paperId: String? = null,
        examId: String? = null,
    ) {
        // loadingLiveData is handed to launch as the state holder for this request.
        launch(
            AnswerQuestionListCoroutine(this, courseId, chapterId, paperId, examId),
            loadingLiveData,
        )
    }

}
