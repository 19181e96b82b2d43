/*
 * Builds one page of a question-analysis screen entirely in code: a header row with a
 * question-type tag, a current/total counter and a scrolling key-point line, then the question
 * container, an optional video block, and a vertical stack of analysis sections. The sections are
 * the answer explanation, the exam point, a notes card with an image area, and Q&A. Kotlin runs
 * property initializers and the init block in declaration order, so that order fixes both the
 * nesting and the drawing order of the children. onMeasure derives the page height from the
 * question and analysis containers plus fixed allowances, and onLayout stacks everything from top
 * to bottom. Both methods branch on the same visibility check of linearLayout, so the reserved
 * height and the positions stay in step.
 */
package com.zaldaren.cpa.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.ui.view.MyJzvdStd
import com.zaldaren.cpa.widget.AnalysisContentItem
import com.zaldaren.cpa.widget.AnsweringCard
import com.zaldaren.cpa.widget.CusTextView
import outline.OutlineProvider

class AnalysisViewPagerAdapterItemView(
    context: Context,
) : CustomLayout(context, null, 0) {
    /**
     * Container for the video block. The -1 and -2 arguments are MATCH_PARENT and WRAP_CONTENT, so
     * it spans the page width and wraps its children. Its visibility decides whether onMeasure
     * reserves 245dp and whether onLayout places it.
     */
    val linearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        this@AnalysisViewPagerAdapterItemView.addView(this, -1, -2)
    }
    /**
     * The tip is inflated with attachToRoot false and then added to linearLayout by hand, so it
     * sits above the video player inside the video block.
     */
    val viedeoTip = LayoutInflater.from(context).inflate(R.layout.jxsp_tip, this, false).apply {
        linearLayout.addView(this, -1, -2)
    }
    /**
     * The player is 343x193dp. setClipToOutline(true) makes the outline from OutlineProvider clip
     * what the player draws, not just define its shape.
     */
    val videoView1 = MyJzvdStd(context).apply {
        analysisMode = true
        layoutParams = CustomLayoutParams(dp(343), dp(193)).apply {
            setMargins(dp(16), dp(8), 16, 0)
        }
        linearLayout.addView(this)
        outlineProvider = OutlineProvider(this@AnalysisViewPagerAdapterItemView)
        setClipToOutline(true)
    }
    /**
     * These header views are assigned in init rather than inline. Because init runs after the
     * video block properties, they are added to this layout after it.
     */
    val questionTag: CusTextView
    val curNum: CusTextView
    val totalNum: CusTextView
    val keyPoint: AppCompatTextView

    init {
        setBackgroundColor(getColorCompat(R.color.white))
        questionTag = CusTextView(context).apply {
            background = getDrawableCompat(R.drawable.button_green_round_6)
            text = "单选题"
            setTextColor(getColorCompat(R.color.green))
            textSize = 12f
            gravity = Gravity.CENTER
            setPadding(dp(8), dp(4), dp(8), dp(4))
            addView(this, -2, -2)
        }
        // The initial texts give the header a complete look: onLayout places "1" and "/20" side by
        // side, so they read as one counter.
        curNum = CusTextView(context).apply {
            text = "1"
            textSize = 14f
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, -2, -2)
        }
        totalNum = CusTextView(context).apply {
            text = "/20"
            textSize = 14f
            setTextColor(getColorCompat(R.color.c_D8D8D8))
            addView(this, -2, -2)
        }
        // KeyPointTextView always reports focus, so the marquee scrolls without the view holding
        // real focus. Single-line mode, MARQUEE ellipsizing, a repeat limit of -1 (repeat forever)
        // and the fixed 150dp width make long key-point text scroll horizontally.
        // LinkMovementMethod lets clickable spans in the text respond to taps.
        keyPoint =
            KeyPointTextView(context).apply {
                text = "考点：存货的初始计量"
                textSize = 12f
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isFocusableInTouchMode = true
                isSingleLine = true
                focusable = View.FOCUSABLE
                canScrollHorizontally(1)
                marqueeRepeatLimit = -1
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(getColorCompat(R.color.text_gray))
                addView(this, dp(150), -2)
            }
    }

    /**
     * Question container. Only the layout editor preview gets a sample AnalysisQuestionView; at
     * runtime it starts empty.
     */
    val questionLayout = LinearLayout(context).apply {
        if (isInEditMode) this.addView(AnalysisQuestionView(context))
        this@AnalysisViewPagerAdapterItemView.addView(this, -1, -2)
    }
    /**
     * Vertical stack for the analysis sections, filled in declaration order: answer explanation,
     * exam point, my notes, then Q&A.
     */
    val analysisLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        this@AnalysisViewPagerAdapterItemView.addView(this, -1, -2)
    }
    /**
     * Answer-explanation section with its getAnswer control hidden. The long sample text is added
     * only in edit mode, for the layout preview.
     */
    @SuppressLint("SetTextI18n")
    val answerAnalysis = AnalysisContentItem(context).apply {
        title.text = "答案解析"
        getAnswer.visibility = View.GONE
        if (isInEditMode) layoutContent.addView(TextView(context).apply {
            text =
                "选项A：仓库保管人员的工资属于仓库管理支出，应计入管理费用。因此，选项A错误。\n选项B：季节性停工期间发生的制造费用为产品生产过程中的必要费用，应当计入存货成本。因此，选项B正确。\n选项C：未使用管理用固定资产计提的折旧费用，应计入管理费用。因此，选项C错误。\n选项D：采购运输过程中因自然灾害发生的损失，应当计入营业外支出。只有采购运输过程中的定额内损耗可以计入存货成本。因此，选项D错误。\n综上所述，本题答案为选项B。"
            textSize = 14f
            setLineSpacing(14f, 1.2f)
            setTextColor(getColorCompat(R.color.black))
        })
        analysisLayout.addView(this, -2, -2)
    }
    /**
     * Exam-point section. In preview it holds a row with one chip-style TextView that has a 10dp
     * right margin.
     */
    val examPoint = AnalysisContentItem(context).apply {
        title.text = "考点"
        getAnswer.visibility = View.GONE
        if (isInEditMode) LinearLayout(context).apply {
            layoutContent.addView(this, -1, -2)
            addView(TextView(context).apply {
                background = getDrawableCompat(R.drawable.bg_item)
                text = "存货的初始计量"
                setTextColor(getColorCompat(R.color.c_5478FF))
                textSize = 14f
                setGravity(Gravity.CENTER)
                setPadding(dp(10), dp(6), dp(10), dp(6))
            }, CustomLayoutParams(-2, -2).apply {
                setMargins(0, 0, dp(10), 0)
            })
        }
        analysisLayout.addView(this, -2, -2)
    }
    val myNotes = AnalysisContentItem(context).apply {
        title.text = "我的笔记"
        getAnswer.visibility = View.GONE
        analysisLayout.addView(this, -2, -2)
    }
    /**
     * This must be declared after myNotes, because it attaches itself to myNotes.layoutContent as
     * a 343dp-wide card. note and imageLayout then attach into it, in that order.
     */
    val noteLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dp(16), dp(12), dp(16), dp(12))
        background = getDrawableCompat(R.drawable.note_card_bg)
        myNotes.layoutContent.addView(this, dp(343), -2)
    }
    /**
     * The empty text lets the hint show, and minHeight keeps the note area at least 58dp tall when
     * no note is written.
     */
    val note = CusTextView(context).apply {
        hint = "在此处添加你的笔记…"
        text = ""
        minHeight = dp(58)
        textSize = 14f
        noteLayout.addView(this, -1, -2)
    }

    /**
     * Image area under the note text, inside the same card. Its 12dp top padding separates it from
     * the note.
     */
    val imageLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dp(0), dp(12), dp(0), dp(0))
        noteLayout.addView(this, -1, -2)
    }

    /**
     * Q&A is the only section that leaves getAnswer as it is. The preview shows a sample
     * AnsweringCard.
     */
    val answering = AnalysisContentItem(context).apply {
        title.text = "答疑"
        if (isInEditMode) layoutContent.addView(AnsweringCard(context, 0), -2, -2)
        analysisLayout.addView(this, -2, -2)
    }

    companion object {
        const val ZERO: Int = 0
    }

    var myHide = false

    /**
     * Height is the question block plus 80dp for the header, plus the analysis stack, a 200dp
     * allowance, and 245dp when the video block is visible. Example: a 120dp question and 400dp of
     * analysis give 80+120+400+200+245 = 1045dp with video, or 800dp without. The height spec is
     * UNSPECIFIED, so the page reports its content height rather than fitting the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val answerView =
            if (linearLayout.visibility == View.VISIBLE) dp(245) else dp(0)
        val questionHeight = dp(80) + questionLayout.measuredHeight
        val contentHeight =
            questionHeight + analysisLayout.measuredHeight + dp(200) + answerView
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * This only measures the children; onMeasure then sets the height from their measured heights.
     */
    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    /**
     * Each child is placed relative to one already positioned, so this order matters. The tag goes
     * at 16dp,10dp, the counter 12dp to its right, "/20" directly after the counter, and the key
     * point is centered vertically on the same row.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val leftMargin = dp(16)
        val topMargin = dp(10)
        questionTag.layoutView(leftMargin, topMargin)
        curNum.layoutView(
            questionTag.right + dp(12),
            curNum.centerVertically(questionTag)
        )
        totalNum.layoutView(
            curNum.right,
            totalNum.centerVertically(curNum)
        )
        keyPoint.layoutView(
            dp(16),
            keyPoint.centerVertically(totalNum),
            true
        )
        // The question block is centered horizontally, 14dp below the tag.
        questionLayout.layoutView(
            questionLayout.centerHorizontally(this),
            questionTag.bottom + dp(14)
        )
        // This repeats onMeasure's visibility test. When the video block is hidden, the analysis
        // stack moves up to 20dp under the question instead of 20dp under the video block.
        if (linearLayout.visibility == View.VISIBLE) {
            linearLayout.layoutView(linearLayout.centerHorizontally(this), questionLayout.bottom + dp(14))
            analysisLayout.layoutView(
                analysisLayout.centerHorizontally(this),
                linearLayout.bottom + dp(20)
            )
        } else {
            analysisLayout.layoutView(
                analysisLayout.centerHorizontally(this),
                questionLayout.bottom + dp(20)
            )
        }
    }

}
