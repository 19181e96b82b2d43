/*
 * Shows question records in a ViewPager2 with tabs. The layout depends on the modelType extra read
 * in layoutView. Exam and practice model types get one fragment with tag "2", and the top area is
 * hidden. Every other type gets one fragment per tab title. In that layout the paper-type filter
 * shows only on the fourth tab. NotesTypeListener reads paperTypes and selectedType and reloads
 * fragments[3] when the filter changes.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TakeQuestionRecordBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.fragments.TakeQuestionRecordFragment
import analysis.ui.FenXiPagerAdapter
import app.data.AppConstants
import app.dialog.DispatchClickListener
import app.listener.ActivityClickListener
import analysis.ui.ActivityResultHandler as TabSetupStrategy

class TakeQuestionRecordActivity : BaseActivity() {

    /** 试卷类型列表 */
    val paperTypes = arrayListOf("全部试卷", "历年真题", "模拟考试")
    val viewBinding by lazy { TakeQuestionRecordBinding.inflate(layoutInflater) }
    /**
     * Stays -1 when the intent has no modelType. initView relies on layoutView having read it
     * first.
     */
    private var modelType = -1
    /**
     * Each tab's index also picks its fragment tag: indices 0 to 3 use the index itself, 4 uses
     * "9" and 5 uses "11".
     */
    val tabTitles = arrayListOf("全部", "考点", "章节", "试卷", "高频考点", "先行班")

    /**
     * Shared by the pager adapter and NotesTypeListener. In the six-tab layout, index 3 is the
     * paper tab.
     */
    val fragments = ArrayList<Fragment>()
    /** 当前选中的试卷类型，默认为全部试卷 */
    var selectedType = 0

    override fun initLister() {
        // 设置试卷类型筛选点击事件
        viewBinding.llFilter.setOnClickListener(ActivityClickListener(this, 1))
    }

    override fun layoutView(): View {
        modelType = intent.getIntExtra("modelType", -1)
        val pTag = intent.getStringExtra("pTag")

        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 清空fragment列表，防止重复添加
        fragments.clear()
        // The model type is compared against the map values, not its keys.
        val isTest = AppConstants.examModelTypes.values.contains(modelType)
        val isPractice = AppConstants.practiceModelTypes.values.contains(modelType)
        if(isTest || isPractice) {
            // A single page needs no more than one offscreen page.
            viewBinding.vpTakeNotes.offscreenPageLimit = 1
            viewBinding.llTakeTop.visibility = View.GONE
            fragments.add(
                TakeQuestionRecordFragment.Factory.create(
                    modelType,
                    "2",
                    "",
                    false
                )
            )
            viewBinding.vpTakeNotes.adapter = FenXiPagerAdapter(this, fragments)
            TabLayoutMediator(
                viewBinding.takeNotesTablayout,
                viewBinding.vpTakeNotes,
                TabSetupStrategy(this, 8)
            ).attach()
        } else {
            viewBinding.takeNotesTablayout.visibility = View.VISIBLE
            viewBinding.vpTakeNotes.offscreenPageLimit = 4

            // 为每个tab页创建对应的Fragment
            tabTitles.forEachIndexed { index, title ->
                val tag = when (index) {
                    4 -> "9"
                    5 -> "11"
                    else -> index.toString()
                }
                fragments.add(
                    TakeQuestionRecordFragment.Factory.create(
                        modelType,
                        tag,
                        "",
                        false
                    )
                )
            }

            // 设置viewPager2适配器
            viewBinding.vpTakeNotes.adapter = FenXiPagerAdapter(this, fragments)
            // Titles line up with pages because tabTitles and fragments are filled in the same
            // order by the same loop.
            TabLayoutMediator(viewBinding.takeNotesTablayout, viewBinding.vpTakeNotes) { tab, pos ->
                tab.text = tabTitles[pos]
            }.attach()
            // 监听页面切换，显示/隐藏试卷类型选择器
            viewBinding.vpTakeNotes.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // 只在试卷tab页显示筛选
                    val isPaperTab = position == 3
                    viewBinding.llFilter.visibility = if (isPaperTab) View.VISIBLE else View.GONE
                }
            })
        }

        viewBinding.llToobarBack.setOnClickListener(DispatchClickListener(this, 28))
    }
}
