/*
 * Orders items by their tag via compareValues; every item must be an AnalysisQuestionBean, or the
 * cast throws.
 */
package app.viewmodel

import com.zaldaren.cpa.bean.AnalysisQuestionBean

import java.util.Comparator

class AnalysisTagComparator<T>:Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AnalysisQuestionBean).tag, (o2 as AnalysisQuestionBean).tag)
    }

}
