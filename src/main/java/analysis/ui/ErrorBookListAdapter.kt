/*
 * Expandable adapter for error-book style lists. chapterMode picks which fields are shown: chapter
 * name, total and a red count, or name, collectCount and a grey count. Group rows show a count,
 * and in selectMode they swap the expand arrow for a selection icon. That icon's image follows
 * group.selFlag, and its clicks go to an AnswerCardClickListener built with the group, 1 and this
 * adapter. Both group and child views are reused through convertView and rebound in full on each
 * call.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild

class ErrorBookListAdapter(
    groupData: ArrayList<ExamErrorBookBean>,
    private val childArray: ArrayList<ArrayList<ExamErrorBookChild>>,
    private val chapterMode: Boolean
) : BaseExpandableListAdapter() {
    private val groupData: List<ExamErrorBookBean> = groupData
    /**
     * Starts null and can be set by whoever holds the adapter; the adapter is handed to
     * AnswerCardClickListener on each group bind.
     */
    var listener: ErrorBookHost.ErrorBookListener? = null

    // When set, groups show the selection toggle instead of the expand arrow
    var selectMode = false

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
    ): View? {
        // Child rows are recycled, but both branches below set the title, the text and the text
        // color, so a reused row keeps nothing from its previous bind.
        var convertView = convertView
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent?.context)
            convertView = inflater.inflate(R.layout.item_child_exm_errorbook, parent, false)
        }
        val child = childArray[groupPosition][childPosition]
        val childSize: Int = childArray.get(groupPosition).size
        val tvTitle = convertView!!.findViewById<TextView>(R.id.tv_name)
        val tvPercent = convertView.findViewById<TextView>(R.id.tv_c_r)
        // chapterMode is fixed at construction, so every row in one adapter uses the same fields
        // and color.
        if (chapterMode) {
            tvTitle.text = child.chapterName
            tvPercent.setTextColor(convertView.context.getColor(R.color.red))
            tvPercent.text = """${child.total} 题"""
        } else {
            tvTitle.text = child.name
            tvPercent.setTextColor(convertView.context.getColor(R.color.c_CCCDD6))
            tvPercent.text = """${child.collectCount} 题"""
        }
        return convertView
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
            convertView = inflater.inflate(R.layout.item_group, parent, false)
        }
        val group = groupData[groupPosition]
        val title = convertView!!.findViewById<TextView>(R.id.tv_title)
        val tvOnLine = convertView.findViewById<TextView>(R.id.tv_online)
        val ivTrue = convertView.findViewById<ImageView>(R.id.iv_icon)
        val ivTip = convertView.findViewById<ImageView>(R.id.iv_tip)
        title!!.text = group.chapterName
        if (chapterMode) {
            tvOnLine!!.text = """${group.total} 题"""
        } else {
            tvOnLine!!.text = """${group.collectCount} 题"""
        }
        // The arrow image is set even when selectMode hides it, so turning selectMode off shows
        // the right state at once.
        if (isExpanded) {
            ivTip.setImageResource(R.mipmap.icon_list_close)
        } else {
            ivTip.setImageResource(R.mipmap.icon_list_open)
        }
        // selectMode swaps which of the two icons is visible; the hidden one is GONE, so it leaves
        // no gap.
        if (selectMode) {
            ivTip!!.visibility = View.GONE
            ivTrue!!.visibility = View.VISIBLE
        } else {
            ivTip!!.visibility = View.VISIBLE
            ivTrue!!.visibility = View.GONE
        }
        // The listener is attached again on each bind, replacing any earlier one on a reused view,
        // so the toggle always acts on the group now shown.
        ivTrue!!.setOnClickListener(AnswerCardClickListener(group, 1, this))
        // A selFlag of exactly 1 shows the selected image; any other value shows the unselected
        // one.
        if (group.selFlag == 1) {
            ivTrue.setImageResource(R.mipmap.icon_list_close11)
        } else {
            ivTrue.setImageResource(R.mipmap.icon_list_open11)
        }
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(i: Int, i1: Int): Boolean {
        return true
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
