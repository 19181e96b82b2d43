package app.listeners

import android.util.Log
import app.data.formatDuration
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment
import k5.h
import k5.w_2

class StenPlayerListener(
    val fragment: StenCardQuestionFragment) : w_2.a_2 {

    /**
     * Playback errors are only logged; the UI is not changed.
     */
    override fun t(error: h) {
        Log.e("ExoPlayer", "Error: ${error.message}")
    }

    override fun x(playbackState: Int, playWhenReady: Boolean) {
        // 播放监听
        when (playbackState) {
            1 -> Log.d("ExoPlayer", "State: IDLE")
            2 -> Log.d("ExoPlayer", "State: BUFFERING")
            3 -> {
                Log.d("ExoPlayer", "State: READY")
                // The duration is known only once the player is ready, so the seek bar range and
                // total time label are set here.
                fragment.binding.seekBar.max = fragment.player.duration.toInt()
                fragment.binding.durationText.text = fragment.player.duration.formatDuration()
                if (playWhenReady) {
                    fragment.binding.playButton.setImageResource(R.mipmap.icon_paly_pause)
                } else {
                    fragment.binding.playButton.setImageResource(R.mipmap.icon_speak_bigplay)
                }
            }
            4 -> {
                fragment.binding.playButton.setImageResource(R.mipmap.icon_speak_bigplay)
                // 2为单条播放  1自动下一条
                if (fragment.cardActivity.playMode == 2) {
                    // Mode 2 seeks back to the start of the same item and plays it again.
                    fragment.player.f(fragment.player.i(), 0L)
                    fragment.player.j(true)
                } else if (1 == fragment.cardActivity.playMode) {
                    with(fragment.cardActivity) {
                        // Mode 1 moves to the next page only when one exists, so the last card
                        // just stops.
                        if (playMode == 1 &&
                            pagerAdapter.itemCount > binding.viewPager.currentItem + 1) {
                            binding.viewPager.currentItem += 1
                            // Marks the page change as automatic rather than a user swipe.
                            autoSwitched = true
                        }
                    }
                }
            }
        }
    }
}
