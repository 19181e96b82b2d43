package callback

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.zaldaren.cpa.ui.page.SimulationYearsActivity

/** Load-more of the past-paper list (kind 6): requests the next page with the activity's request. */
class LoadMoreListener(private val activity: SimulationYearsActivity, val kind: Int) : OnLoadMoreListener {
    /**
     * kind is not read here. Every load-more calls the same requestList.
     */
    override fun onLoadMore() {
        activity.requestList()
    }
}
