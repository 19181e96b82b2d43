/*
 * Shows each question as a page inside a ScrollView, with question text, editable answer,
 * analysis, reference answer and note, all colored by darkMode. A full bind resets the theme
 * colors, swaps the answer watcher and replaces the analysis and reference views it adds, using
 * references kept in the holder. A payload bind refreshes only the note text. NoteSaveCallback
 * requests that refresh after saving through saveNoteBean and selectedPosition.
 */
package analysis.ui

import android.content.Context
import android.graphics.Color
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.findTextViews
import app.data.setHtmlText
import app.ui.handlers.ItemIds
import app.viewmodel.QuestionViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.AnalysisSubjectiveQuestion
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.ui.custom.AnalysisSubjectiveQuestionView

class SubjectiveNoteAdapter(
    context: Context,
    val viewModel: QuestionViewModel,
    val saveNoteBean: SaveNoteBean

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first access only; the single ItemIds gets a NoteSaveCallback holding this
     * adapter and the ItemIds itself, so saves write back through selectedPosition and
     * saveNoteBean.
     */
    val itemIdsLazy = lazy {

        ItemIds(context, viewModel).apply {
            listener = NoteSaveCallback(this@SubjectiveNoteAdapter, this)
        }

    }
    /**
     * NoteSaveCallback indexes questions with this value, so it must be a valid row whenever a
     * note is saved.
     */
    var selectedPosition = 0
    var darkMode : Boolean = false
    var questions: ArrayList<AnalysisSubjectiveQuestion> = ArrayList()

    class SubjectiveViewHolder(scrollView: ScrollView) : RecyclerView.ViewHolder(scrollView) {
        // Assumes the card is the ScrollView's first child, as onCreateViewHolder builds it.
        val questionView: AnalysisSubjectiveQuestionView = scrollView.getChildAt(0) as AnalysisSubjectiveQuestionView
        // Kept per holder so the next bind can remove the listener and the views added by the
        // previous bind.
        var answerWatcher: TextWatcher? = null
        var analysisText: TextView? = null
        var referenceText: TextView? = null
    }
    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * While false, bind adds a touch listener and scrolling movement to the answer input.
     */
    var inputLocked = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thisViewHolder = holder as SubjectiveViewHolder
        val question = questions[position]


        val darkMode = darkMode
        val view = thisViewHolder.questionView
        view.referenceAnswer.setTitleHighlight(darkMode)
        view.answerAnalysis.setTitleHighlight(darkMode)
        view.myNotes.setTitleHighlight(darkMode)
        view.answering.setTitleHighlight(darkMode)
        val tvAnswer = view.inputView

        val questionTv = view.question

        val note = view.note

        if (darkMode) {
            view.setBackgroundColor(Color.parseColor("#000000"))
            questionTv.setTextColor(Color.parseColor("#ffffff"))
            tvAnswer.setTextColor(view.color(R.color.white))
            tvAnswer.setHintTextColor(view.color(R.color.text_gray))
            tvAnswer.background = view.drawable(R.drawable.input_bg_dark)
            note.setBackgroundResource(R.drawable.note_card_bg_dark)
            note.setTextColor(Color.parseColor("#ffffff"))
            note.setHintTextColor(Color.parseColor("#ffffff"))
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"))
            note.setBackgroundResource(R.drawable.note_card_bg)
            note.setTextColor(Color.parseColor("#000000"))
            note.setHintTextColor(Color.parseColor("#000000"))
            questionTv.setTextColor(Color.parseColor("#000000"))
            tvAnswer.setTextColor(view.color(R.color.black))
            tvAnswer.setHintTextColor(view.color(R.color.text_gray))
            tvAnswer.background = view.drawable(R.drawable.input_bg)
        }

        view.question.setHtmlText(question.question)


        // The old watcher is removed before setText, so text loaded for this row is not reported
        // to the watcher of the row previously bound to this holder.
        thisViewHolder.answerWatcher?.let { view.inputView.removeTextChangedListener(it) }
        if (question.userAnswer.isNotEmpty()) {
            view.inputView.setText(question.userAnswer)
        }else{
            view.inputView.setText("")
        }
        // Attached only after the text is set, so loading userAnswer does not trigger it.
        val answerWatcher = AnswerTextWatcher2(questions[position])
        view.inputView.addTextChangedListener(answerWatcher)
        thisViewHolder.answerWatcher = answerWatcher




        val answerAnalysis = view.answerAnalysis

        val textView1 = TextView(answerAnalysis.context)

        if (darkMode) {
            textView1.setTextColor(Color.parseColor("#ffffff"))
        } else {
            textView1.setTextColor(Color.parseColor("#000000"))

        }
        textView1.setHtmlText(question.analysis)
        textView1.textSize = 14f
        // Adds 14 px and scales by 1.2, so a 20 px line gets 20 * 1.2 + 14 = 38 px.
        textView1.setLineSpacing(14f, 1.2f)
        // Removing the previous bind's view keeps analysis text from piling up when a holder is
        // reused; the reference answer below is handled the same way.
        thisViewHolder.analysisText?.let { answerAnalysis.layoutContent.removeView(it) }
        answerAnalysis.layoutContent.addView(textView1)
        thisViewHolder.analysisText = textView1

        val referenceAnswer = view.referenceAnswer
        val textView2 = TextView(referenceAnswer.context)

        if (darkMode) {
            textView2.setTextColor(Color.parseColor("#ffffff"))
        } else {
            textView2.setTextColor(Color.parseColor("#000000"))

        }
        textView2.setHtmlText(question.trueAnswer)
        textView2.textSize = 14f
        textView2.setLineSpacing(14f, 1.2f)
        thisViewHolder.referenceText?.let { referenceAnswer.layoutContent.removeView(it) }
        referenceAnswer.layoutContent.addView(textView2)
        thisViewHolder.referenceText = textView2

        // Asking the parent not to intercept lets the input scroll its own text inside the
        // ScrollView; the listener returns false so the input still handles each event.
        if (!inputLocked) {
            // 设置触摸监听器以处理滚动
            view.inputView.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masks with the ACTION_UP bit, so any masked action code with that bit set, such
                // as ACTION_UP (1) or ACTION_CANCEL (3), hands interception back to the parent.
                if ((event.actionMasked and MotionEvent.ACTION_UP) != 0) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

            view.inputView.apply {
                movementMethod = ScrollingMovementMethod()
                isVerticalScrollBarEnabled = true
                scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
            }
        }


        // Nullable. With no note, the note field is cleared.
        val note1 = questions[position].tQuestionNotes
        if (note1!=null) {
            view.note.setText(note1.content)
        } else {
            view.note.setText("")
        }

        // 为笔记按钮设置点击事件
        view.note.setOnClickListener(ItemClickListener(this, position, note1))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val scrollView = ScrollView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val card = AnalysisSubjectiveQuestionView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        scrollView.addView(card)

        return SubjectiveViewHolder(scrollView)

    }

    /**
     * Runs after onBindViewHolder, so for any TextView that findTextViews returns, the 12 here
     * replaces a size set during binding.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val subjectiveHolder = holder as SubjectiveViewHolder
        findTextViews(subjectiveHolder.questionView).forEach {
            it.textSize = 12f
        }
    }

    /**
     * Applies the same 12 size when a holder goes back to the pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val subjectiveHolder = holder as SubjectiveViewHolder
        findTextViews(subjectiveHolder.questionView).forEach {
            it.textSize = 12f
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val thisViewHolder = holder as SubjectiveViewHolder
        // An empty payload list runs the full bind; any payload, such as the 0 sent by
        // NoteSaveCallback, updates only the note text.
        if(payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }else{
            val note1 = questions[position].tQuestionNotes
            // Unlike the full bind, a null note leaves the field's text unchanged.
            if (note1!=null) {
                thisViewHolder.questionView.note.setText(note1.content)
            }

        }
    }
}
