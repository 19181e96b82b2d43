package app.listener

import android.view.View
import app.dialog.ModelSelectDialog
import com.zaldaren.cpa.bean.ModelBeanDto
import com.zaldaren.cpa.ui.page.FenXiActivity

/**
 * Applies a chosen model: resets the section, stores the position and subject, retitles the page,
 * then clicks the week tab to reload.
 */
class FenXiItemClickHandler(val activity: FenXiActivity) : ModelSelectDialog.ModelSelectListener{
    override fun onModelSelected(v: View, position: Int, beanDto: ModelBeanDto) {
        // -1 clears any previously chosen section so the reload starts without one.
        activity.sectionIndex = -1
        activity.initialPosition = position
        activity.subjectId = beanDto.subjectId
        activity.viewBinding.fxBar.tvTitle.text = beanDto.name + "做题统计"
        activity.viewBinding.tvZhou.performClick()
    }
}
