package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.listener.KnowledgePointsContent
import app.ui.binding.StenographyCardInfoBinding
import app.viewmodel.CardInfoFetcher
import app.viewmodel.StenographyCardViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.LambdaObserver
import com.zaldaren.cpa.network.resp.GetInfoByCarIdResp
import com.zaldaren.cpa.widget.ScrollLinearLayoutManager
import com.tencent.mmkv.MMKV
import n4.e_2
import q4.a_2

/**
 * Shows one card's info: a Compose knowledge-point list plus a list of supporting exercises whose
 * expanded state is read from MMKV.
 */
class StenographyCardInfoActivity : BaseVmActivity<StenographyCardViewModel>() {

    private lateinit var carId: String
    private lateinit var title: String
    private val binding by lazy {
        StenographyCardInfoBinding.bind(layoutInflater.inflate(R.layout.activity_stenographycard_info, null, false))
    }
    private val adapter by lazy { SupportingExerciseAdapter(this)}



    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun layoutView(): View? {
        // Both extras are required; a missing one throws before the view is built.
        carId = intent.getStringExtra("carId")!!
        title = intent.getStringExtra("title")!!

        binding.allAskToolbar.root.setBackgroundColor(getColor(R.color.transparent))
        binding.allAskToolbar.toolbar.setBackClickListener {
            onBackPressed()
        }
        binding.allAskToolbar.toolbar.clearToolbarRight()
        binding.allAskToolbar.toolbar.setToolbarTitle(title)
        return binding.root
    }

    override fun initView(bundle: Bundle?) {
        // The view model needs cardId before KnowledgePointsContent reads from it.
        getMViewModel().cardId = carId
        binding.composeView1.setContent {
            KnowledgePointsContent(getMViewModel())
        }

        binding.rvStenMain.layoutManager = ScrollLinearLayoutManager(this)
        adapter.f = ExerciseItemClickListener()
        binding.rvStenMain.adapter = adapter
    }

    override fun initLister() {
        (getMViewModel().likeLiveData).observe(this, LambdaObserver(14){
            val cardinfoResp = it as GetInfoByCarIdResp
            cardinfoResp.getSupportingExercises().forEach {exercisesBean ->
                val exercisesBeanName = exercisesBean.getName()
                //获取之前的状态
                val resultStr = MMKV.k("base").d(exercisesBeanName)
                exercisesBean.setExpanded(resultStr == "1")
            }
            var position: Int = INITIAL_PAGE
            adapter.p(cardinfoResp.getSupportingExercises())
        })
    }

    override fun initData() {

    }

    class ExerciseItemClickListener: a_2 {
        override fun a(adapter: e_2<*, *>, view: View, position: Int) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume so expanded states saved elsewhere are re-read when returning
        // to this screen.
        getMViewModel().launch(CardInfoFetcher(getMViewModel(), carId, null),getMViewModel().likeLiveData,false)

    }
}
