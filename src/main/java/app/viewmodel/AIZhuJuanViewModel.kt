package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

/**
 * ViewModel with lazily created live data and paging counters.
 */
class AIZhuJuanViewModel : BaseViewModel() {

    /**
     * Each live data is created on the first read of value and reused after that.
     */
    val liveDataLazy = lazy { MutableLiveData<Any>() }

    val summaryLiveDataLazy = lazy { MutableLiveData<Any>() }
    /**
     * The paging counters stay at zero until a caller assigns them.
     */
    var pageNumber = 0
    var pageSize = 0
    var totalPages = 0

    /**
     * Loads the exam data for pageNumber and pageSize into summaryLiveDataLazy.
     */
    fun fetchExamData() = launch({ FetchExamDataBlock(this@AIZhuJuanViewModel) }, summaryLiveDataLazy.value, false)

    /**
     * Loads the AI paper's composition for the subject into liveDataLazy.
     */
    fun intellApi(subjectId: Int) = launch({ AiIntellApiCoroutine(this@AIZhuJuanViewModel, subjectId)() }, liveDataLazy.value, false)

    init {
        // Created but never kept.
        MutableLiveData<Any>()
    }
}
