/*
 * Expandable chapter list whose group rows show a title and an "N 题" count, with an arrow and
 * divider that follow the expanded state. Each child row shows a finished icon once any question
 * has been answered. It also reads the "base" MMKV store to find whether that chapter is the one
 * last studied for its subject and type. The last-studied row replaces the progress text with the
 * ll_last_seq block and greys its title. Child views are inflated fresh each time, and the last
 * child's divider margin is worked out from the icon visibility and the title length.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.TextFormatUtils
import app.data.dpToPixels
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ChapterBean
import com.tencent.mmkv.MMKV

class ChapterListAdapter(
    groupData: ArrayList<ChapterBean>,
    private val childArray: ArrayList<ArrayList<ChapterBean>>
) : BaseExpandableListAdapter() {
    /**
     * Holds the caller's ArrayList under a read-only List type; the adapter itself never changes
     * it.
     */
    private val groupData: List<ChapterBean> = groupData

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
        // Inflating anew instead of reusing convertView keeps a margin or visibility set for one
        // row from leaking into another.
        val inflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.item_child, parent, false)
        val child: ChapterBean = childArray.get(groupPosition).get(childPosition)
        val childSize: Int = childArray.get(groupPosition).size
        val tvTitle = view.findViewById<TextView>(R.id.tv_name)
        val tvPercent = view.findViewById<TextView>(R.id.tv_c_r)
        val tvLast = view.findViewById<LinearLayout>(R.id.ll_last_seq)
        val ivFinish = view.findViewById<ImageView>(R.id.iv_finish)
        tvTitle.setText(child.title)
        // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not a
        // chapter has answers.
        val size = child.answeredNum
        if (size > 0) {
            ivFinish.visibility = View.VISIBLE
        } else {
            ivFinish.visibility = View.INVISIBLE
        }
        // The chapter last studied for a subject and type is stored under "subjectId_typeFlag"
        val k = child.subjectId.toString() + "_" + child.typeFlag
        val mv: MMKV = MMKV.mmkvWithID("base")
        val chapterId = mv.decodeString(k)
        val isRead = chapterId == child.chapterId.toString()
        tvPercent.setText(TextFormatUtils.buildAnswerProgress(size, child.total, ""))
        // Both last-studied and partly answered chapters are grey. Only chapters with zero
        // answered questions that are not last studied get the darker color.
        if (isRead) {
            tvTitle.setTextColor(view.context.getColor(R.color.text_gray))
        } else if (size == 0) {
            tvTitle.setTextColor(view.context.getColor(R.color.c_141623))
        } else {
            tvTitle.setTextColor(view.context.getColor(R.color.text_gray))
        }
        val divideB = view.findViewById<View>(R.id.v_line_b)
        val dLp = divideB.layoutParams as FrameLayout.LayoutParams
        // The last-studied row shows the ll_last_seq block in place of the progress text; GONE on
        // the hidden one removes its space.
        if (isRead) {
            tvLast.visibility = View.VISIBLE
            tvPercent.visibility = View.GONE
        } else {
            tvLast.visibility = View.GONE
            tvPercent.visibility = View.VISIBLE
        }
        // Top gets 8dp only when the finished icon is hidden. With the icon shown and a title
        // under 20 characters the margin is 38dp; with the icon hidden and a title of 20 or more
        // characters it is 41−8 = 33dp.
        if (isLastChild) {
            var top = 0
            if (ivFinish.visibility != View.VISIBLE) top += dpToPixels(8)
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
            convertView = inflater.inflate(R.layout.item_group_bank, parent, false)
        }
        val group = groupData[groupPosition]
        val title = convertView!!.findViewById<TextView>(R.id.tv_title)
        val tvOnLine = convertView.findViewById<TextView>(R.id.tv_online)
        val divide: View = convertView.findViewById<View>(R.id.v_line_top)
        title.setText(group.title)
        // Group rows show the plain total followed by " 题", with no HTML coloring, unlike the
        // child progress text.
        val aa = """${group.total} 题"""
        tvOnLine.setText(aa)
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
