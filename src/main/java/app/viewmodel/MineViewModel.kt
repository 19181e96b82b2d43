package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

/**
 * ViewModel with lazily created live data.
 */
class MineViewModel : BaseViewModel() {

    init {
        // Created but never kept.
        lazy { MutableLiveData<Any>() }
    }

    /**
     * The live data is created on the first read of value and reused after that.
     */
    val liveDataLazy = lazy { MutableLiveData<Any>() }

    /**
     * Loads the learning banner list into liveDataLazy.
     */
    fun getLearnAll() = launch({ MineBannerCoroutine(this@MineViewModel) }, liveDataLazy.value)
}
