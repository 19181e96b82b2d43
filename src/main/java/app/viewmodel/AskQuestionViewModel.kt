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
     * answerQuestionListCoroutine.
     */
    fun launchRequest2(
        subjectId: String? = null,
        userId: String? = null,
        isNot: String? = null,
        searchContent: String? = null,
    ) {
        // loadingLiveData is handed to launch as the state holder for this request.
        launch(
            { answerQuestionListCoroutine(subjectId, userId, isNot, searchContent, null) },
            loadingLiveData,
        )
    }

}
