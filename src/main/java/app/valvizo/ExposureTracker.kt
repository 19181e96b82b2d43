package app.valvizo

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.zaldaren.cpa.R

/**
 * Auto-play for the video course lists: once scrolling stops, the first video of the visible
 * range that is wholly on screen starts. The hosts set videoReleased or paused when they release
 * every video, so the next stop starts one again.
 */
object ExposureTracker {
    var videoReleased = false
    var paused = false

    fun reportExposure(recyclerView: RecyclerView, firstPosition: Int, lastPosition: Int) {
        // Child i stands for position firstPosition + i; positions 3..5 are children 0..2. A last
        // below first gives an empty loop.
        for (i in 0..lastPosition - firstPosition) {
            val player = recyclerView.getChildAt(i)?.findViewById<Jzvd>(R.id.videoplayer) ?: continue
            val visible = Rect()
            // Only a player whose visible rect spans its full height counts; partly clipped
            // players are passed over.
            if (player.getLocalVisibleRect(visible) && visible.height() == player.height) {
                // The video already playing keeps playing; any other one is started.
                if (videoReleased || paused || Jzvd.CURRENT_JZVD !== player) {
                    videoReleased = false
                    paused = false
                    player.startButton.performClick()
                }
                // Stops at the first whole player, so each call starts at most one.
                return
            }
        }
    }

    fun trackExposure(recyclerView: RecyclerView, firstPosition: Int, lastPosition: Int) =
        reportExposure(recyclerView, firstPosition, lastPosition)
}
