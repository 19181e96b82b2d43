/*
 * Binds an analysis screen's answer card as a sectioned grid. Header rows show a section title and
 * a type icon, and child rows show one numbered question tile. A child bean is either a Question
 * or a Comprehensive. Both paths read answerFlag to colour the tile and attach the same
 * AnswerCardClickListener, which receives the section so the activity can act on that question.
 */
package com.zaldaren.cpa.ui.page

import android.widget.ImageView
import android.widget.TextView
import analysis.ui.AnswerCardClickListener
import app.data.loadImageRes
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.OriginalSection
import com.zaldaren.cpa.network.req.Comprehensive
import com.zaldaren.cpa.network.resp.Question
import java.util.ArrayList

class AnswerAnalysisAdapter(
    private val activity: AnswerAnalysisActivity,
    list: ArrayList<OriginalSection>
) :
    BaseSectionQuickAdapter<OriginalSection, BaseViewHolder>(R.layout.item_spoken_season_head, R.layout.item_spoken_season, list) {

    override fun convert(helper: BaseViewHolder, item: OriginalSection) {
        val quickSection = item

        // Question is tried first, and only when that cast fails is the bean tried as
        // Comprehensive; a bean of neither type binds nothing.
        val question = quickSection.bean as? Question
        if (question != null) {
            // allIndexChild is zero-based, so the tile shows it plus one: index 0 displays as 1.
            helper.setText(R.id.tvNum, (quickSection.allIndexChild + 1).toString())

            // answerFlag 1 gives a green tile and 2 a red one, both with the activity's white
            // text; every other value falls to gray with the activity's textColor.
            when (question.answerFlag) {
                1 -> {
                    helper.setTextColor(R.id.tvNum, activity.whiteColor)
                    helper.setBackgroundResource(R.id.tvNum, R.drawable.bg_question_top_green)
                }
                2 -> {
                    helper.setTextColor(R.id.tvNum, activity.whiteColor)
                    helper.setBackgroundResource(R.id.tvNum, R.drawable.bg_question_top_red)
                }
                else -> {
                    helper.setTextColor(R.id.tvNum, activity.textColor)
                    helper.setBackgroundResource(R.id.tvNum, R.drawable.bg_question_top_gray)
                }
            }
            helper.getView<TextView>(R.id.tvNum).setOnClickListener(
                AnswerCardClickListener(activity, 3, quickSection)
            )
        } else {
            val data = quickSection.bean as? Comprehensive

            if (data != null) {
                // Comprehensive items number from showIndex_ instead, again shifted by one.
                helper.setText(R.id.tvNum, (data.showIndex_ + 1).toString())
                when (data.answerFlag) {
                    1 -> {
                        helper.setTextColor(R.id.tvNum, activity.whiteColor)
                        helper.setBackgroundResource(R.id.tvNum, R.drawable.bg_question_top_green)
                    }
                    2 -> {
                        helper.setTextColor(R.id.tvNum, activity.whiteColor)
                        helper.setBackgroundResource(R.id.tvNum, R.drawable.bg_question_top_red)
                    }
                    else -> {
                        helper.setTextColor(R.id.tvNum, activity.textColor)
                        helper.setBackgroundResource(R.id.tvNum, R.drawable.bg_question_top_gray)
                    }
                }
                helper.getView<TextView>(R.id.tvNum).setOnClickListener(
                    AnswerCardClickListener(activity, 3, quickSection)
                )
            }
        }

    }

    override fun convertHeader(helper: BaseViewHolder, item: OriginalSection) {
        val quickSection = item
        // The header bean's toString() is both the displayed title and the key for the icon chosen
        // below.
        val name = quickSection.bean.toString()
        helper.setText(R.id.tv_spoken_season, name)
        val iv_partOne = helper.getView<ImageView>(R.id.iv_partOne)

        // Only a title containing "单" gets the first icon; every other title gets the second.
        if (name.contains("单")) {//单选题
            iv_partOne.loadImageRes(activity.mContext, R.mipmap.icon_mine_study_two)
        } else {
            iv_partOne.loadImageRes(activity.mContext, R.mipmap.icon_practise_average)
        }
    }
}
