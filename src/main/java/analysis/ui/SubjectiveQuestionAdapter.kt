/*
 * Shows one subjective question per page inside a ScrollView. Each page has an answer box whose
 * text is written back to the question, plus a read-only analysis panel with the user's answer,
 * the reference answer and the explanation. Each bind shows either the analysis panel or the
 * question, the input and, on the last page only, a next button that calls listener.onNext.
 * Answers live on the SubjectiveQuestion objects in questions, so a recycled view reloads its text
 * from there on bind.
 */
package analysis.ui

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.data.findTextViews
import app.data.setHtmlText
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.SubjectiveQuestion
import com.zaldaren.cpa.ui.custom.BeiTiSubjectiveQuestionView
import com.zaldaren.cpa.widget.CusTextView

class SubjectiveQuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Applied to every text view that findTextViews returns, after the 14f sizes set during bind.
     */
    val textSize: Float = 16f
    /**
     * Only enables or disables the editable input; the analysis copy is disabled regardless.
     */
    val editable: Boolean = true
    var showAnalysis = false
    /**
     * When true, every bind sets showAnalysis to true, and nothing here resets it.
     */
    var analysisMode = false
    /**
     * Read in onCreateViewHolder for the question and input colours, so a change affects those
     * only on newly created holders. The reference and explanation colours are read on each bind.
     */
    var nightMode = false

    var questions = arrayListOf<SubjectiveQuestion>()
    var listener: OnNextListener? = null

    interface OnNextListener {
        fun onNext()
    }

    class SubjectiveViewHolder(itemView: ScrollView) : RecyclerView.ViewHolder(itemView) {
        /**
         * onCreateViewHolder adds the question view as the ScrollView's first child, which this
         * cast relies on.
         */
        val questionView: BeiTiSubjectiveQuestionView = itemView.getChildAt(0) as BeiTiSubjectiveQuestionView

        // 当前挂在输入框上的监听，复用时先移除
        var answerWatcher: TextWatcher? = null
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SubjectiveViewHolder
        val question = questions[position]

        // 如果是分析模式，默认显示解析
        if (analysisMode) {
            showAnalysis = true
        }

        // 设置题目内容
        holder.questionView.next.setOnClickListener {
            listener?.onNext()
        }
        holder.questionView.question.setHtmlText(question.question)

        // The old watcher must go before setText. Otherwise, restoring this question's answer on a
        // recycled holder would write into whichever question that watcher was bound to.
        holder.answerWatcher?.let { holder.questionView.inputView.removeTextChangedListener(it) }
        if (question.userAnswer.isNotEmpty()) {
            holder.questionView.inputView.setText(question.userAnswer)
        } else {
            holder.questionView.inputView.text.clear()
        }

        // A fresh watcher per bind ties edits to the current question; it is kept on the holder so
        // the next bind can remove it.
        val watcher = AnswerTextWatcher3(question)
        holder.questionView.inputView.addTextChangedListener(watcher)
        holder.answerWatcher = watcher
        holder.questionView.inputView.isEnabled = editable

        holder.questionView.analysisSubjectiveQuestionView.question.setHtmlText(question.question)
        if (question.userAnswer.isNotEmpty()) {
            holder.questionView.analysisSubjectiveQuestionView.inputView.setText(question.userAnswer)
        } else {
            holder.questionView.analysisSubjectiveQuestionView.inputView.text.clear()
        }
        // The analysis panel shows a copy of the answer that cannot be edited.
        holder.questionView.analysisSubjectiveQuestionView.inputView.isEnabled = false

        //参考答案
        holder.questionView.analysisSubjectiveQuestionView.referenceAnswer.layoutContent.removeAllViews()
        // The layout is emptied first so a recycled row holds one reference answer, not one per
        // bind.
        val trueAnswer = CusTextView(holder.questionView.analysisSubjectiveQuestionView.referenceAnswer.context)
        if (nightMode) {
            trueAnswer.setTextColor(android.graphics.Color.parseColor("#ffffff"))
        } else {
            trueAnswer.setTextColor(android.graphics.Color.parseColor("#000000"))
        }
        trueAnswer.setHtmlText(question.trueAnswer)
        trueAnswer.setTextSize(14f)
        trueAnswer.setLineSpacing(14f, 1.2f)
        holder.questionView.analysisSubjectiveQuestionView.referenceAnswer.layoutContent.addView(trueAnswer)

        //解析
        holder.questionView.analysisSubjectiveQuestionView.answerAnalysis.layoutContent.removeAllViews()
        // Built like the reference answer: cleared first, coloured by nightMode, 14f text.
        val answerAnalysis = CusTextView(holder.questionView.analysisSubjectiveQuestionView.answerAnalysis.context)
        if (nightMode) {
            answerAnalysis.setTextColor(android.graphics.Color.parseColor("#ffffff"))
        } else {
            answerAnalysis.setTextColor(android.graphics.Color.parseColor("#000000"))
        }
        answerAnalysis.setHtmlText(question.analysis)
        answerAnalysis.setTextSize(14f)
        answerAnalysis.setLineSpacing(14f, 1.2f)
        holder.questionView.analysisSubjectiveQuestionView.answerAnalysis.layoutContent.addView(answerAnalysis)

        findTextViews(holder.questionView).forEach {
            it.textSize = textSize
        }

        // 处理分析布局的显示
        if (showAnalysis) {
            // 显示解析布局，隐藏其他部分
            holder.questionView.analysisSubjectiveQuestionView.visibility = View.VISIBLE
            holder.questionView.question.visibility = View.GONE
            holder.questionView.inputView.visibility = View.GONE
            holder.questionView.next.visibility = View.GONE
        } else {
            // 隐藏解析布局，显示其他部分
            holder.questionView.analysisSubjectiveQuestionView.visibility = View.GONE
            holder.questionView.question.visibility = View.VISIBLE
            holder.questionView.inputView.visibility = View.VISIBLE
            // The next button appears only on the last question, e.g. position 4 of 5.
            holder.questionView.next.visibility = if (position == questions.size - 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ScrollView fills the page and lets a long question and answer scroll; the inner view
        // wraps its content.
        val scrollview = ScrollView(parent.context)
        scrollview.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val view =BeiTiSubjectiveQuestionView(parent.context)
        if (nightMode) {
            view.question.setTextColor(android.graphics.Color.parseColor("#ffffff"))
            view.inputView.setTextColor(android.graphics.Color.parseColor("#ffffff"))
            view.inputView.setHintTextColor(android.graphics.Color.parseColor("#888888"))
            view.inputView.background = view.drawable(R.drawable.input_bg_dark)
        } else {
            view.question.setTextColor(android.graphics.Color.parseColor("#000000"))
            view.inputView.setTextColor(view.color(R.color.black))
            view.inputView.setHintTextColor(view.color( R.color.text_gray))
            view.inputView.background = view.drawable(R.drawable.input_bg)
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scrollview.addView(view)
        return SubjectiveViewHolder(scrollview)
    }
}
