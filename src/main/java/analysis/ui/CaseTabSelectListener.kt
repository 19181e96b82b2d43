package analysis.ui

import com.google.android.material.tabs.TabLayout
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.widget.CaseQuestionView

class CaseTabSelectListener(private val question: QuestionBean, private val view: CaseQuestionView) : TabLayout.d {
    override fun a(tab: TabLayout.f_2?) {

    }

    /**
     * Passes tab.d as the index to setupCaseQuestion; a and c do nothing.
     */
    override fun b(tab: TabLayout.f_2) {
        val index = tab.d
        QuestionAdapter.setupCaseQuestion(question, view, index)
    }

    override fun c(tab: TabLayout.f_2?) {
    }
}
