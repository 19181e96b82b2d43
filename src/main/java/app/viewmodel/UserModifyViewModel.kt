package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

/**
 * ViewModel for modifying the user.
 */
class UserModifyViewModel : BaseViewModel() {

    /**
     * The update result is posted here and it starts with no value.
     */
    val userLiveData = MutableLiveData<Any>()
}
