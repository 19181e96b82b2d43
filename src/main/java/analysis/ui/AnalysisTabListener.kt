package analysis.ui

import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.ui.adpater.AnalysisCaseQuestionView

/**
 * Redraws the case sub-question for whichever tab is selected; the other two tab callbacks do
 * nothing.
 */
class AnalysisTabListener(
    private val questionView: AnalysisCaseQuestionView,
    private val analysisBean: AnalysisBean,
    private val callback: AnalysisAdapter.AnalysisViewHolder,
    private val panel: AnalysisAdapter
) : TabLayout.d {
    override fun b(tab: TabLayout.f_2) {
        // The tab's index d is passed on as the sub-question index.
        val index = tab.d
        AnalysisAdapter.bindCaseSubQuestion(
            questionView,
            analysisBean,
            callback,
            panel,
            index
        )
    }

    override fun a(tab: TabLayout.f_2?) { }

    override fun c(tab: TabLayout.f_2?) { }
}
