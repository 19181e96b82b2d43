/*
 * Plays one video whose address and title arrive as intent extras, and keeps the page registered
 * with ActivityStack from onCreate to onDestroy. onCreate binds the layout, sets up and starts the
 * player, then launches two main-dispatcher coroutines that run CaseVideoStartAction and
 * CaseVideoReverseAction against this activity. The back bar follows screen orientation through
 * onConfigurationChanged. Every Jzvd player is released on pause and again on stop.
 */
package com.zaldaren.cpa.ui.page

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import binding.CaseVideoPlayBinding
import cn.jzvd.Jzvd
import com.zaldaren.cpa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.ActivityStack
import app.data.WeChatHelper
import app.listener.CaseVideoReverseAction
import app.listener.CaseVideoStartAction

class CaseVideoPlayActivity : AppCompatActivity() {

    val binding by lazy { CaseVideoPlayBinding.inflate(layoutInflater) }
    val presenter by lazy { WeChatHelper(this) }
    private var videoUrl: String? = ""
    private var videoTitle: String? = ""

    /**
     * Android calls this only when the activity declares that it handles orientation changes
     * itself; otherwise the activity is recreated and onCreate runs again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.llBack.visibility = View.GONE
        } else {
            binding.llBack.visibility = View.VISIBLE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.instance.addActivity(this)
        setContentView(binding.root)
        //隐藏当前页面的actionbar
        actionBar?.hide()
        // Either extra may be missing; a null or empty title leaves the layout's own text in
        // tv_v_title.
        videoUrl = intent.getStringExtra("vUrl")
        videoTitle = intent.getStringExtra("vTitleStr")
        val tvVTitle = findViewById<TextView>(R.id.tv_v_title)
        if (!TextUtils.isEmpty(videoTitle)) {
            tvVTitle.text = videoTitle
        }
        // The player's own title is set to an empty string, because the title is shown in
        // tv_v_title instead.
        binding.videoView.setUp(videoUrl, "")
        binding.videoView.startVideo()

        // Each action runs in its own coroutine, so one that suspends does not hold back the
        // other, and both are cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            CaseVideoStartAction(this@CaseVideoPlayActivity)()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            CaseVideoReverseAction(this@CaseVideoPlayActivity)()
        }
        //返回事件处理
        binding.llBack.setOnClickListener { finish() }
        binding.tip.setOnClickListener {
            presenter.addTutor()
        }
        binding.tip.setOnClickListener {
            presenter.addTutor()
        }
        // The tip fades over 300 ms and is set invisible only when the fade ends, so during the
        // fade it still takes taps.
        binding.tip.close.setOnClickListener {
            binding.tip.animate().setDuration(300).alpha(0f).withEndAction {
                binding.tip.isVisible = false
            }.start()
        }
    }

    override fun onDestroy() {
        // Pairs with addActivity in onCreate.
        ActivityStack.instance.removeActivity(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // startVideo is called only in onCreate, so nothing in this class restarts playback after
        // these releases when the page returns.
        Jzvd.releaseAllVideos();
    }

    override fun onStop() {
        super.onStop()
        Jzvd.releaseAllVideos();
    }
}
