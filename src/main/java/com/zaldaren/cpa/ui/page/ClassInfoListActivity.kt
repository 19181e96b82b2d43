/*
 * Shows the courses of opened classes grouped under category headers, with one tab per category, a
 * video player for the clicked course and a floating contact badge. The category list and the
 * clicked course arrive as intent extras; the course list arrives from the view model through
 * firstLiveData, whose observer rebuilds sectionData, the list shared with the adapter. Tab
 * selection scrolls the list to the matching header, and list scrolling selects the matching tab
 * through posted tasks. The flags currentTabIndex, syncTabOnScroll, pendingScroll and
 * scrollTargetPosition coordinate these two directions so that one does not re-trigger the other.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.ModelTypeBean
import com.zaldaren.cpa.bean.OriginalSection
import app.data.AppConstants as Constants
import com.zaldaren.cpa.databinding.ActivityClassInfoListBinding
import app.ui.handlers.TabSelectedCallback
import app.ui.handlers.TargetSmoothScroller
import app.data.WeChatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listener.ClassInfoTabSelectTask
import app.listener.ClassInfoTouchListener
import app.listener.TabSelectOrBufferTask
import app.viewmodel.CourseCenterViewModel
import app.viewmodel.CourseListContinuation

/**
 *功能描述：开通班级列表
 */
class ClassInfoListActivity : BaseVmActivity<CourseCenterViewModel>() {
    /**
     * Tab labels in tab order, so indexOf(label) gives the tab position; a label with no tab
     * yields -1.
     */
    val tabLabels: ArrayList<String> = ArrayList()
    /**
     * Backing list handed to the adapter's constructor; it is cleared and refilled in place and
     * then announced with notifyDataSetChanged.
     */
    val sectionData = ArrayList<OriginalSection>()
    val sectionAdapter: ClassInfoSectionAdapter by lazy {
        ClassInfoSectionAdapter(this, sectionData)
    }
    /**
     * Last tab position the list and tabs were synced to; onTabSelected and the posting code
     * compare against it to skip redundant work.
     */
    var currentTabIndex = 0
    /**
     * While false, onScrolled ignores movement, so a scroll started by a tab click does not
     * reselect tabs midway; onTabSelected sets it false.
     */
    var syncTabOnScroll = false
    /**
     * When true, the next scroll-state change runs a correction pass toward scrollTargetPosition
     * and clears this flag first.
     */
    var pendingScroll = false
    var scrollTargetPosition = 0
    /**
     * Course passed in as "clickBean"; it drives the highlighted item (playFlag), the initial
     * scroll, the tab selection and the video.
     */
    var clickedClassBean: CurriculumClassBean? = null
    var modelTypes: ArrayList<ModelTypeBean>? = null
    /**
     * One scroller reused for every programmatic scroll; each use sets targetPosition before
     * starting it.
     */
    val smoothScroller: TargetSmoothScroller by lazy {
        TargetSmoothScroller(mContext)
    }
    val viewBinding: ActivityClassInfoListBinding by lazy {
        ActivityClassInfoListBinding.inflate(layoutInflater)
    }

    val pageHelper: WeChatHelper by lazy {
        WeChatHelper(this)
    }
    /**
     * The extras are read here because initView and initData use modelTypes and clickedClassBean.
     */
    override fun layoutView(): View {
        modelTypes = intent.getParcelableArrayListExtra("typeDatas")
        clickedClassBean = intent.getParcelableExtra("clickBean")
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (modelTypes != null) {
            for (typeBean in modelTypes!!) {
                // The "推荐" category gets no tab, so its items later map to tab index -1.
                if (typeBean.dictLabel != "推荐") {
                    val tabLayout = viewBinding.curriculumTablayout
                    val tab = viewBinding.curriculumTablayout.newTab()
                    tab.text = typeBean!!.dictLabel
                    tabLabels.add(typeBean!!.dictLabel)
                    tabLayout.addTab(tab)
                }
            }
        }
        // Both coroutines count from the same moment: the badge animates in at 2 s and reverses at
        // 6 s, and lifecycleScope cancels them if the screen is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            viewBinding.ftClass.animator.start()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(6000)
            viewBinding.ftClass.animator.reverse()
        }
        viewBinding.ftClass.close.setOnClickListener {
            viewBinding.ftClass.bg.visibility = View.GONE
            viewBinding.ftClass.visibility = View.GONE
        }
        viewBinding.ftClass.setOnClickListener {
            pageHelper.startWeChat(Constants.DEFAULT_SERVICE_ACCOUNT)
        }
        // Header rows do nothing; an owned course sets the study flag and closes this screen, and
        // any other course opens its detail page only when PROFILE_CONTENT_SHOW_FLAG allows it.
        sectionAdapter.setOnItemClickListener { _, _, position ->
            val section = sectionAdapter.data[position]
            if (!section.isHeader) {
                val classBean = section.bean as CurriculumClassBean
                if (classBean.userCourse) {
                    SPUtils.getInstance().put(
                        Constants.IS_CLICK_TODAY_STUDY,
                        true
                    ) // 标识需要跳转学习任务
                    finish()
                } else {
                    if (Constants.PROFILE_CONTENT_SHOW_FLAG) {
                        startActivity(
                            Intent(
                                this@ClassInfoListActivity,
                                GoodClassInfoActivity::class.java
                            ).apply {
                                putExtra("clickBean", classBean)
                                // The same category list is forwarded so the detail page can build
                                // its own tabs.
                                putParcelableArrayListExtra("typeDatas", modelTypes)
                            })
                    } else {
                        ToastUtils.showShort("功能暂不可用，请前往微信咨询进行购买！")
                    }

                }
            }
        }

        viewBinding.rvClass.adapter = sectionAdapter
        viewBinding.rvClass.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Spacing applies only to course rows: for a group of three, indexChildren 0, 1, 2
                // gives top gaps of 0, 16 and 16 dp, and only the third gets the 8 dp bottom gap.
                val position = parent.getChildLayoutPosition(view)
                val data = sectionAdapter.data[position]
                if (!data.isHeader) {
                    if (data.indexChildren != 0) {
                        outRect.top = getDp(16)
                    }
                    if (data.childrenLast) {
                        outRect.bottom = getDp(8)
                    }
                }

            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing video when the screen loses focus.
        Jzvd.releaseAllVideos();
    }

    override fun initLister() {
        viewBinding.llBack.setOnClickListener {
            finish()
        }
        mViewModel.firstLiveData.observe(this) { it ->
            sectionData.clear()

            // 1. 按 dictLabel 分组（保持原数据顺序）
            val grouped = linkedMapOf<String?, MutableList<CurriculumClassBean>>()
            // A linked map keeps groups in first-seen order: labels A, B, A give group A with
            // items 1 and 3, then group B with item 2.
            for (item in it) {
                val key = item.dictLabel
                grouped.getOrPut(key) { mutableListOf() }.add(item)
            }
            // Running counter over headers and items together, so each section's allIndexChild
            // equals its position in sectionData.
            var allIndexChild = 0
            // 2. 遍历分组，构建 section 数据
            for ((label, items) in grouped) {
                // 2.1 添加分组标题
                sectionData.add(OriginalSection(true, label).apply {
                    this.allIndexChild = allIndexChild
                    allIndexChild++
                })
                // 2.2 添加分组内条目
                items.forEachIndexed { index, bean ->
                    sectionData.add(OriginalSection(false, bean).apply {
                        this.indexChildren = index
                        // Marks the group's final item so the decoration adds the bottom gap
                        // there.
                        this.childrenLast = (index == items.size - 1)
                        this.allIndexChild = allIndexChild
                        allIndexChild++
                        //判断是否位选中
                        playFlag = clickedClassBean != null && clickedClassBean!!.id == bean.id
                    })
                }
            }
            // A full refresh is used because the whole list was rebuilt.
            sectionAdapter.notifyDataSetChanged()

            //点击的课程不为null的话，点击的课程滚动到可视区域
            if (clickedClassBean != null) {
                // Finds the first course row whose id matches the clicked course and scrolls the
                // list to it.
                for ((index, item) in sectionData.withIndex()) {
                    val single = sectionData[index]
                    if (single.isHeader) continue
                    val itemBean = single.bean as CurriculumClassBean
                    if (clickedClassBean!!.id == itemBean.id) {
                        smoothScroller.targetPosition = index
                        viewBinding.rvClass.layoutManager?.startSmoothScroll(smoothScroller)
                        break
                    }
                }
            }
        }

        // 1. Tab 点击 → 滚动列表
        viewBinding.curriculumTablayout.addOnTabSelectedListener(object : TabSelectedCallback() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                syncTabOnScroll = false
                // Ignores tab events before data loads and reselection of the already-synced tab.
                if (sectionAdapter.data.isEmpty()) return
                if (currentTabIndex == tab.position) return
                // 找到对应标签的头部位置
                for ((i, section) in sectionData.withIndex()) {
                    // A header's bean holds its label string, so matching it against the tab label
                    // finds that category's header row.
                    if (sectionData[i].isHeader && sectionData[i].bean as String == tabLabels[tab.position]) {
                        smoothScroller.targetPosition = i
                        viewBinding.rvClass.layoutManager?.startSmoothScroll(smoothScroller)
                        // Updated only when a matching header exists, so a tab without a header
                        // leaves the cached index unchanged.
                        currentTabIndex = tab.position
                        break
                    }
                }
            }
        })
        // 2. RecyclerView 滚动 → 同步标签
        viewBinding.rvClass.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (!syncTabOnScroll) return
                val layoutManager = viewBinding.rvClass.layoutManager as LinearLayoutManager
                val firstIndex = layoutManager.findFirstVisibleItemPosition()
                if (sectionAdapter.data.isEmpty()) return
                val section = sectionAdapter.data[firstIndex]
                // Headers carry the label directly, and course rows supply theirs through
                // dictLabel.
                val label =
                    if (section.isHeader) "${section.bean}" else (section.bean as CurriculumClassBean).dictLabel
                val tabIndex = tabLabels.indexOf(label)

                if (currentTabIndex != tabIndex) {
                    // The tab change is posted to the TabLayout rather than applied inside the
                    // scroll callback.
                    val task = TabSelectOrBufferTask(this@ClassInfoListActivity, tabIndex, 0)
                    viewBinding.curriculumTablayout.post(task)
                }

                // ⑤ 更新缓存
                currentTabIndex = tabIndex
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Correction pass: for example, with rows 5 to 10 visible, target 7 is the third
                // child, and scrolling by its top brings it to the top edge.
                if (pendingScroll) {
                    pendingScroll = false
                    val layoutManager =
                        viewBinding.rvClass.layoutManager as LinearLayoutManager
                    val target = scrollTargetPosition
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    when {
                        // A target at or above the first visible row is scrolled to directly.
                        target <= firstVisible -> {
                            // 目标在屏幕上方：直接平滑滚动
                            rv.smoothScrollToPosition(target)
                        }
                        // 目标在可视区时，计算 dy 丝滑平移
                        target <= lastVisible -> {
                            val offset = rv.getChildAt(target - firstVisible).top
                            rv.smoothScrollBy(0, offset)
                        }
                        // 目标在屏幕下方：先平滑滚动，滚动状态变化后再次校正
                        else -> {
                            rv.smoothScrollToPosition(target)
                            scrollTargetPosition = target
                            pendingScroll = true
                        }
                    }
                }
            }
        })

        // The activity is handed over so the listener can reach its fields and flags.
        viewBinding.rvClass.setOnTouchListener(ClassInfoTouchListener(this))
    }

    override fun initData() {
        // With a clicked course, its video starts and its category tab is selected before the list
        // loads.
        clickedClassBean?.let {
            setupVideo(it)
            scrollTabToClass(it)//滚动到点击课程所在标签
        }
        // Results arrive in the firstLiveData observer set up in initLister.
        mViewModel.launch(CourseListContinuation(mViewModel, null, null), mViewModel.firstLiveData, true)
    }

    /** 滚动 Tab 到指定课程 */
    fun scrollTabToClass(classBean: CurriculumClassBean) {
        val tabIndex = tabLabels.indexOf(classBean.dictLabel)
        // The select task is posted only when the course's tab differs from the cached one.
        if (currentTabIndex != tabIndex) {
            val task = ClassInfoTabSelectTask(this, tabIndex)
            viewBinding.curriculumTablayout.post(task)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    fun setupVideo(bean: CurriculumClassBean) {
        // The poster shows the cover image until playback starts.
        Glide.with(this).load(bean.videoCover).into(viewBinding.jzClass.posterImageView)
        viewBinding.jzClass.setUp(bean.video, "")
        viewBinding.jzClass.startVideo()
    }
}
