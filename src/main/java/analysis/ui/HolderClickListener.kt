package analysis.ui

import android.view.View

/**
 * Tap on the video tip row (ll_r) of an analysis page: folds the explanation video away, or shows
 * it again.
 */
class HolderClickListener(
    private val holder: AnalysisAdapter.AnalysisViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val page = holder.contentView
        // myHide lives on the page, so each tap on the same page flips the state it left.
        page.myHide = !page.myHide
        page.videoView1.visibility = if (page.myHide) View.GONE else View.VISIBLE
    }
}
