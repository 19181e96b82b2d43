/*
 * Shows one free class's chapters with a video player, the other free classes, the paid classes
 * and the class's PDF materials. initData reads the class lists from the Intent, resumes the saved
 * chapter and asks the view model for materials. The results come back through fourthLiveData,
 * which initLister observes and feeds to pdfAdapter. initView attaches the adapters and the shared
 * horizontal layout manager. A right-edge pull on the refresh layout opens the full chapter list,
 * and onPause stops playback and clears every chapter's playing flag.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import analysis.ui.LiveDataObserver
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.WeChatHelper
import app.listener.FreeClassClickListener
import app.ui.binding.VideoLessonBinding
import app.ui.click.IndexedClickListener
import app.ui.handlers.HorizontalRefreshHeader
import app.viewmodel.CourseCenterViewModel
import app.viewmodel.SubjectCourseFetcher
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.bean.ZlBean
import com.zaldaren.cpa.widget.ScrollLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xiao.free.horizontalrefreshlayout.RefreshCallBack

class ClassInfoListNewActivity : BaseVmActivity<CourseCenterViewModel>() {

    /**
     * Holds the free classes from the Intent; the selected one is taken out in initData, so only
     * the others remain here.
     */
    private var freeClassList = ArrayList<FreeClassBean>()
    /**
     * Position of the selected class in the Intent's "allData" list, defaulting to 0.
     */
    private var clickIndex = 0
    private var goodClassList = ArrayList<CurriculumClassBean>()
    var currentClass: FreeClassBean? = null
    /**
     * String form of the first chapter's type, set in initData.
     */
    var currentType = "1"
    private val binding by lazy {
        VideoLessonBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_class_info_list_new,
                null,
                false
            )
        )
    }
    val tabAdapter by lazy {
        WeChatHelper(this)
    }
    val goodClassAdapter by lazy {
        CurriculumGoodClassAdapter(this)
    }
    private val pdfAdapter by lazy {
        PdfAdapter(this)
    }
    private val otherFreeAdapter by lazy {
        ClassInfoFreeAdapter(this)
    }
    val courseAdapter by lazy {
        CurriculumClassAdapter(this)
    }

    override fun initData() {
        // Both list extras are forced non-null, so opening this screen without "allData" or
        // "mGoodClass" throws.
        freeClassList = intent.getParcelableArrayListExtra<FreeClassBean>("allData")!!
        goodClassList = intent.getParcelableArrayListExtra<CurriculumClassBean>("mGoodClass")!!
        clickIndex = intent.getIntExtra("clickIndex", 0)
        // Taken before the removal below, so with clickIndex 2 this is the third class and the
        // list shrinks by one.
        currentClass = freeClassList[clickIndex]
        freeClassList.removeAt(clickIndex)// 把当前的移除
        otherFreeAdapter.setList(freeClassList)
        // Runs in step with the forEach below, so it equals the position of the current chapter.
        var index = 0
        // 读取是否有播放过
        val tempIndex = SPUtils.getInstance()
            .getInt(currentClass!!.dictLabel + "_" + currentClass!!.dictValue, 0)
        // Only the chapter whose position equals the saved index is flagged and played; for
        // example, a saved 2 among five chapters plays the third. A saved index past the end plays
        // nothing.
        currentClass!!.tcourses.forEach {
            if (tempIndex == index) {
                it.playFlag = true
                playVideo(it)
                binding.chapterList.smoothScrollToPosition(tempIndex)
            } else {
                it.playFlag = false
            }
            index++
        }
        courseAdapter.setList(currentClass!!.tcourses)
        // Throws if the class has no chapters; the first chapter's type selects which materials
        // are fetched.
        val type = currentClass!!.tcourses[0].type
        currentType = type.toString()
        // The fetch result is delivered to fourthLiveData, which the observer in initLister feeds
        // to pdfAdapter.
        mViewModel.launch(
            SubjectCourseFetcher(
                mViewModel,
                type,
                currentClass!!.dictValue, null
            ), mViewModel.fourthLiveData, false
        )
        binding.filterLayout.setOnClickListener(FreeClassClickListener(this, 0))
        goodClassAdapter.setList(goodClassList)
        binding.questionList.apply {
            goodClassAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Passes the tapped paid class as "clickBean", read by position from
                    // goodClassAdapter's data.
                    startActivity(Intent(this@ClassInfoListNewActivity, GoodClassInfoActivity::class.java).apply {
                        putExtra("clickBean", goodClassAdapter.data[position])
                    })
                }
            })
            adapter = goodClassAdapter
        }
    }

    override fun initLister() {
        binding.courseLayout.setOnClickListener(
            ClickDispatcher2(this, 18)
        )
        mViewModel.fourthLiveData.observe(this, LiveDataObserver(7) {
            // The value is treated as a list of ZlBean; the empty and non-empty branches set both
            // views to opposite visibilities.
            if ((it as List<*>).isEmpty()) {
                binding.emptyLayout.visibility = View.GONE
                binding.noteList.visibility = View.GONE
            } else {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.noteList.visibility = View.VISIBLE
                pdfAdapter.setList(it as List<ZlBean>)
            }
        })
        binding.emptyLayout.setOnClickListener(IndexedClickListener(this, 14))
        binding.noticeLayout.setOnClickListener(ClickDispatcher(this, 12))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 课程列表与刷新布局共用同一个横向LayoutManager
        val manager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.chapterList.apply {
            layoutManager = manager
            adapter = courseAdapter
        }
        binding.noteList.apply {
            pdfAdapter.setOnItemClickListener(PdfItemClickListener(pdfAdapter, this@ClassInfoListNewActivity))
            adapter = pdfAdapter
        }
        binding.refreshLayout.apply {
            setLayoutManager(manager)
            // The same manager instance is given to chapterList above, so both views follow one
            // scroll state.
            setItemSize(4)
        }
        binding.courseList.apply {
            layoutManager = ScrollLinearLayoutManager(this@ClassInfoListNewActivity)
            adapter = otherFreeAdapter
        }
        binding.chapterList.addItemDecoration(ItemSpacingDecoration())
        // Both delays start together, so the tip animates in after 2 s and back out after 6 s.
        // Running in lifecycleScope cancels them if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            binding.floatingTip.animator.start()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(6000)
            binding.floatingTip.animator.reverse()
        }
        binding.floatingTip.setOnClickListener(FreeClassClickListener(this, 1))
        binding.refreshLayout.setRefreshHeader(HorizontalRefreshHeader(this), 1)//设置Header的布局
        binding.refreshLayout.setRefreshCallback(object : RefreshCallBack {
            override fun onLeftRefreshing() {
            }

            // Ends the refresh indicator before leaving, then passes the current chapter list as
            // "kclb" and the class label as "name".
            override fun onRightRefreshing() {
                binding.refreshLayout.onRefreshComplete()
                startActivity(Intent(this@ClassInfoListNewActivity, KjFreeClassListActivity::class.java).apply {
                    putParcelableArrayListExtra(
                        "kclb",
                        courseAdapter.data as ArrayList<CurriculumClassBean>
                    )
                    putExtra("name", currentClass!!.dictLabel)
                })
            }

        })
    }

    override fun layoutView(): View {
        return binding.root
    }

    /**
     * Loads the cover into the poster first, then sets up the video URL with an empty title and
     * starts playback.
     */
    fun playVideo(item: CurriculumClassBean) {
        Glide.with(this).load(item.videoCover)
            .into(binding.videoPlayer.posterImageView)
        binding.videoPlayer.setUp(item.video, "")
        binding.videoPlayer.startVideo()
    }

    override fun onPause() {
        super.onPause()
        // Clears every chapter's flag and redraws the whole list so no chapter still shows as
        // playing after playback stops.
        Jzvd.releaseAllVideos()
        courseAdapter.data.forEach {
            it.playFlag = false
        }
        courseAdapter.notifyDataSetChanged()
    }

    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            val itemCount = state.itemCount
        }
    }

    // 课程PDF点击事件
    class PdfItemClickListener(
        private val pdfAdapter: PdfAdapter,
        private val activity: ClassInfoListNewActivity
    ) :
        OnItemClickListener {
        /**
         * Reads the item from the captured pdfAdapter rather than the callback's adapter, then
         * opens MyPdfActivity with its annex URL and title.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = pdfAdapter.getItem(position)
            activity.startActivity(Intent(activity.mContext, MyPdfActivity::class.java).apply {
                putExtra("pdfUrl", item.annex)
                putExtra("titleStr", item.title)
            })
        }
    }
}
