package analysis.ui

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CollectionInfoBean
import com.zaldaren.cpa.widget.TagTextView
import app.data.stripHtmlTags

/**
 * 收藏Adapter
 */
class CollectionInfoAdapter(mCon: Context): n4.e_2<CollectionInfoBean, BaseViewHolder>(null,R.layout.item_coll_info){
    override fun e(holder: BaseViewHolder, item: CollectionInfoBean) {
        val tags = item.choiceTypeName
        // The title has HTML tags stripped and gets two leading spaces. choiceTypeName is passed
        // as the single tag.
        holder.getView<TagTextView>(R.id.tv_chapterName).setTextWithTags("  ${item.title.stripHtmlTags()}", list = arrayListOf(tags))
        // The divider is hidden only when layoutPosition equals b.size - 1, and shown for every
        // other row.
        if (holder.layoutPosition == b.size-1){
            holder.setVisible(R.id.v_line,false)
        }else{
            holder.setVisible(R.id.v_line,true)
        }
    }
}
