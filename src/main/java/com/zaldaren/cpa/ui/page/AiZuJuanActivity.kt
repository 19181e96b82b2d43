/*
 * Screen that shows the summary of an AI-built paper for a subject. initView reads the subject and
 * chapter ids from the intent. initData registers an observer on the view model's live data and
 * then requests the paper for subjectId; the observer renders the counts, scores and duration into
 * tvPaper. The back, start and download buttons are wired to dispatcher listeners that are given
 * this activity.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher
import app.listeners.ObserverDispatcher
import app.ui.click.IndexedClickListener
import app.viewmodel.AIZhuJuanViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.IntellApiBean
import java.util.concurrent.TimeUnit

/**
 * 智能组卷: the AI paper of a subject (app/points/intellApi), started as 智能练习 (wrongFlag 3) or
 * downloaded as a PDF. The extras subjectId and chapterId name the paper.
 */
class AiZuJuanActivity : BaseVmActivity<AIZhuJuanViewModel>() {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
    }

    var subjectId = 0
    @JvmField var chapterId = 0

    /**
     * Inflated once on first use; layoutView and every findViewById here use the same instance.
     */
    val root: View by lazy { layoutInflater.inflate(R.layout.activity_ai_zu_juan, null, false) }

    override fun layoutView(): View = root

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras default to 0.
        subjectId = intent.getIntExtra("subjectId", 0)
        chapterId = intent.getIntExtra("chapterId", 0)
        root.findViewById<TextView>(R.id.toolbar_title).text = "智能组卷"
    }

    override fun initData() {
        // The observer is registered before the request is made, so the response reaches
        // showPaper.
        mViewModel.liveDataLazy.value.observe(this, ObserverDispatcher(2) { showPaper(it as IntellApiBean) })
        mViewModel.intellApi(subjectId)
    }

    override fun initLister() {
        root.findViewById<View>(R.id.llToobarBack).setOnClickListener(ActivityClickListener(this, 4))
        root.findViewById<View>(R.id.tvStartTake).setOnClickListener(ClickDispatcher(this, 7))
        root.findViewById<View>(R.id.tvDownload).setOnClickListener(IndexedClickListener(this, 6))
    }

    private fun showPaper(paper: IntellApiBean) {
        // duration is in milliseconds and toMinutes truncates, so 5400000 ms gives 90 and 150000
        // ms gives 2.
        root.findViewById<TextView>(R.id.tvPaper).text = "单选题 ${paper.singleNum} 道，共 ${paper.singFraction} 分\n" +
            "多选题 ${paper.multipleNum} 道，共 ${paper.multFraction} 分\n" +
            "计算分析题 ${paper.calculateNum} 道\n" +
            "考试时长 ${TimeUnit.MILLISECONDS.toMinutes(paper.duration)} 分钟"
    }
}
