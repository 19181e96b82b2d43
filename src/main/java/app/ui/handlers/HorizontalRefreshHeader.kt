package app.ui.handlers

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldaren.cpa.R
import xiao.free.horizontalrefreshlayout.RefreshHeader

/**
 * Header beside the end of a horizontal list: a narrow one-character-wide label that tells the
 * user to pull, to release, and that the list is loading.
 */
class HorizontalRefreshHeader(private val context: Context) : RefreshHeader {
    private lateinit var label: TextView

    override fun getView(container: ViewGroup): View {
        // 12 dp in pixels, e.g. 36 px at density 3.0, applied only left and right.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        label = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(context.getColor(R.color.text_gray))
            // One em wide, so the text wraps one character per line and reads top to bottom.
            setEms(1)
            setPadding(padding, 0, padding, 0)
            text = "左滑查看更多"
        }
        return label
    }

    override fun onStart(dragPosition: Int, refreshHead: View) {
        // Restores the pull prompt that the release and loading texts replaced.
        label.text = "左滑查看更多"
    }

    override fun onDragging(distance: Float, percent: Float, refreshHead: View) {
    }

    override fun onReadyToRelease(refreshHead: View) {
        label.text = "释放查看更多"
    }

    override fun onRefreshing(refreshHead: View) {
        label.text = "加载中"
    }
}
