package app.viewmodel

import androidx.lifecycle.r_2
import com.zaldaren.cpa.base.BaseViewModel

/**
 * Holds a single untyped live value for screens needing only one state.
 */
class SimpleStateViewModel : BaseViewModel() {
    val liveData = r_2<Any>()
}
