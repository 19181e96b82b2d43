package observer

import androidx.lifecycle.Observer
import com.zaldaren.cpa.base.BaseActivity

/** Shows the activity's loading dialog while its view model reports loading, and hides it after. */
class LoadingObserver(private val activity: BaseActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        // Every true needs a later false, or the dialog stays up.
        if (loading) activity.showLoadingDialog() else activity.dismissLoadingDialog()
    }
}
