package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.zaldaren.cpa.ui.view.CustomLayout

/** Rounds the corners of the view it is set on by 8dp of the given page (the analysis video). */
class OutlineProvider(private val page: CustomLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The outline covers the whole view. The radius is 8dp, converted to pixels by [page].
        outline.setRoundRect(0, 0, view.width, view.height, page.dp(8).toFloat())
    }
}
