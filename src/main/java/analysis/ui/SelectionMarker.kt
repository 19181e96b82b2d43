package analysis.ui

class SelectionMarker(val owner: QuestionPagerAdapter, val position: Int) : TabSelectListener {

    override fun onTabSelect() {
        // Marks the question selected without changing its stored answer.
        owner.questionList[position].select = true
    }
}
