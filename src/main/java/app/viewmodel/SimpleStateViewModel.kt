/*
 * Holds two untyped LiveData slots for a screen's state and upload result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

class SimpleStateViewModel : BaseViewModel() {
    val liveData = MutableLiveData<Any>()
    val uploadResult = MutableLiveData<Any>()
}
