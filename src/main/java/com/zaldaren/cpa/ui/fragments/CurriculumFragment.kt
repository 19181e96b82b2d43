/*
 * Builds the course tab: an image banner from the pop list above a ViewPager2 with one
 * CurriculumClassFragment page per course type, all inside a SwipeRefreshLayout. On the first
 * resume while visible, it requests the pop list and the course types. onSuccess turns the types
 * from fourthLiveData into pages and a new pager adapter. Child pages stop the spinner through
 * this fragment's public binding. A pull calls onRefresh, and dragging the pager turns pulls off
 * until the pager settles.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import cn.bingoogolapple.bgabanner.BGABanner
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.LambdaObserver
import com.zaldaren.cpa.bean.ModelTypeBean
import com.zaldaren.cpa.bean.PopListBean
import databinding.CurriculumBinding
import app.listeners.ExamPagerAdapter
import app.viewmodel.CourseCenterViewModel as CurriculumViewModel
import app.viewmodel.PopListViewModel
import app.data.applyRefreshColors
import app.data.loadImageUrl

/**
 * 课程
 */
class CurriculumFragment : BaseVmFragment<CurriculumViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept in pager order, so the pager's current item indexes the visible page in onRefresh.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val popList = ArrayList<PopListBean>()
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as this
     * fragment does.
     */
    private val popListViewModel by lazy { ViewModelProvider(this).get(PopListViewModel::class.java) }

    private var loaded = false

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

    override fun onResume() {
        super.onResume()
        // loaded is reset in onDestroyView, so both requests run again after the view is
        // recreated.
        if (!loaded && !isHidden) {
            popListViewModel.getPopList()
            mViewModel.launch({ mViewModel.mService.courseType() }, mViewModel.fourthLiveData, false)
            loaded = true
        }
    }

    override fun initData() {
    }

    override fun initView(rootView: View) {
        binding.refreshLayout.run {
            this.applyRefreshColors()
        }
        binding.banner.run {
            setDelegate { bgaBanner: BGABanner, itemView: View?, model: Any?, position: Int ->

            }
            // Each PopListBean's imageUrl is loaded into the ImageView that the banner provides
            // for it.
            setAdapter(BGABanner.Adapter<ImageView, PopListBean> { _, itemView, model, _ -> itemView.loadImageUrl(context, model.imageUrl) })
        }
    }


    override fun initLister() {
        binding.refreshLayout.setOnRefreshListener(this)
        popListViewModel.popListLiveData.observe(viewLifecycleOwner, LambdaObserver(2, this::onPopList))
        mViewModel.fourthLiveData.observe(viewLifecycleOwner, this::onSuccess)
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

    /**
     * The pop list is shown in the banner; popList is filled in place, as the banner holds it.
     */
    private fun onPopList(list: List<PopListBean>) {
        popList.clear()
        popList.addAll(list)
        // The banner inflates R.layout.item_banner_image for each entry of popList, with no tip
        // texts.
        binding.banner.setData(R.layout.item_banner_image, popList, null)
    }

    /**
     * One page per course type; each page loads the courses of its type.
     */
    private fun onSuccess(types: Any) {
        binding.refreshLayout.isRefreshing = false
        // Old pages are dropped before rebuilding, so for example a reply with three types gives
        // exactly three pages.
        fragments.clear()
        (types as List<*>).forEach { type ->
            fragments.add(CurriculumClassFragment().apply {
                // Each element must be a ModelTypeBean; its dictValue becomes the "type" that the
                // page reads in initView.
                arguments = Bundle().apply { putString("type", (type as ModelTypeBean).dictValue) }
            })
        }
        // A new adapter is set on every reply, so the pager rebuilds its pages from the fresh
        // list.
        binding.viewPager.adapter = ExamPagerAdapter(childFragmentManager, lifecycle, fragments)
    }

    override fun onRefresh() {
        // Only the visible page reloads, and only if it is a CurriculumClassFragment. With an
        // empty list, a pull reloads the course types. The current item must be a valid index into fragments.
        if (fragments.isNotEmpty()) {
            val curItem = binding.viewPager.currentItem
            val currentFragment = fragments[curItem]
            if (currentFragment is CurriculumClassFragment) {
                // The child's onSuccess or errorData later stops this spinner.
                currentFragment.loadData(isRefresh = false)
            }
        } else {
            mViewModel.launch({ mViewModel.mService.courseType() }, mViewModel.fourthLiveData, false)
            // The spinner stops at once here, and onSuccess also stops it when the types arrive.
            binding.refreshLayout.isRefreshing = false
        }
    }

    companion object {
        var instance: CurriculumFragment? = null
    }
}
