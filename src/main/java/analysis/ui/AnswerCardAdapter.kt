/*
 * Shows an answer sheet in a RecyclerView as a flat list of Bean rows, each either a section title
 * or a numbered answer square. replaceItems swaps the whole list and forces a full rebind.
 * getItemViewType maps each row's Type to a view type, onCreateViewHolder builds an
 * AnswerCardTitle or a plain TextView for it, and onBindViewHolder styles that view from its Bean.
 * Tapping a square passes the Bean's position to the listener, so the listener must be assigned
 * before any square is tapped.
 */
package analysis.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.data.dpToPixels
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.custom.AnswerCardTitle

class AnswerCardAdapter : RecyclerView.Adapter<AnswerCardAdapter.CardViewHolder>() {

    /**
     * Every adapter callback reads this list; changes made here directly are not shown until the
     * adapter is notified, as replaceItems does.
     */
    val items = ArrayList<Bean>()

    lateinit var listener: OnItemClickListener

    companion object {
        /**
         * These must equal the ordinals of Type.TITLE and Type.CARD, because getItemViewType
         * returns the ordinal; reordering Type would break the match.
         */
        const val TITLE = 0
        const val CARD = 1
    }

    override fun getItemCount() = items.size

    fun replaceItems(list: List<Bean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TITLE -> {
                with(holder.itemView as AnswerCardTitle) {
                    title.text = items[position].title
                    setAnswerStatus(items[position].isShowTag)
                }
            }

            CARD -> {
                with(holder.itemView as TextView) {
                    // Each square is 38dp by 38dp with a 20dp gap below it, set again on every
                    // bind.
                    layoutParams = ViewGroup.MarginLayoutParams(dpToPixels(38), dpToPixels(38)).also {
                        it.setMargins(0, 0, 0, dpToPixels(20))
                    }
                    background = AppCompatResources.getDrawable(context, items[position].blockColor.drawableRes)
                    gravity = Gravity.CENTER
                    textSize = 14f
                    // The DEFAULT block uses a white drawable, so its number is black; colored
                    // blocks get white text.
                    if (items[position].blockColor == BlockColor.DEFAULT) setTextColor(context.getColor(R.color.black)) else setTextColor(
                        context.getColor(R.color.white)
                    )
                    text = items[position].position.toString()
                    setOnClickListener {
                        listener.onItemClick(items[position].position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view: View =
            if (viewType == TITLE) AnswerCardTitle(parent.context) else TextView(parent.context)
        return CardViewHolder(view)
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    data class Bean(
        val position: Int,
        val type: Type,
        val blockColor: BlockColor = BlockColor.DEFAULT,
        val isShowTag: Boolean = false,
        val title: String = ""
    )

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    enum class BlockColor(@DrawableRes val drawableRes: Int) {
        RED(R.drawable.block_red_14), GREEN(R.drawable.block_green_14), BLUE(R.drawable.block_blue_14), DEFAULT(
            R.drawable.block_white_14
        )
    }

    enum class Type {
        TITLE, CARD
    }
}
