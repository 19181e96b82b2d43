/*
 * Backs a ViewPager2 of exam questions with one page per QuestionBean plus a trailing summary
 * page. onCreateViewHolder builds each page's view tree by question type, and onBindViewHolder
 * fills it. Binding turns a question's options into SingleQuestionBean lists kept in caches keyed
 * by position, so later binds of a page reuse them. saveAnswer later walks the same caches to
 * build the submission, so only pages bound at least once contribute answers. Subjective and
 * calculation pages also get a bottom sheet with its own pager and tabs, and case pages switch
 * sub-questions through tabs with setupCaseQuestion.
 */
package analysis.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.data.dpToPixels
import app.data.findTextViews
import app.data.setHtmlText
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.QuestionType
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.bean.SingleQuestionBean
import com.zaldaren.cpa.bean.SubjectiveQuestion
import com.zaldaren.cpa.ui.custom.LastPageView
import com.zaldaren.cpa.ui.custom.SubjectiveBottomSheetView
import com.zaldaren.cpa.ui.custom.BeiCiViewPagerAdapterItemView as ViewPagerAdapterItemView
import com.zaldaren.cpa.utils.CustomBottomSheetBehavior
import com.zaldaren.cpa.widget.CaseQuestionView
import com.zaldaren.cpa.widget.ChoiceViewEvents
import com.zaldaren.cpa.widget.CusTextView
import com.zaldaren.cpa.widget.DetermineView
import com.zaldaren.cpa.widget.MultipleChoiceQuestionView
import com.zaldaren.cpa.widget.SingleChoiceView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import com.blankj.utilcode.util.ScreenUtils

class QuestionAdapter(
    val viewPager: ViewPager2,
) : RecyclerView.Adapter<ViewHolder>(), CoroutineScope {

    /**
     * The adapter creates its own MainScope, so coroutines launched through this CoroutineScope
     * run on the main dispatcher.
     */
    override val coroutineContext = MainScope().coroutineContext
    /**
     * An index in this list is both the adapter position of a question page and the key of every
     * cache below, so entries must not be reordered or replaced after their pages have been bound.
     */
    val questionList = ArrayList<QuestionBean>()
    var currentIndex = 0
    var position = 0
    /**
     * Read when a page is created or bound, so a change only reaches pages created or rebound
     * afterwards.
     */
    var isDarkMode = false

    /**
     * Throws for the summary page position, since no question sits at index questionList.size.
     */
    fun getQuestion2(position: Int): QuestionBean = questionList[position]

    // 键点是否可见
    var keyPointVisible = true

    /**
     * Example: 20 questions give 21 pages, with the last one being the summary page; an empty list
     * gives no pages at all, not even the summary page.
     */
    override fun getItemCount(): Int {
        val listCount = questionList.size
        return if (listCount > 0) listCount + 1 else 0// Add 1 for the last page
    }

    /**
     * Codes 0 to 5 choose the layout built in onCreateViewHolder; -1 marks the summary page, which
     * onCreateViewHolder detects by its negative value.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < questionList.size) {
            return when (questionList[position].getType()) {
                QuestionType.SINGLE -> 0
                QuestionType.MULTIPLE -> 1
                QuestionType.SUBJECTIVE -> 2
                QuestionType.CALCULATION -> 3
                QuestionType.DETERMINE -> 4
                QuestionType.CASE -> 5
            }
        } else {
            return -1
        }
    }

    /**
     * Choice lists are built once per position from the question's options and then reused on
     * later binds instead of being rebuilt from userAnswer; saveAnswer reads each entry's isSelect
     * flag.
     */
    private val singleChoiceCache = hashMapOf<Int, ArrayList<SingleQuestionBean>>()
    private val multipleChoiceCache = hashMapOf<Int, ArrayList<SingleQuestionBean>>()
    /**
     * Subjective and calculation caches keep the list subjectiveQuestionList returned at first
     * bind, and saveAnswer submits the userAnswer held in those SubjectiveQuestion objects.
     */
    private val subjectiveCache = hashMapOf<Int, ArrayList<SubjectiveQuestion>>()
    private val calculationCache = hashMapOf<Int, ArrayList<SubjectiveQuestion>>()
    private val determineCache = hashMapOf<Int, ArrayList<SingleQuestionBean>>()
    /**
     * Holds the QuestionBean itself, because sub-question answers are written into its list by the
     * listener that setupCaseQuestion installs.
     */
    private val caseQuestionCache = hashMapOf<Int, QuestionBean>()
    /**
     * Remembers the tab listener added to each CaseQuestionView, so the next bind of that recycled
     * view can remove it before adding a new one.
     */
    private val caseTabListeners = hashMapOf<CaseQuestionView, CaseTabSelectListener>()

    /**
     * Fills body with one AnswerBean per answered question, read from the page caches, and counts
     * the correct answers: exact single-choice and judgement picks as single, exact multiple-choice
     * and case answers as many. Subjective and calculation answers are not graded and count as 1.
     */
    fun saveAnswer(body: SaveRequestBody) {
        var singleNumber = 0
        var multiNumber = 0
        val answerList = mutableListOf<AnswerBean>()
        // The + builds a new merged map; a position has a single question type, so keys from the
        // two caches do not collide. Each selected option yields one AnswerBean with status 1 if
        // correct and 2 otherwise.
        for ((position, options) in singleChoiceCache + determineCache) {
            for (option in options.filter { it.isSelect }) {
                answerList.add(AnswerBean(option.letter, if (option.isTrue) 1 else 2, questionList[position].questionId, questionList[position].questionType))
                if (option.isTrue) ++singleNumber
            }
        }
        for ((position, options) in multipleChoiceCache) {
            // Selected letters are joined in list order with no separator, so picking A and C
            // gives "AC". The answer is right only if this string equals multipleAnswer exactly.
            // An untouched page still yields an AnswerBean with an empty string.
            val result = options.filter { it.isSelect }.joinToString("") { it.letter }
            val right = result == questionList[position].multipleAnswer
            answerList.add(AnswerBean(result, if (right) 1 else 2, questionList[position].questionId, questionList[position].questionType))
            if (right) ++multiNumber
        }
        // Stored with status 1 and not added to either correct count.
        for (list in subjectiveCache.values + calculationCache.values) {
            list.forEach { answerList.add(AnswerBean(it.userAnswer, 1, it.questionId, it.questionType)) }
        }
        // Each sub-question's userAnswer is compared with rightAnswer as plain strings, and every
        // match adds to multiNumber.
        for (case in caseQuestionCache.values) {
            case.list?.forEach {
                val right = it.userAnswer == it.rightAnswer
                answerList.add(AnswerBean(it.userAnswer, if (right) 1 else 2, it.questionId, it.questionType))
                if (right) ++multiNumber
            }
        }
        body.singleNumber = singleNumber
        body.manyNumber = multiNumber
        body.correctNumber = singleNumber + multiNumber
        // The percentage is truncated: 7 correct out of a total of 9 gives 77.7, stored as 77. The
        // caller must set body.total before calling.
        body.accuracy = (((singleNumber + multiNumber).toFloat() / body.total) * 100f).toInt()
        body.list = answerList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // itemCount - 1 is the summary page, which is left unbound because LastPageHolder carries
        // no data.
        if (position < itemCount - 1) {
            val questionHolder = holder as QuestionHolder
            val pageView = questionHolder.pageView
            // Reset on every bind, and only the multiple-choice branch shows it again, so a holder
            // recycled from a multiple-choice page does not keep the button.
            pageView.next.visibility = GONE
            pageView.setNightMode(isDarkMode)
            val bottomSheet = questionHolder.bottomSheet
            when (questionList[position].getType()) {
                QuestionType.SINGLE -> {
                    // isSelect comes from the stored userAnswer, so userAnswer "B" preselects only
                    // option B. Once cached, the list is reused, and later changes to userAnswer
                    // no longer show on this page.
                    val list = if (singleChoiceCache.containsKey(position)) {
                        singleChoiceCache[position]!! // 已有缓存则直接使用
                    } else {
                        // 首次加载时构建新数据
                        val newList = ArrayList<SingleQuestionBean>()
                        // !! throws if a single-choice question has no options.
                        questionList[position].option!!.forEach { opt ->
                            newList.add(
                                SingleQuestionBean(
                                    opt.content,
                                    questionList[position].userAnswer == opt.letter,
                                    opt.isTure,
                                    opt.letter
                                )
                            )
                        }
                        singleChoiceCache[position] = newList // 存入缓存
                        newList
                    }

                    // Child 0 is the view added in onCreateViewHolder for type 0, so this cast
                    // holds only while getItemViewType and this when map types the same way.
                    val singleChoiceView = pageView.questionLayout.getChildAt(0) as SingleChoiceView
                    singleChoiceView.setHighlighted(isDarkMode)
                    singleChoiceView.question.setHtmlText(questionList[position].content)
                    singleChoiceView.setData(list)

                    // A new listener is set on each bind so that a recycled view reports to this
                    // page's position.
                    singleChoiceView.setOnClick(SingleChoiceClickListener(this, position))
                    pageView.questionTag.text = "单选题"
                }

                QuestionType.MULTIPLE -> {

                    val list = if (multipleChoiceCache.containsKey(position)) {
                        multipleChoiceCache[position]!! // 已有缓存则直接使用
                    } else {
                        // 首次加载时构建新数据
                        val newList = ArrayList<SingleQuestionBean>()
                        questionList[position].option!!.forEach { opt ->
                            newList.add(
                                SingleQuestionBean(
                                    opt.content,
                                    questionList[position].userAnswer.contains(opt.letter),
                                    opt.isTure,
                                    opt.letter
                                )
                            )
                        }
                        multipleChoiceCache[position] = newList // 存入缓存
                        newList
                    }

                    val multipleChoiceView = pageView.questionLayout.getChildAt(0) as MultipleChoiceQuestionView
                    multipleChoiceView.setHighlighted(isDarkMode)
                    multipleChoiceView.question.setHtmlText(questionList[position].content)
                    multipleChoiceView.setData(list)

                    multipleChoiceView.setOnClick(MultipleChoiceClickListener(this, position))

                    pageView.next.visibility = View.VISIBLE
                    // The third argument is passed unchanged to MultipleNextListener together with
                    // this adapter and the position.
                    pageView.next.setOnClickListener(MultipleNextListener(this, position, 0))
                    pageView.questionTag.text = "多选题"
                }

                QuestionType.SUBJECTIVE -> {
                    // Only the first bind stores the list, and !! throws if the question has no
                    // sub-question list.
                    subjectiveCache.getOrPut(position) { questionList[position].subjectiveQuestionList!! }
                    val subjectiveView = pageView.questionLayout.getChildAt(0) as TextView

                    if (isDarkMode) {
                        subjectiveView.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        subjectiveView.setTextColor(Color.parseColor("#000000"))
                    }

                    subjectiveView.setHtmlText(questionList[position].content)


                    // One tab title per sub-question, numbered from 1, so three sub-questions give
                    // 问题1 to 问题3.
                    val titles = ArrayList<String>()
                    for (i in questionList[position].subjectiveQuestionList!!.indices) {
                        titles.add("问题${i + 1}")
                    }
                    // Non-null only for view types 2 and 3, the only types for which
                    // onCreateViewHolder adds the sheet.
                    bottomSheet?.apply {
                        isDarkTheme = isDarkMode
                        val viewPager2 = this.viewPager
                        // A new adapter is made on every bind and given the sub-questions before
                        // it is attached to the sheet's pager.
                        val adapter = SubjectiveQuestionAdapter().apply {
                            this.nightMode = this@QuestionAdapter.isDarkMode
                            notifyDataSetChanged()
                        }


                        questionList[position].subjectiveQuestionList?.let { questions ->
                            adapter.questions = questions // 设置新数据
                            adapter.notifyDataSetChanged() // 通知数据变化
                        }
                        viewPager2.adapter = adapter

                        if (isDarkMode) {
                            this.tabLayout.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFA30C"))
                            this.tabLayout.setTabTextColors(Color.parseColor("#9395A4"), Color.parseColor("#FFFFFF"))
                        } else {
                            this.tabLayout.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2155FF"))
                            this.tabLayout.setTabTextColors(Color.parseColor("#B5B8C0"), Color.parseColor("#000000"))
                        }
                        questionHolder.tabMediator?.detach()
                        questionHolder.pageCallback?.let { this.viewPager.unregisterOnPageChangeCallback(it) }
                        // Inside the lambda, position is the tab index and shadows the adapter
                        // position; it picks the matching title.
                        questionHolder.tabMediator = TabLayoutMediator(this.tabLayout, viewPager2) { tab, position ->
                            tab.text = titles[position]
                        }.also { it.attach() }

                        // The mediator and callback of the holder's previous bind are removed
                        // above, so a recycled holder keeps one of each.
                        questionHolder.pageCallback = object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                when (state) {
                                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                                    }

                                    ViewPager2.SCROLL_STATE_IDLE -> {
                                    }
                                }

                            }
                        }.also { this.viewPager.registerOnPageChangeCallback(it) }
                    }
                    pageView.questionTag.text = "主观题"
                }

                // Built the same way as the subjective branch, except that
                // SubjectiveTabTitleBinder supplies the tab titles and
                // CalculationPageChangeListener is registered as the page callback.
                QuestionType.CALCULATION -> {
                    calculationCache.getOrPut(position) { questionList[position].subjectiveQuestionList!! }
                    val subjectiveView = pageView.questionLayout.getChildAt(0) as TextView

                    if (isDarkMode) {
                        subjectiveView.setTextColor(Color.parseColor("#ffffff")) // 深色模式使用白色
                    } else {
                        subjectiveView.setTextColor(Color.parseColor("#000000")) // 浅色模式使用黑色
                    }

                    subjectiveView.setHtmlText(questionList[position].content)


                    val titles = ArrayList<String>()
                    for (i in questionList[position].subjectiveQuestionList!!.indices) {
                        titles.add("问题${i + 1}")
                    }
                    bottomSheet?.apply {
                        isDarkTheme = isDarkMode
                        val viewPager2 = this.viewPager
                        val adapter = SubjectiveQuestionAdapter().apply {
                            this.nightMode = this@QuestionAdapter.isDarkMode
                            notifyDataSetChanged()
                        }
                        questionList[position].subjectiveQuestionList?.let { questions ->
                            adapter.questions = questions // 设置新数据
                            adapter.notifyDataSetChanged() // 通知数据变化
                        }
                        viewPager2.adapter = adapter

                        if (isDarkMode) {
                            this.tabLayout.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFA30C"))
                            this.tabLayout.setTabTextColors(Color.parseColor("#9395A4"), Color.parseColor("#FFFFFF"))
                        } else {
                            this.tabLayout.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2155FF"))
                            this.tabLayout.setTabTextColors(Color.parseColor("#B5B8C0"), Color.parseColor("#000000"))
                        }
                        questionHolder.tabMediator?.detach()
                        questionHolder.pageCallback?.let { this.viewPager.unregisterOnPageChangeCallback(it) }
                        questionHolder.tabMediator = TabLayoutMediator(this.tabLayout, viewPager2, SubjectiveTabTitleBinder(titles, 1)).also { it.attach() }

                        // As in the subjective branch, the previous bind's callback is replaced.
                        questionHolder.pageCallback = CalculationPageChangeListener(this@QuestionAdapter).also { this.viewPager.registerOnPageChangeCallback(it) }
                    }
                    pageView.questionTag.text = "主观题"
                }

                QuestionType.DETERMINE -> {
                    // Built like the single-choice list, with exact letter equality deciding which
                    // option starts selected.
                    val list = if (determineCache.containsKey(position)) {
                        determineCache[position]!! // 已有缓存则直接使用
                    } else {
                        // 首次加载时构建新数据
                        val newList = ArrayList<SingleQuestionBean>()
                        questionList[position].option!!.forEach {
                            newList.add(SingleQuestionBean(it.content, questionList[position].userAnswer == it.letter, it.isTure, it.letter))
                        }
                        determineCache[position] = newList // 存入缓存
                        newList
                    }

                    val determineQuestionView = pageView.questionLayout.getChildAt(0) as DetermineView
                    determineQuestionView.setDarkMode(isDarkMode)
                    determineQuestionView.question.setHtmlText(questionList[position].content)
                    determineQuestionView.setData(list)

                    // Like the other choice pages, the listener is rebuilt so that it carries this
                    // page's position.
                    determineQuestionView.setOnClick(DetermineClickListener(this, position))

                    pageView.questionTag.text = "判断题"
                }

                QuestionType.CASE -> {
                    val questionBean = questionList[position]

                    // Overwritten on every bind, so saveAnswer reads the bean whose sub-questions
                    // the case listeners write into.
                    caseQuestionCache[position] = questionBean // 存入缓存

                    val caseQuestionView = pageView.questionLayout.getChildAt(0) as CaseQuestionView


                    caseQuestionView.question.setHtmlText(questionBean.content)

                    // remove returns the listener registered by this view's previous bind, if
                    // there was one, so it can be taken off the TabLayout first.
                    caseTabListeners.remove(caseQuestionView)?.let { caseQuestionView.tabLayout.removeOnTabSelectedListener(it) }
                    if (questionBean.list?.isNotEmpty() == true) {
                        // Clears the previous question's tabs before adding one tab per
                        // sub-question, numbered from 1.
                        caseQuestionView.tabLayout.removeAllTabs()
                        questionBean.list!!.forEachIndexed { index, subQuestion ->
                            caseQuestionView.tabLayout.addTab(caseQuestionView.tabLayout.newTab().apply { text = "问题${index + 1}" })
                        }

                        // The listener from the previous bind is removed first, so a recycled view
                        // keeps a single tab listener.
                        caseQuestionView.tabLayout.addOnTabSelectedListener(CaseTabSelectListener(questionBean, caseQuestionView).also { caseTabListeners[caseQuestionView] = it })
                        // 直接绑定第一个小题
                        setupCaseQuestion(questionBean, caseQuestionView, 0)
                    }

                    pageView.questionTag.text = "不定项选择题"
                }
            }

            pageView.questionTag.text =
                questionList[position].choiceTypeName
            // curNum is 1-based and totalNum uses the question count, so index 4 of 20 questions
            // shows 5 and /20.
            pageView.curNum.text = (position + 1).toString()
            pageView.totalNum.text = "/${itemCount - 1}"
            pageView.keyPoint.text = "考点：${questionList[position].keyPoint}"
            pageView.keyPoint.visibility = if (keyPointVisible) View.VISIBLE else GONE
        }
    }

    /**
     * The lookups assume the tree built in onCreateViewHolder: a ScrollView at child 0 wrapping
     * the item view and, for types 2 and 3 only, a CoordinatorLayout at child 1 holding the bottom
     * sheet.
     */
    class QuestionHolder(layout: ConstraintLayout) : ViewHolder(layout) {
        val pageView: ViewPagerAdapterItemView = ((layout.getChildAt(0) as ScrollView).getChildAt(0)) as ViewPagerAdapterItemView
        val bottomSheet: SubjectiveBottomSheetView? = if (layout.childCount > 1) (layout.getChildAt(1) as CoordinatorLayout).getChildAt(0) as SubjectiveBottomSheetView else null

        /**
         * Kept on the holder so that the next bind can detach the mediator and unregister the
         * callback before replacing them.
         */
        var tabMediator: TabLayoutMediator? = null
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    class LastPageHolder(layout: ConstraintLayout) : ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = ConstraintLayout(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        /**
         * Any non-negative type builds a question page; the -1 that getItemViewType gives the
         * summary page goes to the else branch.
         */
        if (viewType >= 0) {
            // 添加ScrollView
            val scrollView = ScrollView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }

            layout.addView(scrollView)

            // Add ItemView to the scroll view
            val pageView = ViewPagerAdapterItemView(parent.context).apply {
                setNightMode(this@QuestionAdapter.isDarkMode)
            }

            scrollView.addView(pageView)

            when (viewType) {
                // 添加单选
                0 -> {
                    pageView.questionLayout.addView(SingleChoiceView(parent.context, 0).apply {
                        setHighlighted(this@QuestionAdapter.isDarkMode)
                    })
                }

                // 添加多选
                1 -> {
                    pageView.questionLayout.addView(MultipleChoiceQuestionView(parent.context, 0).apply {
                        setHighlighted(this@QuestionAdapter.isDarkMode)
                    })
                }

                // 添加主观问题
                2 -> {
                    pageView.questionLayout.addView(CusTextView(parent.context).apply {
                        if (isDarkMode) {
                            setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            setTextColor(Color.parseColor("#000000"))
                        }
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        // Adds 14 pixels and then multiplies the line height by 1.2.
                        setLineSpacing(14f, 1.2f)
                        // Fixed at 343dp wide. The 200dp bottom margin equals the sheet's
                        // peekHeight set below, leaving room under the text for the collapsed
                        // sheet.
                        layoutParams = ViewGroup.MarginLayoutParams(
                            dpToPixels(343),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                dpToPixels(16), // 设置左边距为16dp
                                dpToPixels(12), // 设置顶部边距为12dp
                                0,   // 设置右边距为0
                                dpToPixels(200)  // 设置底部边距为200dp
                            )
                        }
                    })
                }

                // 添加计算
                3 -> {
                    pageView.questionLayout.addView(CusTextView(parent.context).apply {
                        if (isDarkMode) {
                            setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            setTextColor(Color.parseColor("#000000"))
                        }
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        setLineSpacing(14f, 1.2f)
                        layoutParams = ViewGroup.MarginLayoutParams(
                            dpToPixels(343),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                dpToPixels(16), // 设置左边距为16dp
                                dpToPixels(12), // 设置顶部边距为12dp
                                0,   // 设置右边距为0
                                dpToPixels(200)  // 设置底部边距为200dp
                            )
                        }
                    })
                }

                // 判断
                4 -> {
                    pageView.questionLayout.addView(DetermineView(parent.context, 0).apply {
                        setDarkMode(this@QuestionAdapter.isDarkMode)
                    })
                }

                5 -> {
                    pageView.questionLayout.addView(CaseQuestionView(parent.context))
                }
            }

            // Only subjective and calculation pages get a second child, which QuestionHolder
            // detects through childCount > 1.
            if (viewType == 2 || viewType == 3) {
                val bottomSheetCoordinatorLayout = CoordinatorLayout(parent.context, null).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        MATCH_PARENT, MATCH_PARENT
                    ).apply {
                        bottomToBottom = parent.bottom
                    }
                }

                layout.addView(bottomSheetCoordinatorLayout)

                // If dpToPixels(150) returns 450, a 2400px screen gives a sheet 1950px tall.
                val bottomSheetContentHeight = ScreenUtils.getScreenHeight() - dpToPixels(150)
                val bottomSheetBackgroundLayout = SubjectiveBottomSheetView(parent.context).apply {
                    isDarkTheme = this@QuestionAdapter.isDarkMode

                    layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, bottomSheetContentHeight).apply {
                        // The behavior is created with dragView, starts collapsed at 200dp and has
                        // isDraggable turned off.
                        behavior = CustomBottomSheetBehavior<SubjectiveBottomSheetView>(dragView, context).apply {
                            peekHeight = dpToPixels(200)
                            isDraggable = false
                        }
                    }
                }

                bottomSheetCoordinatorLayout.addView(bottomSheetBackgroundLayout)

            }

            // For types 2 and 3 the holder finds the sheet at child 1; for the other types
            // bottomSheet stays null.
            return QuestionHolder(layout)
        } else {
            // Last page view
            val lastPageView = LastPageView(parent.context)
            layout.addView(lastPageView)

            return LastPageHolder(layout)
        }
    }

    /**
     * Each time a page is attached, every TextView that findTextViews returns under it is set to
     * 12sp, overriding sizes set during creation or binding.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.apply {
            findTextViews(this).forEach {
                it.textSize = 12F
            }
        }
    }

    /**
     * Repeated on recycle, so views go back into the pool at 12sp as well.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.apply {
            findTextViews(this).forEach {
                it.textSize = 12F
            }
        }
    }

    companion object {
        /**
         * Rebuilds one sub-question's choices on every call instead of caching them. isSelect and
         * isTrue both use letter containment, so userAnswer "BD" with rightAnswer "BC" marks B and
         * D as selected and B and C as correct.
         */
        fun setupCaseQuestion(question: QuestionBean, view: CaseQuestionView, index: Int) {
            val data = ArrayList<SingleQuestionBean>()
            // The caller must pass a non-empty list and an index within it; otherwise !! or the
            // list lookup throws.
            val subQuestion = question.list!![index]
            subQuestion.option?.forEach { opt ->
                val bean = SingleQuestionBean(
                    question = opt.content,
                    isSelect = (question.list!![index].userAnswer ?: "").contains(opt.letter),
                    isTrue = subQuestion.rightAnswer.contains(opt.letter),
                    letter = opt.letter,
                )
                data.add(bean)
            }

            val viewPager = view.viewPager

            viewPager.question.setHtmlText(subQuestion.content)

            viewPager.setData(data)

            // Writes the picked string straight into the sub-question held by caseQuestionCache,
            // which is where saveAnswer reads it.
            val singleViewListener = object : ChoiceViewEvents.AnswerSelectListener {
                override fun onOptionClick(answer: String) {
                    question.list!![index].userAnswer = answer
                    question.list!![index].isSelect = true
                }
            }
            viewPager.setOnClick(singleViewListener)

            // 设置控制按钮的绑定
            val selectedTabPosition = view.tabLayout.selectedTabPosition
            // Next shows unless the selected tab is the last one, so with 3 sub-questions and tab
            // 0 selected it is visible.
            if (selectedTabPosition < question.list!!.size - 1) {
                view.next.visibility = VISIBLE
                // Each click selects the next tab, and the button hides once that tab is the last:
                // with 3 tabs, clicking on tab 1 selects tab 2, and since 2 + 1 == 3 the button
                // hides.
                view.next.setOnClickListener {
                    // 获取当前选中的Tab
                    val selectedTabPosition = view.tabLayout.selectedTabPosition
                    // 获取下一个Tab
                    val nextTabPosition = selectedTabPosition + 1
                    // 切换到下一个Tab
                    view.tabLayout.getTabAt(nextTabPosition)?.select()

                    if (nextTabPosition + 1 == view.tabLayout.tabCount) {
                        view.next.visibility = GONE
                    }
                }
            } else {
                view.next.visibility = GONE
            }
        }
    }
}
