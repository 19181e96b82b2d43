package analysis.ui

import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.widget.CaseQuestionView

class CaseTabSelectListener(private val question: QuestionBean, private val view: CaseQuestionView) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Passes the tab position as the index to setupCaseQuestion; reselect and unselect do nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        QuestionAdapter.setupCaseQuestion(question, view, index)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
