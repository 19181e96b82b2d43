/*
 * Marks the question at its position selected; the answer is left unchanged.
 */
package analysis.ui

class SelectionMarker(val owner: QuestionPagerAdapter, val position: Int) : SubjectiveQuestionAdapter.OnNextListener {

    override fun onNext() {
        owner.questionList[position].isSelect = true
    }
}
