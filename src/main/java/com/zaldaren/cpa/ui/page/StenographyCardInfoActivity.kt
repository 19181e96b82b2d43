/*
 * Shows one card's details: a Compose view driven by the shared view model, plus a list of
 * supporting exercises. layoutView reads carId and title from the intent, initView hands carId to
 * the view model, and each onResume refetches the card info into likeLiveData. Before the list is
 * set, the observer restores each exercise's expanded state from the "base" MMKV store.
 */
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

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

    override fun layoutView(): View {
        // Both extras are asserted non-null, so starting the screen without either one throws.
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
        // Set before the Compose content is created, so KnowledgePointsContent works with this
        // card id.
        mViewModel.cardId = carId
        binding.composeView1.setContent {
            KnowledgePointsContent(mViewModel)
        }

        binding.rvStenMain.layoutManager = ScrollLinearLayoutManager(this)
        adapter.setOnItemClickListener(ExerciseItemClickListener())
        binding.rvStenMain.adapter = adapter
    }

    override fun initLister() {
        (mViewModel.likeLiveData).observe(this, LambdaObserver(14){
            val cardinfoResp = it as GetInfoByCarIdResp
            cardinfoResp.supportingExercises.forEach {exercisesBean ->
                val exercisesBeanName = exercisesBean.name
                //获取之前的状态
                val resultStr = MMKV.mmkvWithID("base").decodeString(exercisesBeanName)
                exercisesBean.isExpanded = resultStr == "1"
            }
            var position: Int = INITIAL_PAGE
            adapter.setList(cardinfoResp.supportingExercises)
        })
    }

    override fun initData() {

    }

    class ExerciseItemClickListener: OnItemClickListener {
        /**
         * Taps on an exercise item are received here but not acted on.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first start, so the list and its expanded states
        // reload when the user returns to this screen.
        mViewModel.launch(CardInfoFetcher(mViewModel, carId, null),mViewModel.likeLiveData,false)

    }
}
