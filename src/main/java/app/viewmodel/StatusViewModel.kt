package app.viewmodel

import com.zaldaren.cpa.base.BaseViewModel

class StatusViewModel : BaseViewModel() {

    /**
     * The LiveData is created only on first access to value.
     */
    val lazyLiveData = lazy {
        androidx.lifecycle.MutableLiveData<Any>()
    }
    /**
     * This is separate from flagLiveData, so a message and a flag can update independently.
     */
    val messageLiveData = androidx.lifecycle.MutableLiveData<String>()
    val flagLiveData = androidx.lifecycle.MutableLiveData<Boolean>()


}
