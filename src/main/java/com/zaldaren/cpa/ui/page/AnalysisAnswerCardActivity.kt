/*
 * Builds an answer-card screen from the list of analysed questions passed in the launching intent,
 * grouping question numbers into sections by question type. initView sorts each bean into one of
 * five title-headed lists, joins the non-empty ones in a fixed order and hands the result to the
 * card view. Tapping a card returns its position as the activity result and closes the screen,
 * while the back control closes it without setting a result.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.AnswerCardAdapter.Bean as CardItem
import analysis.ui.AnswerCardAdapter.Type
import analysis.ui.AnswerCardAdapter.OnItemClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.bean.QuestionType
import com.zaldaren.cpa.ui.view.AnalysisCardView

class AnalysisAnswerCardActivity : BaseActivity() {
  private val cardView: AnalysisCardView by lazy { AnalysisCardView(this) }

  override fun initView(bundle: Bundle?) {
    // If the "data" extra is absent, the whole block is skipped and no data is set, but the click
    // listeners below are still attached.
    intent.getParcelableArrayListExtra<AnalysisBean>("data")
      ?.apply {
        val list = mutableListOf<CardItem>()
        // Title rows use 0 as their number, and only the single-choice title sets isShowTag.
        val chapter01 = mutableListOf(CardItem(0, Type.TITLE, isShowTag = true, title = "单选题"))
        val chapter02 = mutableListOf(CardItem(0, Type.TITLE, title = "多选题"))
        val chapter03 = mutableListOf(CardItem(0, Type.TITLE, title = "计算分析题"))
        val chapter04 = mutableListOf(CardItem(0, Type.TITLE, title = "判断题"))
        val chapter05 = mutableListOf(CardItem(0, Type.TITLE, title = "不定项选择题"))

        // Cards are numbered index + 1, so numbers keep their place in the full list: for types
        // [SINGLE, MULTIPLE, SINGLE], the single-choice section shows 1 and 3, and the
        // multiple-choice section shows 2.
        forEachIndexed { index, bean ->
          when (bean.getType()) {
            QuestionType.SINGLE -> {
              chapter01.add(CardItem(index + 1, Type.CARD, blockColor = bean.getItemColor()))
            }
            QuestionType.MULTIPLE -> {
              chapter02.add(CardItem(index + 1, Type.CARD, blockColor = bean.getItemColor()))
            }
            QuestionType.SUBJECTIVE -> {
              CardItem(index + 1, Type.CARD, blockColor = bean.getItemColor()).also { card ->
                // every sub-question is expected to carry a user answer
                bean.subjectiveQuestionList!!.forEach { childBean ->
                  childBean.userAnswer!!
                }
                chapter03.add(card)
              }
            }
            QuestionType.DETERMINE -> {
              chapter04.add(CardItem(index + 1, Type.CARD, blockColor = bean.getItemColor()))
            }
            QuestionType.CASE -> {
              chapter05.add(CardItem(index + 1, Type.CARD, blockColor = bean.getItemColor()))
            }
            else -> {
            }
          }
        }
        // A size above 1 means at least one card follows the title, so empty sections are left
        // out, and sections always appear in this order whatever the input order.
        if (chapter01.size > 1) list.addAll(chapter01)
        if (chapter02.size > 1) list.addAll(chapter02)
        if (chapter03.size > 1) list.addAll(chapter03)
        if (chapter04.size > 1) list.addAll(chapter04)
        if (chapter05.size > 1) list.addAll(chapter05)

        cardView.setData(list)
      }
    cardView.setAnswerClickListener(object : OnItemClickListener {
      override fun onItemClick(position: Int) {
        val intent = Intent().apply {
          putExtra("position", position)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
    })
    cardView.back.setOnClickListener {
      finish()
    }
  }

  override fun layoutView(): View = cardView

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
