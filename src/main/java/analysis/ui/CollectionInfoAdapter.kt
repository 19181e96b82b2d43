/*
 * Binds each CollectionInfoBean as one row: the title with HTML tags stripped, tagged with the
 * choice type name, and a divider below every row except the last.
 */
package analysis.ui

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CollectionInfoBean
import com.zaldaren.cpa.widget.TagTextView
import app.data.stripHtmlTags

/**
 * 收藏Adapter
 */
class CollectionInfoAdapter(mCon: Context): BaseQuickAdapter<CollectionInfoBean, BaseViewHolder>(R.layout.item_coll_info){
    override fun convert(holder: BaseViewHolder, item: CollectionInfoBean) {
        val tags = item.choiceTypeName
        // The two leading spaces pad the title text; the tag list holds exactly one entry,
        // choiceTypeName.
        holder.getView<TagTextView>(R.id.tv_chapterName).setTextWithTags("  ${item.title.stripHtmlTags()}", arrayListOf(tags))
        // The divider is hidden only when layoutPosition equals data.size - 1, and shown for every
        // other row.
        if (holder.layoutPosition == data.size-1){
            holder.setVisible(R.id.v_line,false)
        }else{
            holder.setVisible(R.id.v_line,true)
        }
    }
}
