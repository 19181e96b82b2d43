package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

/**
 * ViewModel with lazily created collect live data.
 */
class MyCollIinfoViewModel : BaseViewModel() {

    /**
     * The live data is created on the first read of value and reused after that.
     */
    val collectLiveDataLazy = lazy { MutableLiveData<Any>() }
}
