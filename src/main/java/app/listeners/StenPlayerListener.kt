/*
 * Follows ExoPlayer events for a StenCardQuestionFragment's audio and logs errors and each
 * playback state. When ready, it sets the seek bar range, the duration text and the play/pause
 * icon. When playback ends, it resets the icon, and the host activity's pageSize decides whether
 * to replay the card or move the pager on.
 */
package app.listeners

import android.util.Log
import app.data.formatDuration
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

class StenPlayerListener(
    val fragment: StenCardQuestionFragment) : Player.EventListener {

    override fun onPlayerError(error: ExoPlaybackException) {
        Log.e("ExoPlayer", "Error: ${error.message}")
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 播放监听
        when (playbackState) {
            // The values 1 to 4 are ExoPlayer's STATE_IDLE, STATE_BUFFERING, STATE_READY and
            // STATE_ENDED.
            1 -> Log.d("ExoPlayer", "State: IDLE")
            2 -> Log.d("ExoPlayer", "State: BUFFERING")
            3 -> {
                Log.d("ExoPlayer", "State: READY")
                // The duration is in milliseconds and is truncated to Int for the seek bar's max.
                fragment.binding.seekBar.max = fragment.player.duration.toInt()
                fragment.binding.durationText.text = formatDuration(fragment.player.duration)
                if (playWhenReady) {
                    fragment.binding.ivPlayAudio.setImageResource(R.mipmap.icon_paly_pause)
                } else {
                    fragment.binding.ivPlayAudio.setImageResource(R.mipmap.icon_speak_bigplay)
                }
            }
            4 -> {
                fragment.binding.ivPlayAudio.setImageResource(R.mipmap.icon_speak_bigplay)
                // 2为单条播放  1自动下一条
                if (fragment.cardActivity.pageSize == 2) {
                    // Seeking to position 0 of the current window and setting playWhenReady
                    // replays the same card.
                    fragment.player.seekTo(fragment.player.currentWindowIndex, 0L)
                    fragment.player.playWhenReady = true
                } else if (1 == fragment.cardActivity.pageSize) {
                    with(fragment.cardActivity) {
                        if (pageSize == 1 &&
                            pagerAdapter.itemCount > binding.vpCardQuestion.currentItem + 1) {
                            binding.vpCardQuestion.currentItem += 1
                            userScrolling = true
                        }
                    }
                }
            }
        }
    }
}
