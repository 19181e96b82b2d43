/*
 * Applies a subject choice from the model selection dialog to the mine screen. Choosing a
 * different index reloads practice data for the new subject and updates the progress title, while
 * reselecting the current index does nothing.
 */
package app.listeners

import android.view.View
import app.dialog.ModelSelectDialog.ModelSelectListener
import com.zaldaren.cpa.bean.ModelBeanDto
import com.zaldaren.cpa.ui.fragments.MineFragment

class SubjectSelectListener(
    private val fragment: MineFragment
) : ModelSelectListener {
    override fun onModelSelected(v: View, position: Int, beanDto: ModelBeanDto) {
        if (position != fragment.selectedIndex) {
            fragment.viewModel.getPractice(beanDto.subjectId)
            fragment.subjectId = beanDto.subjectId
            fragment.mineView.progressCard.title.text = beanDto.name + "-练习总结"
            fragment.progressTitle = beanDto.name + "-练习总结"
            fragment.selectedIndex = position
        }
    }
}
