/*
 * Expandable adapter over ExamErrorBookBean groups and ExamErrorBookChild rows. Each group row
 * shows its total as a percentage, and each child row shows a colored question count. As in the
 * chapter list, each child key built from subjectId and typeFlag is looked up in the "base" MMKV
 * store to mark the chapter last studied. That row shows the ll_last_seq block in place of the
 * count and greys the title. Child views are inflated per call, and group views are recycled and
 * fully rebound.
 */
package analysis.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.dpToPixels
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild
import com.tencent.mmkv.MMKV

class ChapterPercentAdapter(
    groupData: ArrayList<ExamErrorBookBean>,
    private val childArray: ArrayList<ArrayList<ExamErrorBookChild>>
) : BaseExpandableListAdapter() {
    /**
     * Keeps the caller's ArrayList under a read-only List type; the adapter only reads from it.
     */
    private val groupData: List<ExamErrorBookBean> = groupData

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
        // A fresh inflate per child keeps margins and visibilities set for one row from carrying
        // over to another.
        val inflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.item_child, parent, false)
        val child: ExamErrorBookChild = childArray.get(groupPosition).get(childPosition)
        val childSize: Int = childArray.get(groupPosition).size
        val tvTitle = view.findViewById<TextView>(R.id.tv_name)
        val tvPercent = view.findViewById<TextView>(R.id.tv_c_r)
        val tvLastJd = view.findViewById<LinearLayout>(R.id.ll_last_seq)
        val ivFinish = view.findViewById<ImageView>(R.id.iv_finish)
        tvTitle.setText(child.chapterName)
        // The finished icon is always hidden here but keeps its space, so the later margin check
        // always adds the 8dp offset.
        ivFinish.visibility = View.INVISIBLE
        // The chapter last studied for a subject and type is stored under "subjectId_typeFlag"
        val k = child.subjectId.toString() + "_" + child.typeFlag
        val mv = MMKV.mmkvWithID("base")
        val chapterId = mv.decodeString(k)
        val isRead = chapterId == child.chapterId.toString()
        val sb = StringBuilder()
        // The count sits between spaces inside the font tag, so with a total of 7 the number 7
        // alone is colored, with a space on each side.
        sb.append("共<font color='#FFA30C'> " + child.total + " </font> 题")
        tvPercent.text = Html.fromHtml(sb.toString())
        // Here only the last-studied state picks the color: grey for that row, the darker color
        // for every other row.
        if (isRead) {
            tvTitle.setTextColor(view.context.getColor(R.color.text_gray))
        } else {
            tvTitle.setTextColor(view.context.getColor(R.color.c_141623))
        }
        val divideB = view.findViewById<View>(R.id.v_line_b)
        val dLp = divideB.layoutParams as FrameLayout.LayoutParams
        if (isRead) {
            tvLastJd.visibility = View.VISIBLE
            tvPercent.visibility = View.GONE
        } else {
            tvLastJd.visibility = View.GONE
            tvPercent.visibility = View.VISIBLE
        }
        // Because the icon is always INVISIBLE, top is always 8dp, so the last child's margin is
        // 33dp for titles of 20 or more characters and 30dp otherwise.
        if (isLastChild) {
            var top = 0
            if (ivFinish.visibility != View.VISIBLE) {
                top += dpToPixels(8)
            }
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

    override fun getGroup(i: Int): Any? {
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
        var convertView = convertView
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent?.context)
            convertView = inflater.inflate(R.layout.item_group_fx, parent, false)
        }
        val group = groupData[groupPosition]
        val title = convertView!!.findViewById<TextView>(R.id.tv_title)
        val tvOnLine = convertView.findViewById<TextView>(R.id.tv_online)
        val divide: View = convertView.findViewById<View>(R.id.v_line_top)
        title.text = group.chapterName
        // The group's total is shown as a percentage; a total of 75 displays as "75%".
        val percent: String = group.total.toString() + "%"
        tvOnLine.text = percent
        val ivTip = convertView.findViewById<ImageView>(R.id.iv_tip)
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
