/*
 * Shows a shorthand card's questions in a ViewPager2, loading them by the card id passed in the
 * intent, and ends by saving the user's answers. Questions reach the adapter through
 * cardViewModel's questionList, and each page change updates saveResult and the drawing overlay's
 * question id. On back, the answers held in the adapter's per-type caches become AnswerBeans.
 * Counts and an accuracy percentage go into saveRequestBody, and answerViewModel saves it, first
 * sending a like when accuracy reaches 90. initView must run before initLister, initData and
 * onBackPressed, because it sets the lateinit adapter and shorthandCardId they read.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.QuestionPagerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.ui.view.BeiCardActivityView
import com.zaldaren.cpa.widget.DrawView
import app.ui.binding.ToastBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import observer.LoadingObserver
import app.data.dpToPixels
import app.viewmodel.QuestionViewModel
import app.viewmodel.StenographyCardViewModel

class BeiCardActivity : BaseActivity() {

    /**
     * Inflated once with no parent; layoutView returns this view, and every lazy view lookup below
     * searches it, so they all refer to the same tree.
     */
    private val rootView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.beicard_activity,null)
    }

    private val cardViewModel: QuestionViewModel by viewModels()
    lateinit var adapter: QuestionPagerAdapter
    var keyPointEnabled = false
    private lateinit var shorthandCardId: String
    private val saveRequestBody: SaveRequestBody by lazy { SaveRequestBody() }
    /**
     * Stays empty until layoutView copies the intent extra, which may be null; TextUtils.isEmpty
     * treats null and empty alike.
     */
    private var showBackTip: String? = ""
    val popupWindow: PopupWindow by lazy { PopupWindow(this) }
    class PopupDismissListener() : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {
        }
    }
    val cardView: BeiCardActivityView by lazy { rootView.findViewById<BeiCardActivityView>(R.id.beicard_view) }
    val caogaoTopView: View by lazy { rootView.findViewById(R.id.caogaotopview) }
    val drawView: DrawView by lazy { rootView.findViewById<DrawView>(R.id.drawview) }
    private val answerViewModel: StenographyCardViewModel by viewModels()
    private var isFirstLoad = true
    var isReady = false

    override fun initData() {
        // shorthandCardId is lateinit and set in initView; reading it earlier throws
        // UninitializedPropertyAccessException.
        cardViewModel.getShorthandCardDetail(shorthandCardId, 1)
    }

    override fun initLister() {
        cardView.back.setOnClickListener { finish() }
        cardView.calculator.setOnClickListener {
            // Moves the pager only when more vertical scrolling is possible, offsetting its view
            // by one pager height with View.scrollTo rather than changing the current item.
            if (cardView.viewPager.canScrollVertically(1)) {
                cardView.viewPager.scrollTo(0, cardView.viewPager.height)
            }
        }
        cardView.more.setOnClickListener { onBackPressed() }
        cardViewModel.questionList.observe(
            this
        ) {
            // Each new list replaces the adapter's questions and resets total, which is the
            // denominator of accuracy in onBackPressed.
            adapter.setQuestions(it)
            saveRequestBody.total = it.size
        }
        cardView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // With 10 questions and 11 items, selecting position 10 jumps back to 9 without
            // animation and shows the centred custom toast. Position 9 then updates saveResult and
            // the drawing id as usual.
            override fun onPageSelected(position: Int) {
                val questionList = adapter.questionList
                // The last page is not a question: step back and show a hint instead
                if (position == adapter.itemCount - 1) {
                    cardView.viewPager.setCurrentItem(position - 1, false)
                    val binding = ToastBinding.inflate(LayoutInflater.from(this@BeiCardActivity))
                    Toast(applicationContext).apply {
                        duration = Toast.LENGTH_SHORT
                        view = binding.root
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                }
                if (position < adapter.itemCount - 1) {
                    // Mirrors whether the current question is collected, so the view model holds
                    // the state of the page on screen.
                    cardViewModel.saveResult.value = questionList[position].collection
                }
                // Bounded by the question count rather than itemCount, so the extra trailing item
                // never indexes questionList.
                if (position <= questionList.size - 1) {
                    val id =adapter.questionList[position].questionId
                    drawView.setQuestionId(id.toString())

                }
            }

        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        cardViewModel.loadingStatus.observe(this, LoadingObserver(this))
        adapter = QuestionPagerAdapter(cardView.viewPager)
        // The key-point flag is given to the adapter before it is attached to the pager.
        val showKeyPoint = intent.getBooleanExtra("showKeyPoint", false)
        // Throws NullPointerException if the activity was started without a shorthandCardId extra.
        shorthandCardId = intent.getStringExtra("shorthandCardId")!!
        adapter.keyPointVisible = showKeyPoint
        cardView.viewPager.adapter = adapter
        drawView.setLineColor(resources.getColor(R.color.c_6AB0B6))
        drawView.setLineWidth(dpToPixels(10))
        rootView.findViewById<View>(R.id.caogao_option)
            .setOnClickListener {

            }
        rootView.findViewById<ImageView>(R.id.lastStep)
            .setOnClickListener {
                if (cardView.viewPager.canScrollVertically(1)) {
                    cardView.viewPager.scrollTo(0, cardView.viewPager.height)
                }
            }
        rootView.findViewById<ImageView>(R.id.goBack).setOnClickListener { onBackPressed() }
        rootView.findViewById<ImageView>(R.id.clear).setOnClickListener {

        }
        rootView.findViewById<ImageView>(R.id.close).setOnClickListener {
            // Hides the scratch-pad top bar and the drawing surface together.
            caogaoTopView.visibility = View.GONE
            drawView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(showBackTip)) {
            // INVISIBLE keeps text4's space in the layout, unlike GONE.
            cardView.text4.visibility = View.INVISIBLE
        } else {
            cardView.text4.visibility = View.VISIBLE
        }
    }

    override fun layoutView(): View {
        // initView's showBackTip check depends on this having run first.
        showBackTip = intent.getStringExtra("showBackTip")
        return rootView
    }

    /**
     * Builds one AnswerBean per answered item, with answerFlag 1 for right and 2 for wrong.
     * Instead of calling super, it finishes only when save calls back.
     */
    override fun onBackPressed() {
        val adapter = adapter
        val saveRequestBody = saveRequestBody
        var singleNumber = 0
        var multiNumber = 0
        val answerList = mutableListOf<AnswerBean>()
        val questionList = adapter.questionList
        // Each selected option in a single-choice cache adds its own bean, and singleNumber rises
        // only for selected options marked true.
        val singleIterator = adapter.singleChoiceCache.iterator()
        while (singleIterator.hasNext()) {
            val next = singleIterator.next()
            val questionPosition = next.key
            val selectList = next.value
            for (option in selectList) {
                if (option.isSelect) {
                    val questionId = questionList[questionPosition].questionId
                    answerList.add(
                        AnswerBean(
                            option.letter,
                            if (option.isTrue) 1 else 2,
                            questionId,
                            questionList[questionPosition].questionType
                        )
                    )
                    if (option.isTrue) {
                        ++singleNumber
                    }
                }
            }
        }
        // Letters are joined in option-list order, so selecting D then B still gives "BD". The
        // question counts as right only on an exact string match with multipleAnswer.
        val multiIterator = adapter.multipleChoiceCache.iterator()
        while (multiIterator.hasNext()) {
            val next = multiIterator.next()
            val position = next.key
            var result = ""
            for (option in next.value) {
                if (option.isSelect) {
                    result += option.letter
                }
            }
            val questionId0 = questionList[position].questionId
            answerList.add(
                AnswerBean(
                    result,
                    if (result == questionList[position].multipleAnswer) 1 else 2,
                    questionId0,
                    questionList[position].questionType
                )
            )
            if (result == questionList[position].multipleAnswer) {
                ++multiNumber
            }
        }
        // Subjective and calculation entries are always flagged 1 but are not added to
        // singleNumber or multiNumber.
        val subjectiveIterator = adapter.subjectiveCache.iterator()
        while (subjectiveIterator.hasNext()) {
            subjectiveIterator.next().value.forEach {
                val questionId0 = it.questionId
                answerList.add(AnswerBean(it.userAnswer, 1, questionId0, it.questionType))
            }
        }
        val calculationIterator = adapter.calculationCache.iterator()
        while (calculationIterator.hasNext()) {
            calculationIterator.next().value.forEach {
                val questionId0 = it.questionId
                answerList.add(AnswerBean(it.userAnswer, 1, questionId0, it.questionType))
            }
        }
        // A true/false question is right if any selected option is the true one. It is sent as "A"
        // or "B" and counted in singleNumber.
        adapter.determineCache.forEach { key, options ->
            val questions = adapter.questionList[key]
            // The picked true/false option decides the answer: right counts as A and 1.
            val value = options.any { it.isSelect && it.isTrue }
            answerList.add(
                AnswerBean(
                    if (value) "A" else "B",
                    if (value) {
                        ++singleNumber
                        1
                    } else 2,
                    questions.questionId,
                    questions.questionType
                )
            )
        }
        saveRequestBody.singleNumber = singleNumber
        saveRequestBody.manyNumber = multiNumber
        saveRequestBody.correctNumber = singleNumber + multiNumber
        // With 7 single and 2 multiple right out of total 10: 9 / 10 * 100 = 90. If total is 0
        // with nothing right, 0f/0 is NaN and toInt gives 0.
        saveRequestBody.accuracy =
            (((singleNumber + multiNumber).toFloat() / saveRequestBody.total) * 100f).toInt()
        saveRequestBody.list = answerList
        Log.d("saveRequestBody->",saveRequestBody.toString())

        // The like request's callback is empty, and saving does not wait for it.
        if (saveRequestBody.accuracy >= 90) {
            answerViewModel.like(shorthandCardId, 2) {
            }
        }
        // Counts every bean flagged 1, including subjective and calculation ones, so it can exceed
        // correctNumber. For example, 9 correct plus 3 subjective gives 12.
        val size = saveRequestBody.list.count { it.answerFlag == 1 }
        answerViewModel.save(shorthandCardId, 4, size) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    companion object{
        const val defaultValue = 0
    }
}
