/*
 * Releases all Jzvd playback when a RecyclerView row detaches and that row's NewMyJzvdStdTiktok
 * player holds the URL now playing, unless that player is in fullscreen. Rows with no
 * R.id.videoplayer view, and rows holding a different URL, are ignored.
 */
package com.zaldaren.cpa.ui.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.zaldaren.cpa.R
import com.zaldaren.cpa.widget.NewMyJzvdStdTiktok

/**
 * 监听Item销毁
 */
 class VideoDetachListener :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {}
    override fun onChildViewDetachedFromWindow(view: View) {
        val jzVideoPlayer = view.findViewById<NewMyJzvdStdTiktok>(R.id.videoplayer)
        if (jzVideoPlayer != null) {
            if (Jzvd.CURRENT_JZVD != null &&
                jzVideoPlayer!!.jzDataSource.containsTheUrl(
                    Jzvd.CURRENT_JZVD.jzDataSource.currentUrl
                )
            ) {
                val currentJzvd: Jzvd? = Jzvd.CURRENT_JZVD
                if (currentJzvd != null && currentJzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos()
                }
            }
        }
    }
}
