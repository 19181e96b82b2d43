/*
 * Applies an error-book search result to the search page. It clears the old lists and hides the
 * keyboard. It then shows either the empty-state text or the expandable list filled from the
 * result, and refreshes the adapter either way.
 */
package app.listener

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild
import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity

class ErrorBookSearchResultHandler(private val activity: ExaminationErrorBookSearchActivity) : Function1<Any?, Unit>{
    override fun invoke(result: Any?) {
       val list = result as ArrayList<ExamErrorBookBean>?
       activity.searchList.clear()
       activity.childList.clear()
       KeyboardUtils.hideSoftInput(activity.viewBinding.edSearch)
        if (list == null || list.isEmpty()) {
            activity.viewBinding.tvNoData.visibility = View.VISIBLE
            activity.viewBinding.expandableListview.visibility = View.GONE
        } else {
            activity.viewBinding.tvNoData.visibility = View.GONE
            activity.viewBinding.expandableListview.visibility = View.VISIBLE
            // searchList and childList are filled in step, so the group at index i owns the
            // children at index i. Each child is stamped with the page's pTag and with its group's
            // subjectId.
            list.forEach { bean: ExamErrorBookBean ->
                activity.searchList.add(bean)
                bean.list.forEach { child: ExamErrorBookChild ->
                    child.typeFlag = activity.pTag
                    child.subjectId = bean.subjectId
                }
                activity.childList.add(bean.list)
            }
        }
        activity.adapter.notifyDataSetChanged()
    }

}
