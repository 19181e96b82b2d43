package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import cn.bingoogolapple.bgabanner.BGABanner
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.PopListObserver
import com.zaldaren.cpa.bean.PopListBean
import databinding.CurriculumBinding
import adapters.BannerAdapter
import viewmodel.CurriculumViewModel
import widget.CurriculumPopup
import widget.SwipeRefreshHelper

/**
 * 课程
 */
class CurriculumFragment : BaseVmFragment<CurriculumViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private val popup: CurriculumPopup by lazy { CurriculumPopup(requireContext()) }
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val popList = ArrayList<PopListBean>()
    /**
     * The adapter wraps popList itself, so filling popList in place changes what the tabs show.
     */
    private val tabAdapter: TabAdapter by lazy { TabAdapter(this, popList) }

    private var loaded = false

    /**
     * The binding is inflated without a parent and returned from onCreateView, so layoutId is not
     * what gets inflated here.
     */
    val binding: CurriculumBinding by lazy { CurriculumBinding.inflate(layoutInflater, null, false) }

    override fun layoutId(): Int {
        return R.layout.fragment_curriculum
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    /**
     * The pop list and the curriculum load once per view, when visible. The flag is reset in
     * onDestroyView so a recreated view loads again.
     */
    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            mViewModel.loadPopList(false)
            mViewModel.loadCurriculum(false)
            loaded = true
        }
    }

    override fun initData() {
    }

    override fun initView(rootView: View) {
        binding.refreshLayout.run {
            SwipeRefreshHelper.initRefresh(this)
        }
        binding.banner.run {
            setDelegate { bgaBanner: BGABanner, itemView: View?, model: Any?, position: Int ->

            }
            setAdapter(BannerAdapter(this, 0))
        }
    }


    override fun initLister() {
        binding.refreshLayout.setOnRefreshListener(this)
        mViewModel.popListLiveData.observe(this, PopListObserver(this))
        mViewModel.curriculumLiveData.observe(this, this::onSuccess)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is disabled while the pager is being dragged
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> binding.refreshLayout.isEnabled = false
                    ViewPager2.SCROLL_STATE_SETTLING -> binding.refreshLayout.isEnabled = true
                }
            }
        })
    }

    override fun onRefresh() {
        // Only the visible page reloads, and only if it is a CurriculumClassFragment. With an
        // empty list, a pull does nothing. The current item must be a valid index into fragments.
        if (fragments.isNotEmpty()) {
            val curItem = binding.viewPager.currentItem
            val currentFragment = fragments[curItem]
            if (currentFragment is CurriculumClassFragment) {
                currentFragment.loadData(isRefresh = false)
            }
        }
    }

    companion object {
        /**
         * errorData in CurriculumClassFragment reads this to stop the spinner. It stays null
         * unless something assigns it.
         */
        var instance: CurriculumFragment? = null
    }
}
