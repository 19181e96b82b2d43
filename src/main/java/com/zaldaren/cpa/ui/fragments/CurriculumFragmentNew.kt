/*
 * Shows two course lists, premium courses in rvSofe2 and free courses in rvFree, for a selected
 * tab id. CourseCenterViewModel loads them, and the results come back through two LiveData
 * streams. The first load runs once per view lifetime from onResume, and pull-to-refresh reloads
 * the tab that was last requested. The refresh spinner stops when the free-course list arrives or
 * when the base class reports an error. Videos in the free list are released on pause, on view
 * destruction and when the playing row detaches, and exposure is reported when scrolling comes to
 * rest.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.applyRefreshColors
import app.listeners.CurriculumCheckListener
import app.valvizo.ExposureTracker
import app.ui.binding.FragmentCurriculumNewBinding
import app.viewmodel.CourseCenterViewModel
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.ui.page.GoodClassInfoActivity

class CurriculumFragmentNew : BaseVmFragment<CourseCenterViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val ZERO_TAG=0
    }
    /**
     * Tab id kept as a string; loadCourses overwrites it, and onRefresh treats "1" as id 1 and any
     * other value as id 2.
     */
    private var selectedTab = "1"
    val courseAdapter by lazy { GoodClassAdapter(this) }

    val recommendAdapter by lazy { FreeClassAdapter(this) }

    val binding by lazy {
        FragmentCurriculumNewBinding.inflate(layoutInflater)
    }

    /**
     * Reloads the tab that was last requested and scrolls the outer NestedScrollView back to the
     * top; the list scroll positions are left as they are.
     */
    override fun onRefresh() {
        if ("1" == selectedTab) {
            loadCourses(1)
            binding.mNestedScrollView.scrollTo(0, 0)
        } else {
            loadCourses(2)
            binding.mNestedScrollView.scrollTo(0, 0)

        }
    }

    /**
     * Guards the one-time first load in onResume; onDestroyView resets it so that a recreated view
     * loads again.
     */
    var hasLoaded = false

    /**
     * Records the tab and then starts both requests; the results arrive later through
     * secondLiveData and thirdLiveData, which initLister observes.
     */
    fun loadCourses(selectedId: Int) {
        selectedTab = selectedId.toString()
        //精品网课相关列表
        mViewModel.fetchSelectedGoodCourses(selectedId)
        //免费精炼课
        mViewModel.fetchFreeCourses(selectedId)
    }


    override fun initData() {

    }

    /**
     * Clears the spinner before delegating, so a failed request does not leave the refresh
     * animation running.
     */
    override fun errorData(bean: ErrorResultBean?) {
        binding.refreshlayout.isRefreshing = false
        super.errorData(bean)
    }

    /**
     * Only the free-course observer turns the spinner off, so a refresh counts as finished when
     * that list arrives, whether or not the premium list has arrived yet.
     */
    override fun initLister() {
        binding.refreshlayout.setOnRefreshListener(this)
        // 处理精品网课列表数据
        mViewModel.secondLiveData.observe(viewLifecycleOwner) { courses ->
            courseAdapter.setNewData(courses)
        }
        // 处理推荐列表数据
        mViewModel.thirdLiveData.observe(viewLifecycleOwner) { recommendList ->
            recommendAdapter.setNewData(recommendList)
            binding.refreshlayout.isRefreshing = false  // 请求刷新完成后关闭动画
        }
        //返回顶部
        binding.llAll.setOnClickListener {
            // Scroll-to-top does nothing while a refresh is still running.
            if (binding.refreshlayout.isRefreshing) return@setOnClickListener
            // ZERO_TAG serves here as adapter position 0, the first premium course.
            binding.rvSofe2.scrollToPosition(ZERO_TAG)
            binding.mNestedScrollView.scrollTo(0, 0)
        }
        // RadioGroup选择器
        binding.radioGroup.setOnCheckedChangeListener(CurriculumCheckListener(this))
        // Stops the playing video when its row leaves the window, unless that player is
        // fullscreen.
        binding.rvFree.addOnChildAttachStateChangeListener(VideoDetachListener())
        // 添加滑动监听器
        binding.rvFree.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager
                // Reports exposure only after scrolling stops, passing the visible range, for
                // example positions 3 to 7, and only for a LinearLayoutManager.
                if (layoutManager is LinearLayoutManager && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleFirstPosition = layoutManager.findFirstVisibleItemPosition()
                    val visibleLastPosition = layoutManager.findLastVisibleItemPosition()
                    // 调用曝光工具类方法进行上报
                    ExposureTracker.reportExposure(recyclerView, visibleFirstPosition, visibleLastPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    if (dy != ZERO_TAG) {
                        val listView = binding.rvFree
                        val visibleFirstPosition = layoutManager.findFirstVisibleItemPosition()
                        val visibleLastPosition = layoutManager.findLastVisibleItemPosition()
                        ExposureTracker.videoReleased.run {
                            Jzvd.TAG
                        }
                    }
                }
            }
        })

    }

    override fun initView(rootView: View) {
        val refreshLayout = binding.refreshlayout
        refreshLayout.applyRefreshColors()

        // The click listener is set before the adapter is attached; the clicked row's item goes to
        // GoodClassInfoActivity as the "clickBean" extra.
        with(binding.rvSofe2) {
            courseAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val intent = Intent(requireContext(), GoodClassInfoActivity::class.java)
                    intent.putExtra("clickBean", courseAdapter.data[position])
                    startActivity(intent)
                }
            })
            adapter = courseAdapter
        }
        binding.rvFree.run {
            adapter = recommendAdapter
        }
    }

    override fun layoutId() = R.layout.fragment_curriculum_new

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasLoaded = false
        // Stops every Jzvd player and sets the shared ExposureTracker.videoReleased flag, the same
        // as onPause does.
        Jzvd.releaseAllVideos()
        ExposureTracker.videoReleased = true
    }

    override fun onPause() {
        super.onPause()
        // Playback does not continue in the background; each pause releases all videos and sets
        // videoReleased.
        Jzvd.releaseAllVideos()
        ExposureTracker.videoReleased = true
    }

    override fun onResume() {
        super.onResume()
        // Loads tab 1 only on the first visible resume of this view; a hidden fragment waits, and
        // hasLoaded makes later resumes skip the load.
        if (!hasLoaded && !isHidden) {
            loadCourses(1)
            hasLoaded = true
        }
    }


}
