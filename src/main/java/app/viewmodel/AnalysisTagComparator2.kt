/*
 * Orders AnalysisQuestionBean items by tag in ascending natural order, for use when sorting lists.
 */
package app.viewmodel

import com.zaldaren.cpa.bean.AnalysisQuestionBean
import java.util.Comparator

class AnalysisTagComparator2 <T> : Comparator<AnalysisQuestionBean> {
    override fun compare(o1: AnalysisQuestionBean, o2: AnalysisQuestionBean): Int {

        return compareValues(o1.tag,o2.tag)

    }
}
