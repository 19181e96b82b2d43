/*
 * Click handler for the class list page, chosen by type. Type 0 opens the free-course list with
 * the adapter's courses and the current class label. Any other value adds a tutor through the tab
 * adapter.
 */
package app.listener

import android.content.Intent
import android.view.View
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity
import com.zaldaren.cpa.ui.page.KjFreeClassListActivity

class FreeClassClickListener(
    private val activity: ClassInfoListNewActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {//免费课程
                val intent =
                    Intent(activity, KjFreeClassListActivity::class.java)
                intent.putParcelableArrayListExtra(
                    "kclb",
                    activity.courseAdapter.data as java.util.ArrayList<CurriculumClassBean>
                )
                // currentClass must be set before a type-0 click, because the !! throws otherwise.
                intent.putExtra("name", activity.currentClass!!.dictLabel)
                activity.startActivity(intent)
            }

            else -> {//加导师
                activity.tabAdapter.addTutor()
            }
        }
    }
}
