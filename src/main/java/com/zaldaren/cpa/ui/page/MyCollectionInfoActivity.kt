/*
 * Shows the saved questions of one chapter as a list with a total count. layoutView copies the
 * ids, pTag and chapter name from the intent. initData then starts the load through
 * ClickCollectCoroutine into the live data read from collectLiveDataLazy. initLister observes that
 * same live data to fill CollectionInfoAdapter and the total text.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.Html
import android.view.View
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.PageLambdaObserver
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import databinding.ActivityMyCollectionInfoBinding
import analysis.ui.ActivityClickListener
import analysis.ui.CollectionInfoAdapter
import app.data.AppConstants
import app.viewmodel.ClickCollectCoroutine
import app.viewmodel.MyCollIinfoViewModel as MyCollectInfoViewModel
import com.zaldaren.cpa.bean.CollectionInfoBean

class MyCollectionInfoActivity : BaseVmActivity<MyCollectInfoViewModel>() {

    var subjectId : Int = -1
    var pTag : Int = -1
    var chapterId : Int = -1
    private var chapterName : String = ""


    private val adapterLazy by lazy { CollectionInfoAdapter(mContext) }

    private val binding by lazy { ActivityMyCollectionInfoBinding.inflate(layoutInflater) }

    override fun initData() {
        // Subjects that are keys of AppConstants.collectTypes always query with tag 8; for
        // example, a subjectId not in that map with pTag 2 sends tag 2.
        val tag = if(AppConstants.collectTypes.containsKey(subjectId)){
            8
        }else{
            pTag
        }
        mViewModel.launch(
            ClickCollectCoroutine(
                mViewModel,
                subjectId = subjectId,
                chapterId = chapterId,
                tag = tag,
                null
            ), mViewModel.collectLiveDataLazy.value
        )
    }


    override fun initLister() {
        mViewModel.collectLiveDataLazy.value.observe(this,PageLambdaObserver(11) { list ->
            adapterLazy.setList(list as List<CollectionInfoBean>)
            // The count is wrapped in a font tag so only the number is coloured; with three items,
            // the number 3 is highlighted inside the surrounding text.
            binding.tvTotal.text = Html.fromHtml("共计收藏 <font color='#FFA30C'>${list.size}</font> 道题")
        })
        //开始做题
        binding.tvStartDoit.setOnClickListener(ActivityClickListener(
            this@MyCollectionInfoActivity, 18
        ))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.cInfoToolbar.toolbar.run {
            setBackClickListener { onBackPressed() }
            clearToolbarRight()
            setToolbarTitle(chapterName)
        }
        binding.rvListInfo.adapter = adapterLazy
            .apply {
                setOnItemClickListener{ _, _, _ ->
                }
            }
    }

    override fun layoutView(): View {
        subjectId = intent.getIntExtra("subjectId", -1)
        pTag = intent.getIntExtra("pTag", -1)
        chapterId = intent.getIntExtra("chapterId", -1)
        // The launching intent must carry chapterName, because a missing extra makes !! throw
        // here, before the toolbar title is set.
        chapterName = intent.getStringExtra("chapterName")!!
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
