/*
 * Binds a list of question options into code-built AnalysisQuestionItemView rows. Each row gets a
 * letter or tag, the question text after removeHtmlTags, and colors, background and status icon
 * picked from the bean's itemColor. For the two default styles, useLightTheme chooses between
 * white and black/gray text. Text views inside each row are set back to 12 sp whenever a row is
 * attached or recycled.
 */
package com.zaldaren.cpa.ui.custom

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.widget.AnalysisQuestionItemView
import app.data.findTextViews
import app.data.removeHtmlTags
import androidx.appcompat.content.res.AppCompatResources

class AnalysisQuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and indexed by position in onBindViewHolder. The adapter
     * does not notify the RecyclerView when callers change it.
     */
    val items = ArrayList<AnalysisQuestionBean>()

    /**
     * Only read for rows whose style is DEFAULT or DARK_DEFAULT. True gives white text and line;
     * false gives a black option, a gray line and gray question text.
     */
    var useLightTheme = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AnalysisQuestionViewHolder.
        holder as AnalysisQuestionViewHolder
        // TextUtils.isEmpty treats a null tag and an empty tag alike, so both fall back to a
        // letter label. For example, position 2 gives 'A'.code + 2 = 67, which is "C".
        items.also { list ->


            if (TextUtils.isEmpty(list[position].tag)) {
                // Without a tag the option is labelled by its position: A, B, C...
                ('A'.code + position).toChar().toString().also { option ->
                    holder.questionView.also { view ->
                        view.option.setText(option)
                    }
                }
            } else {
                holder.questionView.also { view ->
                    view.option.setText(list[position].tag)
                }
            }
            holder.questionView.also { view ->
                view.question.setText(removeHtmlTags(list[position].question))
            }


            // Any non-default style (RED or GREEN) always gets white text and a visible status
            // icon, whatever useLightTheme says.
            if (list[position].itemColor != ItemColorStyle.DEFAULT && list[position].itemColor != ItemColorStyle.DARK_DEFAULT) {
                holder.questionView.also { view ->
                    view.option.setTextColor(holder.itemView.context.getColor(R.color.white))
                    view.line.setBackgroundColor(holder.itemView.context.getColor(R.color.white))
                    view.question.setTextColor(holder.itemView.context.getColor(R.color.white))
                    view.image.visibility = View.VISIBLE
                }
            } else {
                // Every branch sets all four properties because recycled views keep the previous
                // row's state. If one were left out, a RED row's white text or icon would carry
                // over into a default row.
                if (useLightTheme) {
                    holder.questionView.also { view ->
                        view.option.setTextColor(holder.itemView.context.getColor(R.color.white))
                        view.line.setBackgroundColor(holder.itemView.context.getColor(R.color.white))
                        view.question.setTextColor(holder.itemView.context.getColor(R.color.white))
                        view.image.visibility = View.GONE
                    }
                } else {
                    holder.questionView.also { view ->
                        view.option.setTextColor(holder.itemView.context.getColor(R.color.black))
                        view.line.setBackgroundColor(holder.itemView.context.getColor(R.color.text_gray))
                        view.question.setTextColor(holder.itemView.context.getColor(R.color.text_gray))
                        view.image.visibility = View.GONE
                    }
                }
            }

            // The background is replaced on every bind. The icon is only set when iconRes is
            // non-null, so default rows keep the old image, but the branches above have already
            // made it GONE.
            holder.questionView.also { view ->
                view.background = list[position].itemColor.backgroundRes.let { id ->
                    AppCompatResources.getDrawable(
                        holder.itemView.context,
                        id
                    )
                }
                list[position].itemColor.iconRes?.also { iconRes ->
                    view.image.setImageResource(iconRes)
                }
            }


        }
    }

    /**
     * Every viewType gets the same holder, and the row view is built in code instead of inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnalysisQuestionViewHolder(AnalysisQuestionItemView(parent.context))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as AnalysisQuestionViewHolder
        super.onViewAttachedToWindow(holder)

        // A TextView's textSize setter uses sp, so every text view found under the row ends up at
        // 12 sp.
        for (view in findTextViews(holder.questionView)) {
            view.textSize = 12F
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as AnalysisQuestionViewHolder
        super.onViewRecycled(holder)
        // The same 12 sp reset is applied when a row is recycled, so the size is also reset before
        // the row is reused.
        for (view in findTextViews(holder.questionView)) {
            view.textSize = 12F
        }
    }

    /**
     * Exposes the row view with its concrete type, so bind code can reach option, question, line
     * and image.
     */
    class AnalysisQuestionViewHolder(val questionView: AnalysisQuestionItemView) :
        RecyclerView.ViewHolder(questionView) {
    }

    /**
     * Pairs a background drawable with an optional status icon. A null icon marks the two default
     * styles, which onBindViewHolder also picks out by identity.
     */
    enum class ItemColorStyle(
        val backgroundRes: Int,
        val iconRes: Int?
    ) {

        RED(
            backgroundRes = R.drawable.question_view_item_red,
            iconRes = R.mipmap.icon_analysis_error
        ),
        GREEN(
            backgroundRes = R.drawable.question_view_item_green,
            iconRes = R.mipmap.icon_analysis_exactness
        ),
        DEFAULT(
            backgroundRes = R.drawable.question_view_item,
            iconRes = null
        ),
        DARK_DEFAULT(
            backgroundRes = R.drawable.question_view_item_dark,
            iconRes = null
        )


    }

}
