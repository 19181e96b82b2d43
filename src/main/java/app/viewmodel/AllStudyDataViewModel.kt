package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

/**
 * Both LiveData holders are created only when first accessed through Lazy.value.
 */
class AllStudyDataViewModel : BaseViewModel() {
    val dataListLiveData = lazy { MutableLiveData<Any>() }
    val saveNumLiveData = lazy { MutableLiveData<Any>() }
}
