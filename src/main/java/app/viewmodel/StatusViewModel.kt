/*
 * Loads analysis data for a card id into lazyLiveData through BaseViewModel.launch. The import
 * alias lets the member findAnalyse call the package-level findAnalyse rather than calling itself.
 */
package app.viewmodel

import com.zaldaren.cpa.base.BaseViewModel
import app.viewmodel.findAnalyse as findAnalyseCoroutine

class StatusViewModel : BaseViewModel() {

    /**
     * The LiveData is created only on first access.
     */
    val lazyLiveData by lazy {
        androidx.lifecycle.MutableLiveData<Any>()
    }
    val messageLiveData = androidx.lifecycle.MutableLiveData<String>()
    val flagLiveData = androidx.lifecycle.MutableLiveData<Boolean>()

    fun findAnalyse(cardId: Int) = launch({ findAnalyseCoroutine(cardId) }, lazyLiveData)


}
