/*
 * Lists the user's saved items in a tabbed pager whose pages depend on the modelType passed in the
 * launching intent. When modelType is a value of AppConstants.pointTypes or sectionTypes, only one
 * chapter page is built and the llSc area is hidden. Otherwise four pages are built, matching the
 * four tabTitles in order. initView relies on layoutView having already read modelType.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analysis.ui.FenXiPagerAdapter
import app.callback.ListenerDispatcher
import app.data.AppConstants
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import databinding.ActivityMyCollectionBinding
import analysis.ui.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.fragments.ExamPagersFragment
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment
import com.zaldaren.cpa.ui.fragments.MyCollectionChapterFragment

class MyCollectionActivity : BaseActivity() {
    /**
     * Stays -1 until layoutView copies the intent extra, and -1 is also what a missing extra
     * yields.
     */
    private var modelType:Int = -1
    private val binding by lazy { ActivityMyCollectionBinding.inflate(layoutInflater) }
    val tabTitles = arrayListOf(
        "考点",
        "章节",
        "试卷",
        "先行班"
    )
    private val fragments = ArrayList<Fragment>()


    override fun initView(savedInstanceState: Bundle?) {
        binding.cToolbar.toolbar.run {
            setBackClickListener { onBackPressed() }
            clearToolbarRight()
            setToolbarTitle(getString(R.string.str_mycollection))
        }
        // Emptying the list first keeps a repeated initView from stacking duplicate pages onto the
        // adapter.
        fragments.clear()
        if (AppConstants.pointTypes.containsValue(modelType)|| AppConstants.sectionTypes.containsValue(
                modelType
            )){
            binding.llSc.visibility = View.GONE
            fragments.add(MyCollectionChapterFragment.newInstance(pTag =  2, subjectId = modelType))
            binding.vpColletion.adapter = FenXiPagerAdapter(this@MyCollectionActivity, fragments)
            TabLayoutMediator(binding.colletionTablayout,binding.vpColletion,
                TabConfigurator(tabTitles, 7)
            ).attach()
        }else{
            binding.llSc.visibility = View.VISIBLE
            binding.vpColletion.run {
                // Keeps two pages on each side of the current one alive, so from index 1 or 2 all
                // four pages stay built.
                offscreenPageLimit = 2
                // Page order follows tabTitles: indexes 0 and 3 both use
                // ExaminationErrorBookFragment and differ only by pos 1 versus 11.
                fragments.add(ExaminationErrorBookFragment.newInstance(subjectId = modelType, pos = 1, false))
                fragments.add(MyCollectionChapterFragment.newInstance(pTag =  2, subjectId = modelType))
                fragments.add(ExamPagersFragment.newInstance(tag = 3, subjectId = modelType))
                fragments.add(ExaminationErrorBookFragment.newInstance(subjectId = modelType, pos = 11, false))
            }
            binding.vpColletion.adapter = FenXiPagerAdapter(this@MyCollectionActivity, fragments)
            TabLayoutMediator(binding.colletionTablayout,binding.vpColletion,
                ListenerDispatcher(this@MyCollectionActivity, 6)
            ).attach()
        }

    }

    override fun layoutView(): View {
        modelType = intent.getIntExtra("modelType", -1)
        return binding.root
    }
}
