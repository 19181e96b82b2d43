/*
 * Shows each TestPointDistributBean as its question text, with HTML tags stripped, labelled with
 * its typeName as a tag, and hides the divider under the last row.
 */
package com.zaldaren.cpa.ui.page

import app.data.stripHtmlTags
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.TestPointDistributBean
import com.zaldaren.cpa.widget.TagTextView

class TestPointAdapter : BaseQuickAdapter<TestPointDistributBean, BaseViewHolder>(
    R.layout.item_coll_info,
    null
) {
    override fun convert(holder: BaseViewHolder, item: TestPointDistributBean) {
        val tags = item.typeName
        // Two leading spaces are prepended to the stripped question before it is passed to
        // setTextWithTags.
        holder.getView<TagTextView>(R.id.tv_chapterName)
            .setTextWithTags("  " + item.question.stripHtmlTags(), arrayListOf(tags))
        // With 5 items, only the row at layoutPosition 4 hides v_line.
        if (holder.layoutPosition == data.size - 1) {
            holder.setVisible(R.id.v_line, false)
        } else {
            holder.setVisible(R.id.v_line, true)
        }
    }
}
