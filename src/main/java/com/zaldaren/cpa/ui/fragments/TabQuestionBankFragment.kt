/*
 * Hosts a tabbed pager of QuestionBankFragment pages, one per question type, for one of three bank
 * groups. The group comes from searchText in the host activity's PopListViewModel. onResume and
 * TopSelectListener both call updateTabs, which rebuilds the pages, tab titles, the selection
 * flags in AppConstants.topList and the header title. Before any of this runs, the host activity
 * must be a BaseVmActivity whose view model is a PopListViewModel.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.bean.TopBean
import com.zaldaren.cpa.ui.dialog.InspTypeTopDlg
import app.viewmodel.CourseCenterViewModel
import app.viewmodel.PopListViewModel
import app.listeners.ExamPagerAdapter
import app.ui.handlers.TabSelectedCallback
import app.ui.click.IndexedClickListener
import databinding.TabQuestionBankBinding
import app.data.AppConstants
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class TabQuestionBankFragment : BaseVmFragment<CourseCenterViewModel>() {

    /**
     * Set in onResume when the fragment is not hidden and cleared in onDestroyView.
     */
    private var isViewActive = false

    // 懒加载的 ViewBinding
    private val viewBinding: Lazy<TabQuestionBankBinding> = lazy {
        // Inflated once per fragment instance with the activity's inflater; onCreateView returns
        // this same root each time.
        TabQuestionBankBinding.inflate(LayoutInflater.from(activity))
    }
    private val fragments = arrayListOf<Fragment>()


    // 宿主 Activity 的 ViewModel 引用
    private val activityViewModel: Lazy<PopListViewModel?> = lazy {
        (activity as? BaseVmActivity<*>)?.mViewModel as PopListViewModel?
    }

    fun getActivityViewModel(): PopListViewModel? = activityViewModel.value

    fun getViewBinding(): TabQuestionBankBinding {
        return viewBinding.value
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tab_question
    }

    override fun initView(rootView: View) {

    }

    override fun initData() {

    }

    override fun initLister() {
        getViewBinding().llTop.setOnClickListener(IndexedClickListener(this, 5))

        getViewBinding().tabLayout.addOnTabSelectedListener(object : TabSelectedCallback() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab gets a custom text view, and an unselected tab drops it to go
                // back to the default look.
                val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item_text, null) as TextView
                tabView.text = tab.text
                tab.customView = tabView
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return getViewBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewActive = false // 标记 Fragment 视图已销毁
    }

    /**
     * Tabs are rebuilt on every resume, so the pages follow any change to searchText made while
     * away.
     */
    override fun onResume() {
        super.onResume()
        if (!isViewActive && !isHidden) {
            isViewActive = true
        }
        val viewModel = getActivityViewModel()
        updateTabs(viewModel!!.searchText)
    }

    companion object DEFAULT_INDEX {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Empty or null selects the tabTitles group, "2" the chapter types and "3" the other types.
     * Any other value rebuilds no pages but still runs the flag and title update below.
     */
    fun updateTabs(searchText: String?) {
        // Cleared first so a rebuild does not append to the previous group's pages.
        fragments.clear()

        if (searchText.isNullOrEmpty()) {
            getViewBinding().pager.apply {
                // Keeps every page alive, e.g. four titles give a limit of 3. ViewPager2 rejects
                // 0, so the group needs at least two entries.
                offscreenPageLimit = AppConstants.tabTitles.size - 1
            }

            AppConstants.tabTitles.forEachIndexed { index, typeName ->
                if (AppConstants.modelTypeMap.containsKey(typeName)) {
                    val modelType = AppConstants.modelTypeMap[typeName]!!
                    val fragment = QuestionBankFragment()
                    fragment.arguments = Bundle().apply {
                        putInt("modelType", modelType)
                        putBoolean("bankInfo", false)
                    }
                    fragments.add(fragment)
                }
            }

            // Each call installs a new adapter over the refilled list and attaches a new mediator
            // to fill in the tab titles.
            getViewBinding().pager.adapter = ExamPagerAdapter(childFragmentManager, lifecycle, fragments)

            TabLayoutMediator(
                getViewBinding().tabLayout,
                getViewBinding().pager
            ) { tab, position ->
                tab.text = AppConstants.tabTitles[position]
            }.attach()
        } else if (searchText == "2") {
            // Tab titles use elementAt on the same key set, so page order and title order both
            // follow the map's iteration order.
            val chapterTypes = AppConstants.chapterTypeMap.keys
            getViewBinding().pager.apply {
                offscreenPageLimit = chapterTypes.size - 1
            }

            chapterTypes.forEachIndexed { _, typeName ->
                val modelType = AppConstants.chapterTypeMap[typeName]!!
                val fragment = QuestionBankFragment()
                fragment.arguments = Bundle().apply {
                    putInt("modelType", modelType)
                    putBoolean("bankInfo", false)
                }
                fragments.add(fragment)
            }

            getViewBinding().pager.adapter = ExamPagerAdapter(childFragmentManager, lifecycle, fragments)

            TabLayoutMediator(
                getViewBinding().tabLayout,
                getViewBinding().pager
            ) { tab, position ->
                tab.text = chapterTypes.elementAt(position)
            }.attach()
        } else if (searchText == "3") {
            val otherTypes = AppConstants.otherTypeMap.keys
            getViewBinding().pager.apply {
                offscreenPageLimit = otherTypes.size - 1
            }

            otherTypes.forEachIndexed { _, typeName ->
                val modelType = AppConstants.otherTypeMap[typeName]!!
                val fragment = QuestionBankFragment()
                fragment.arguments = Bundle().apply {
                    putInt("modelType", modelType)
                    putBoolean("bankInfo", false)
                }
                fragments.add(fragment)
            }

            getViewBinding().pager.adapter = ExamPagerAdapter(childFragmentManager, lifecycle, fragments)
            // 通过 TabLayoutMediator 设置 tab 标题
            TabLayoutMediator(
                getViewBinding().tabLayout,
                getViewBinding().pager
            ) { tab, position ->
                tab.text = otherTypes.elementAt(position)
            }.attach()
        }

        // The flags follow the view model's searchText, not the argument; both callers keep the
        // two equal.
        val vModel = getActivityViewModel()
        if (TextUtils.isEmpty(vModel!!.searchText)) {
            // Exactly one entry of topList is flagged: index 0 for the empty case, 1 for "2", 2
            // for everything else.
            AppConstants.topList[0].sel = 1
            AppConstants.topList[1].sel = 0
            AppConstants.topList[2].sel = 0
        } else if ("2" == vModel.searchText) {
            AppConstants.topList[0].sel = 0
            AppConstants.topList[1].sel = 1
            AppConstants.topList[2].sel = 0
        } else {
            // 默认  其他题库
            AppConstants.topList[0].sel = 0
            AppConstants.topList[1].sel = 0
            AppConstants.topList[2].sel = 1
        }

        // 更新TitleView名称
        val selectedTopBean = AppConstants.topList.firstOrNull { it.sel == 1 }
        getViewBinding().tvTitle.text = selectedTopBean?.name

        // Asks the pager's parents not to intercept the current touch gesture.
        getViewBinding().pager.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Popup callback whose show and dismiss handlers do nothing.
     */
    internal class DismissCallback : SimpleCallback() {
        override fun onShow(popupView: BasePopupView) {}
        override fun onDismiss(popupView: BasePopupView) {}
    }

    /**
     * Switches bank group when a top item is picked. searchText is stored before updateTabs
     * because updateTabs reads the flags from the view model.
     */
    internal class TopSelectListener(private val fragment: TabQuestionBankFragment) :
        InspTypeTopDlg.OnTopItemClickListener {
        override fun onItemClick(bean: TopBean) {
            fragment.getViewBinding().tvTitle.text = bean.name
            // 获取 ViewModel 引用
            val viewModel = fragment.getActivityViewModel()
            // 更新 ViewModel 中的状态
            viewModel!!.searchText = bean.queryId
            // 直接调用 updateTabs 方法更新 Tab
            fragment.updateTabs(bean.queryId)
        }
    }

}
