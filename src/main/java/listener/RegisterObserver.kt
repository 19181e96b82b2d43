package listener

import androidx.lifecycle.Observer
import com.zaldaren.cpa.ui.page.LoginActivity

/**
 * Gift data for a new user arriving on the login page: handed on to registerResult, whose observer
 * shows the materials page. [kind] is the observer kind the caller passes; 1 is the only one.
 */
class RegisterObserver(private val activity: LoginActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // setValue is main-thread only, and LiveData delivers onChanged on the main thread. A null
        // is forwarded as well.
        activity.viewModel.registerResult.value = value
    }
}
