/*
 * Holds a LiveData for RegisterResponse results, created together with the view model.
 */
package app.viewmodel

import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.network.resp.RegisterResponse

class LiwuViewModel : BaseViewModel() {

    val registerLiveData = androidx.lifecycle.MutableLiveData<RegisterResponse>()


}
