/*
 * Shows question-answering statistics for one subject as a tabbed pager of FenXiFragment pages.
 * initView picks the subject from the "clickP" intent index. initLister wires the click handlers
 * and observes the view model, and initData asks it to load. When the result arrives, the observer
 * files week, month and year entries under keys "0", "1" and "2" and builds the pager from the
 * week list.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.FenXiTopDto
import com.zaldaren.cpa.ui.dialog.ShareBottomDlg
import com.zaldaren.cpa.ui.fragments.FenXiFragment
import app.listener.FenXiClickListener
import app.dialog.DispatchClickListener
import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import analysis.ui.FenXiPagerAdapter
import app.ui.binding.ActivityFenXiBinding
import app.ui.handlers.TabSelectedCallback
import app.viewmodel.AnalysisViewModel
import app.data.WeChatHelper
import app.data.TextFormatUtils
import app.data.setBackgroundWithRadius
import app.data.dpToPixelsFloat
import kotlin.jvm.internal.Ref

class FenXiActivity : BaseVmActivity<AnalysisViewModel>() {
    companion object { const val DEFAULT_INDEX = 0 }
    /**
     * Built on first access; in this code that happens when FenXiShareListener passes it to
     * FenXiFragment.showTip.
     */
    private val presenter by lazy {
        WeChatHelper(this@FenXiActivity)
    }

    var clickPosition = 0

    val fragments = ArrayList<Fragment>()

    var subjectId = 1014
    var initialPosition = 0
    var sectionIndex = 0

    private val weekItems = arrayListOf<FenXiTopDto>()
    private val monthItems = arrayListOf<FenXiTopDto>()
    private val yearItems = arrayListOf<FenXiTopDto>()

    val tabItemsByType = hashMapOf<String, ArrayList<FenXiTopDto>>()


    val viewBinding: ActivityFenXiBinding by lazy {
        ActivityFenXiBinding.inflate(
            layoutInflater
        )
    }

    override fun layoutView(): View = viewBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        // Used as an index into TextFormatUtils.buildHomeModels(). A missing extra falls back to
        // 0, and an index past the end of that list throws.
        clickPosition = intent.getIntExtra("clickP", 0)
        initialPosition =  clickPosition
        val dt = TextFormatUtils.buildHomeModels()[clickPosition]
        subjectId = dt.subjectId
        viewBinding.tvZhou.setBackgroundWithRadius("#FFFFA30C", dpToPixelsFloat(8f))
        viewBinding.fxBar.tvTitle.text = "${dt.name}做题统计"
    }


    override fun initLister() {

        viewBinding.fxBar.llToobarBack.setOnClickListener(FenXiClickListener(this@FenXiActivity,0))

        viewBinding.fxBar.ivShare.setOnClickListener(ClickDispatcher(this@FenXiActivity,14))

        viewBinding.fxBar.llTop.setOnClickListener(DispatchClickListener(this@FenXiActivity,19))

        viewBinding.bankTablayout.addOnTabSelectedListener(object : TabSelectedCallback() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Swapping in an inflated tab_item_text TextView gives the selected tab its own
                // look. onTabUnselected sets customView back to null so the tab returns to its
                // default view.
                val textView = LayoutInflater.from(mContext)
                    .inflate(R.layout.tab_item_text, null) as TextView
                textView.text = tab.text
                tab.customView = textView
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

        })

        viewBinding.tvZhou.setOnClickListener(ClickDispatcher2(this@FenXiActivity,20))

        viewBinding.tvYue.setOnClickListener(ActivityClickListener(this@FenXiActivity,15))

        viewBinding.tvNian.setOnClickListener(FenXiClickListener(this@FenXiActivity,1))

        // Each week map entry's value becomes the first FenXiTopDto argument and its key the
        // second, while month and year strings fill both fields. The pager always starts from the
        // week list, with sectionIndex, which is 0 here.
        mViewModel.fenXiResult.observe(this){ res ->
            res.week.forEach {
                weekItems.add(FenXiTopDto(it.value, it.key))
            }
            tabItemsByType["0"] = weekItems

            res.month.forEach { monthItems.add(FenXiTopDto(it,it)) }
            tabItemsByType["1"] = monthItems

            res.year.forEach { yearItems.add(FenXiTopDto(it,it)) }
            tabItemsByType["2"] = yearItems

            setupViewPager(tabItemsByType["0"]!!, subjectId,sectionIndex)
        }
    }

    /**
     * Its onDismiss is empty, so it serves where a popup needs a callback but nothing should
     * happen.
     */
    class FenXiDismissCallback : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {
            // Nothing to do on dismiss.
        }
    }

    class FenXiShareListener(
        private val fragment: FenXiFragment,
        private val activity: FenXiActivity,
        private val ref: Ref.ObjectRef<String>,
        private val dlg: ShareBottomDlg
    ) : ShareBottomDlg.OnShareItemClickListener {
        /**
         * Positions 0 and 1 call showTip with the helper, the text held in ref, and the position.
         * The dialog is dismissed for every position, including ones that do nothing else.
         */
        override fun onShareItemClick(position: Int, view: View) {
            when (position) {
                0 -> fragment.showTip(
                    activity.presenter,
                    ref.element,
                    0
                )

                1 -> {
                    fragment.showTip(
                        activity.presenter,
                        ref.element,
                        1
                    )
                }
            }
            dlg.dismiss()
        }
    }


    override fun initData() {
        // Only starts the load; the data comes back through the fenXiResult observer registered in
        // initLister.
        mViewModel.upDataFenXiData()
    }

    fun setupViewPager(list: ArrayList<FenXiTopDto>, subjectId: Int, sIndex: Int) {
        // Clearing first keeps fragments in step with this call's tabItems: one page per entry of
        // list, in the same order.
        fragments.clear()
        val tabItems = arrayListOf<String>()


        list.forEach {
            val fragment = FenXiFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("dto", it)
                    putInt("subjectId",subjectId)
                    putInt("tag",1)
                    putInt("sIndex",sIndex)
                }
            }
            fragments.add(fragment)
            tabItems.add(it.name)
        }
        val viewPagerAdapter = FenXiPagerAdapter(this@FenXiActivity, fragments)
        viewBinding.vpBankQuestion.apply {
            adapter = viewPagerAdapter
            // Keeps every other page alive, so 4 tabs give a limit of 3. With 0 or 1 tab, size - 1
            // is not positive and the limit becomes 1, since ViewPager2 rejects 0.
            offscreenPageLimit = if (tabItems.size - 1 > 0) tabItems.size - 1 else 1
        }
        // Each tab's title comes from tabItems at the same position as its pager page.
        TabLayoutMediator(
            viewBinding.bankTablayout, viewBinding.vpBankQuestion
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabItems[position]
        }.attach()
    }
}
