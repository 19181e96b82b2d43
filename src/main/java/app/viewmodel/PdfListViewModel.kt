package app.viewmodel

import com.zaldaren.cpa.base.BaseViewModel

class PdfListViewModel : BaseViewModel() {

    /**
     * The LiveData is created only when lazyLiveData.value is first read.
     */
    val lazyLiveData = lazy {
        androidx.lifecycle.MutableLiveData<Any>()
    }
}
