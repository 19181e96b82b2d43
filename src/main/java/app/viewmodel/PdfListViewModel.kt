package app.viewmodel

import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.PdfBean

class PdfListViewModel : BaseViewModel() {

    /**
     * The LiveData is created only when lazyLiveData is first read.
     */
    val lazyLiveData by lazy {
        androidx.lifecycle.MutableLiveData<ArrayList<PdfBean>>()
    }

    /**
     * Loads the PDF list into lazyLiveData.
     */
    fun launchPdfList() = launch({ pdfQuestionsCoroutine() }, lazyLiveData)
}
