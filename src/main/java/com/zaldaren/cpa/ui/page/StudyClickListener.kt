package com.zaldaren.cpa.ui.page

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.toJsonRequestBody
import app.viewmodel.StudySaveNumFetch
import com.zaldaren.cpa.network.resp.DesignDataDOBean
import kotlinx.coroutines.launch

/**
 * "领取" on a study-material card: the card's id is counted with saveNum, and the outcome (a
 * success only for code 200) goes to saveNumLiveData, whose observer then offers the tutor.
 * [kind] is the click kind the adapter passes; 3, the claim button, is the only one.
 */
class StudyClickListener(
    private val activity: AllStudyDataActivity,
    private val kind: Int,
    private val item: DesignDataDOBean
) : View.OnClickListener {
    /**
     * kind is not read here; every click claims the card.
     */
    override fun onClick(v: View?) {
        val viewModel = activity.mViewModel
        // lifecycleScope runs on the main thread, so setting value below is allowed. The job is
        // cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            val result = runCatching {
                // check throws when the code is not 200. runCatching turns that, and any request
                // failure, into a failed Result.
                check(StudySaveNumFetch(viewModel, mapOf("id" to item.id).toJsonRequestBody()).code == 200)
            }
            viewModel.saveNumLiveData.value = result
        }
    }
}
