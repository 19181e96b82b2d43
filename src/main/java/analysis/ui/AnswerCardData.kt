package analysis.ui

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.dpToPixels
import com.zaldaren.cpa.R

/**
 * Answer card of the practice screens: a title row per question group (type 1) followed by one
 * numbered block per question (type 2). A block turns blue once its question is answered; a tap
 * reports the block's 1-based question number through listener.
 */
class AnswerCardData : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = ArrayList<AnswerCardItem>()

    @JvmField
    var listener: AnswerClickListener? = null

    fun setData(list: List<AnswerCardItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * ordinal is one below the item's 1-based type number: TITLE is 0 and CARD is 1.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    /**
     * Every row is a bare TextView that onBindViewHolder styles, so both view types share one
     * anonymous holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A holder may be recycled between a title and a block, so each branch sets every property
        // the other one changes.
        with(holder.itemView as TextView) {
            if (item.type == Type.TITLE) {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixels(44)).also {
                    it.setMargins(0, 0, 0, dpToPixels(item.spacing))
                }
                background = null
                gravity = Gravity.CENTER_VERTICAL
                textSize = 14f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(context.getColor(R.color.text_black))
                text = item.title
                // Clears a listener left behind by a recycled block, so a title row never reports
                // taps.
                setOnClickListener(null)
            } else {
                layoutParams = ViewGroup.MarginLayoutParams(dpToPixels(38), dpToPixels(38)).also {
                    it.setMargins(0, 0, 0, dpToPixels(item.spacing))
                }
                setBackgroundResource(if (item.isSelected) R.drawable.block_blue_14 else R.drawable.block_white_14)
                gravity = Gravity.CENTER
                textSize = 14f
                typeface = Typeface.DEFAULT
                setTextColor(context.getColor(if (item.isSelected) R.color.white else R.color.black))
                text = item.id.toString()
                // A new listener is set on every bind, so a recycled holder never keeps an earlier
                // row's position.
                setOnClickListener(AdapterClickListener(this@AnswerCardData, position, 2))
            }
        }
    }

    /**
     * id is the question's 1-based number (0 for a title row); type 1 is a title row, 2 a block.
     * selected marks an answered question; spacing is the gap under the row in dp.
     */
    class AnswerCardItem @JvmOverloads constructor(
        @JvmField val id: Int,
        type: Int,
        selected: Boolean = false,
        @JvmField val title: String? = null,
        @JvmField val spacing: Int = 20,
    ) {
        @JvmField
        val type: Type = Type.values()[type - 1]

        @JvmField
        var isSelected: Boolean = selected

        /**
         * This is an alias of isSelected, so setting either one changes both. The row only redraws
         * once the adapter is notified.
         */
        var answered: Boolean
            get() = isSelected
            set(value) {
                isSelected = value
            }
    }

    enum class Type {
        TITLE, CARD
    }

    interface AnswerClickListener {
        fun onAnswerClick(position: Int)
    }
}
