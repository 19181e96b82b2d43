package listener

import android.view.View
import app.viewmodel.changeBatch
import com.zaldaren.cpa.ui.fragments.TabHomeFragment

/**
 * Home clicks, by action: 0 "换一批" loads another batch of recommended courses for the current
 * subject into the course list; 1 asks for the pop-up list, whose observer opens the first link or
 * falls back to the tutor dialog.
 */
class TabHomeDetailClickListener(private val fragment: TabHomeFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The view model and currentQuery are read on every click, not captured when the listener
        // is built.
        val viewModel = fragment.mViewModel
        when (action) {
            // The new batch is delivered through courseTypeLiveData; any action other than 0 falls
            // to getPopList.
            0 -> viewModel.launch({ viewModel.changeBatch(fragment.currentQuery) }, viewModel.courseTypeLiveData)
            else -> viewModel.getPopList()
        }
    }
}
