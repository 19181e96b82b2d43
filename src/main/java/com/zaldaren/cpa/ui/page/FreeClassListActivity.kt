/*
 * Lists free courses passed in the intent, opens a detail screen for a tapped row, and handles
 * inline video playback and exposure tracking. initData fills the adapter from the "allData" extra
 * and keeps "mGoodClass" to forward on click. The scroll listener reports the visible range to
 * ExposureTracker once scrolling stops. The detach and pause handlers release the Jzvd players.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.widget.NewMyJzvdStdTiktok
import app.viewmodel.CourseCenterViewModel
import app.ui.binding.CourseListBinding
import app.valvizo.ExposureTracker
import app.data.setBackClickListener
import app.data.clearToolbarRight
import app.data.setToolbarTitle

class FreeClassListActivity :
    BaseVmActivity<CourseCenterViewModel>() {

    private val viewBinding: CourseListBinding by lazy {
        CourseListBinding.inflate(layoutInflater)
    }

    private val adapter: FreeClassListAdapter by lazy {
        FreeClassListAdapter(this)
    }

    private var allClasses: ArrayList<FreeClassBean> = arrayListOf()
    private var goodClasses: ArrayList<CurriculumClassBean> = arrayListOf()

    override fun initData() {
        // Both extras are dereferenced with !!, so starting this activity without either list
        // throws here.
        allClasses =
            intent.getParcelableArrayListExtra("allData")!!
        goodClasses =
            intent.getParcelableArrayListExtra("mGoodClass")!!
        adapter.setNewData(allClasses)
    }

    override fun initLister() {
        viewBinding.itemList.addOnChildAttachStateChangeListener(FreeClassAttachListener())
        viewBinding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    // Exposure is reported only when scrolling settles, using the first and last
                    // visible adapter positions.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                        ExposureTracker.trackExposure(recyclerView,firstVisibleItemPosition,lastVisibleItemPosition )
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    if (dy != 0) {
                        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                    }
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.itemList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                // Only the last row gets getDp(60) of extra bottom space; in a 10-item list that
                // is position 9.
                if (itemPosition == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = getDp(60)
                }
            }
        })
        viewBinding.itemList.adapter = adapter.apply {
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.data as ArrayList<FreeClassBean>
                startActivity(Intent(this@FreeClassListActivity, ClassInfoListNewActivity::class.java).apply {
                    putParcelableArrayListExtra("allData", data)
                    putExtra("clickIndex", position)
                    putParcelableArrayListExtra("mGoodClass", goodClasses)
                })
            }
        }
        viewBinding.prToolbar.toolbar.apply {
            setBackClickListener { onBackPressed() }
            clearToolbarRight()
            setToolbarTitle("免费课程")
        }
    }

    override fun layoutView(): View = viewBinding.root

    private class FreeClassAttachListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {}
        override fun onChildViewDetachedFromWindow(view: View) {
            val jzvdStd: NewMyJzvdStdTiktok =
                (view.findViewById<View>(R.id.videoplayer) ?: return) as NewMyJzvdStdTiktok
            // When the detached row's player holds the URL that is currently playing, every video
            // is released, so playback stops once its row leaves the screen. A player in
            // fullscreen keeps running.
            if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
            ) {
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets the tracker's paused flag and releases every player so no video keeps playing once
        // the activity is paused.
        ExposureTracker.paused = true
        Jzvd.releaseAllVideos()
    }
}
