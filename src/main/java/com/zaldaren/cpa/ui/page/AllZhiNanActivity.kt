/*
 * Shows exam-guide content as a tab pager, one page per subject returned by the view model.
 * initData attaches the ZhiNanAdapter and starts the getZhinan request. When statusLiveData emits,
 * a TabLayoutMediator labels each tab with the subject's name, and the list is handed to the
 * adapter. A "more" button opens the WeChat tutor helper, and it becomes visible only inside the
 * checkVersion callback.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import app.data.AppConstants
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.ui.binding.TabPagerBinding
import app.viewmodel.TestPointDistributionViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.ZhiNanBean

class AllZhiNanActivity : BaseVmActivity<TestPointDistributionViewModel>() {
    companion object { const val DEFAULT_VALUE = 0 }
    /**
     * The adapter holds this list, so its pages come from whatever setList puts into it.
     */
    private val zhiNanList = ArrayList<ZhiNanBean>()
    private val viewBinding: TabPagerBinding by lazy {
        TabPagerBinding.inflate(
            layoutInflater
        )
    }
    val helper: WeChatHelper by lazy { WeChatHelper(this) }
    private val titles: String = AppConstants.zhiNanTitle

    private val adapter by lazy {
        ZhiNanAdapter(this, zhiNanList)
    }

    override fun initData() {
        viewBinding.vpOral.adapter = adapter
        // tvMore is made visible only from this callback. Whether the button appears therefore
        // depends on how checkVersion resolves.
        checkVersion {
            viewBinding.tvMore.visibility = View.VISIBLE
        }
        mViewModel.getZhinan()
    }

    override fun initLister() {
        mViewModel.statusLiveData.observe(this) {
            // Each emission attaches a mediator that labels tab i with the subject name at index i
            // of the emitted list, then loads the same list into the adapter.
            TabLayoutMediator(
                viewBinding.subtitleTablayout, viewBinding.vpOral
            ) { tab, position ->
                tab.text = it[position].subjectName
            }.attach()
            adapter.setList(it)
        }
        viewBinding.tvMore.setOnClickListener {
            showHelper()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {


        viewBinding.collectionToolbar.root.setBackgroundColor(getColor(R.color.transparent))
        viewBinding.collectionToolbar.toolbar.setBackClickListener {
            onBackPressed()
        }
        viewBinding.collectionToolbar.toolbar.clearToolbarRight()
        viewBinding.collectionToolbar.toolbar.setToolbarTitle("考试指南")


    }

    private fun showHelper() {
        helper.addTutor()
    }

    override fun layoutView(): View {
        return viewBinding.root
    }
}
