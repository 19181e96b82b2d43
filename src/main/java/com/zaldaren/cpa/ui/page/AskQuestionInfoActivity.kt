/*
 * Shows one question-and-answer record passed in by the caller, read-only. layoutView takes the
 * record from the launching intent into clickBean, and initData then copies its fields into the
 * views. Rows for the label, the link and the images are hidden when their data is empty. Images
 * are split by type into two rows of up to three slots each. initView only sets up the toolbar,
 * and initLister attaches nothing.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import app.ui.binding.AskQuestionInfoBinding
import app.data.buildColoredPrefix
import app.data.clearToolbarRight
import app.data.loadImageUrl
import app.data.setBackClickListener
import app.data.setToolbarTitle

class AskQuestionInfoActivity : BaseActivity() {
    private val viewBinding: AskQuestionInfoBinding by lazy {
        AskQuestionInfoBinding.inflate(layoutInflater)
    }

    /**
     * Set in layoutView and read in initData, so layoutView must run first or the lateinit access
     * throws.
     */
    lateinit var clickBean: AnswerQuestionAddReq

    override fun initData() {
        val cLogin = getColor(R.color.c_141623)
        // A null isClassic counts as not classic, so the badge stays hidden.
        viewBinding.ivIsjd.visibility = if (clickBean.isClassic == true) View.VISIBLE else View.GONE
        viewBinding.tvInfoTitle.text = clickBean.title
        // The question and the answer each get a prefix colored with cLogin ahead of their text.
        viewBinding.tvInfoProblem.text = clickBean.problem.buildColoredPrefix(cLogin, "问题: ")
        viewBinding.tvInfoLabel.text = clickBean.label
        if (TextUtils.isEmpty(clickBean.sourceContent)) {
            viewBinding.llLink.visibility = View.GONE
        } else {
            viewBinding.llLink.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(clickBean.label)) {
            viewBinding.tvInfoLabel.visibility = View.GONE
        } else {
            viewBinding.tvInfoLabel.visibility = View.VISIBLE
        }
        viewBinding.tvSourceContent.text = clickBean.sourceContent
        // A null answer leaves the view with null text rather than a bare prefix.
        viewBinding.tvInfoAnswer.text = clickBean.answer?.let { it.buildColoredPrefix(cLogin, "解答: ") }
        val allImg = clickBean.images
        if (!allImg.isNullOrEmpty()) {
            // Type 1 images fill the first row and type 2 images fill the second.
            val bigImg = allImg.filter { it.type == 1 }
            if (bigImg.isNotEmpty()) {
                viewBinding.llImga.visibility = View.VISIBLE
                // Only indices 0 to 2 have a slot, so with five type 1 images the fourth and fifth
                // match no branch and are not shown. Slots beyond the list's size are left as they
                // are.
                bigImg.forEachIndexed { index, info ->
                    when (index) {
                        0 -> {
                            viewBinding.shImgOne.loadImageUrl(mContext, info.imageUrl)
                        }
                        1 -> {
                            viewBinding.shImgTwo.loadImageUrl(mContext, info.imageUrl)

                        }
                        2 -> {
                            viewBinding.shImgThree.loadImageUrl(mContext, info.imageUrl)

                        }
                    }
                }
            } else {
                viewBinding.llImga.visibility = View.GONE
            }
            val littleImg = allImg.filter {
                it.type == 2
            }
            if (littleImg.isNotEmpty()) {
                viewBinding.llImgb.visibility = View.VISIBLE
                littleImg.forEachIndexed { index, info ->
                    when (index) {
                        0 -> {
                            viewBinding.shImgBOne.loadImageUrl(mContext, info.imageUrl)
                        }
                        1 -> {
                            viewBinding.shImgBTwo.loadImageUrl(mContext, info.imageUrl)
                        }
                        2 -> {
                            viewBinding.shImgBThree.loadImageUrl(mContext, info.imageUrl)
                        }
                    }
                }
            } else {
                viewBinding.llImgb.visibility = View.GONE
            }
        } else {
            viewBinding.llImga.visibility = View.GONE
            viewBinding.llImgb.visibility = View.GONE
        }
    }

    override fun initLister() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = viewBinding.askInfoToolbar.toolbar
        toolbar.setBackClickListener {
            onBackPressed()
        }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("答疑详情")
    }

    override fun layoutView(): View {
        // The extra must be stored under "clickBean", the key AskSearchActivity uses; a missing
        // extra fails the non-null assertion here.
        clickBean = intent.getParcelableExtra<AnswerQuestionAddReq>("clickBean")!!
        return viewBinding.root
    }
}
