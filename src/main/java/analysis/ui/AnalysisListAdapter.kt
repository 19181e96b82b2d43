/*
 * Expandable list adapter that shows a title and a highlighted question count for each group and
 * child taken from ExamErrorBookBean and ExamErrorBookChild data. Group rows reuse convertView and
 * switch the arrow icon and top divider by expanded state. Child rows are inflated fresh on each
 * call, and the last child in a group gets a bottom-divider margin that depends on its title
 * length. Child lookups index childArray by group position, so the two lists must line up group
 * for group.
 */
package analysis.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.data.dpToPixels
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild

/**
 * groupData[i] and childArray[i] describe the same group, so childArray needs an entry for every
 * group position or getChildrenCount and getChildView will index out of range.
 */
class AnalysisListAdapter(
    private val groupData: ArrayList<ExamErrorBookBean>,
    private val childArray: ArrayList<ArrayList<ExamErrorBookChild>>
) : BaseExpandableListAdapter() {
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childArray[groupPosition][childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The child view is inflated anew rather than reused from convertView, so a bottom margin
        // set for a last child never carries over to a row that is not last.
        val inflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.item_child_analys, parent, false)
        val child: ExamErrorBookChild = childArray.get(groupPosition).get(childPosition)
        val childSize: Int = childArray.get(groupPosition).size
        val tvTitle = view.findViewById<TextView>(R.id.tv_name)
        val tvPercent = view.findViewById<TextView>(R.id.tv_c_r)
        tvTitle.setText(child.chapterName)
        val sb = StringBuilder()
        // Html.fromHtml renders the font tag, so only the number takes the tag's color; a total of
        // 12 shows as the literal text with 12 colored.
        sb.append("共 <font color='#FFA30C'>" + child.total + "</font> 题")
        tvPercent.text = Html.fromHtml(sb.toString())
        val divideB = view.findViewById<View>(R.id.v_line_b)
        val dLp = divideB.layoutParams as FrameLayout.LayoutParams
        // Last child only: top is 8dp, so the margin is 41−8 = 33dp for titles of 20 or more
        // characters, else 38−8 = 30dp, both converted through dpToPixels.
        if (isLastChild) {
            var top = dpToPixels(8)
            if (tvTitle.text.length >= 20) {
                dLp.bottomMargin = dpToPixels(41) - top
            } else {
                dLp.bottomMargin = dpToPixels(38) - top
            }
        }
        return view
    }

    override fun getChildrenCount(i: Int): Int {
        return childArray[i].size
    }

    override fun getGroup(i: Int): Any {
        return groupData[i]
    }

    override fun getGroupCount(): Int {
        return groupData.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Group rows are recycled, and every bind below sets the title, count, icon and divider,
        // so nothing from the previous group stays on a reused view.
        var convertView = convertView
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent?.context)
            convertView = inflater.inflate(R.layout.item_group_analys, parent, false)
        }
        val group = groupData[groupPosition]
        val title = convertView!!.findViewById<TextView>(R.id.tv_title)
        val tvOnLine = convertView.findViewById<TextView>(R.id.tv_online)
        val divide: View = convertView.findViewById<View>(R.id.v_line_top)
        title.text = group.chapterName
        val sb = StringBuilder()
        sb.append("共 <font color='#FFA30C'>" + group.total + "</font> 题")
        tvOnLine.text = Html.fromHtml(sb.toString())
        val ivTip = convertView.findViewById<ImageView>(R.id.iv_tip)
        // Expanded groups show the close icon and the top divider; collapsed groups show the open
        // icon and remove the divider with GONE, so it takes no space.
        if (isExpanded) {
            ivTip.setImageResource(R.mipmap.icon_list_close)
            divide.visibility = View.VISIBLE
        } else {
            ivTip.setImageResource(R.mipmap.icon_list_open)
            divide.visibility = View.GONE
        }
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(i: Int, i1: Int): Boolean {
        return true
    }
}
