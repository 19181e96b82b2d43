/*
 * Tab listener that rebinds a case question's sub-question whenever a tab is selected. It passes
 * its stored view, bean, view holder and adapter, plus the tab position, to
 * AnalysisAdapter.bindCaseSubQuestion.
 */
package analysis.ui

import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.ui.adpater.AnalysisCaseQuestionView

class AnalysisTabListener(
    private val questionView: AnalysisCaseQuestionView,
    private val analysisBean: AnalysisBean,
    private val callback: AnalysisAdapter.AnalysisViewHolder,
    private val panel: AnalysisAdapter
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab's position is passed on as the sub-question index.
        val index = tab.position
        AnalysisAdapter.bindCaseSubQuestion(
            questionView,
            analysisBean,
            callback,
            panel,
            index
        )
    }

    /**
     * Reselecting the current tab does nothing, so only a change of tab triggers a rebind.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }
}
