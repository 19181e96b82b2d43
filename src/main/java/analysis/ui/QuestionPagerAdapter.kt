/*
 * Feeds a ViewPager2 with one page per question plus a trailing empty page. onCreateViewHolder
 * builds each page's view tree by view type, and onBindViewHolder fills it from questionList.
 * Single, multiple and true/false pages get option bean lists that are built once per position and
 * kept in the position-keyed caches until setQuestions replaces the list. Subjective and
 * calculation pages instead get a bottom sheet whose inner pager, tabs and page callback are
 * rebuilt on every bind and stored on the holder. Once a single or multiple choice question has
 * isSelect set, the companion's analysis builders turn it into an AnalysisBean and show the
 * analysis layout in place of the question layout. Bind and the analysis builders find child views
 * by fixed child indexes, so they depend on the exact order in which onCreateViewHolder adds them.
 */
package analysis.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.dpToPixels
import app.data.findTextViews
import app.data.setHtmlText
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.QuestionType
import com.zaldaren.cpa.bean.SingleQuestionBean
import com.zaldaren.cpa.bean.SubjectiveQuestion
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter.ItemColorStyle
import com.zaldaren.cpa.ui.custom.AnalysisQuestionView
import com.zaldaren.cpa.ui.custom.BeiCiAnalysisView
import com.zaldaren.cpa.ui.custom.BeiCiViewPagerAdapterItemView
import com.zaldaren.cpa.ui.custom.EmptyPageView
import com.zaldaren.cpa.ui.custom.SubjectiveBottomSheetView
import com.zaldaren.cpa.utils.CustomBottomSheetBehavior
import com.zaldaren.cpa.widget.CusTextView
import com.zaldaren.cpa.widget.DetermineView
import com.zaldaren.cpa.widget.MultipleChoiceQuestionView
import com.zaldaren.cpa.widget.SingleChoiceView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.blankj.utilcode.util.ScreenUtils as ScreenUtil

/**
 * The viewPager parameter is kept as a property, but inside the bottom sheet blocks of
 * onBindViewHolder the name viewPager resolves to the sheet's own pager instead. Delegating
 * CoroutineScope means coroutines started from this adapter share one scope and run on the main
 * dispatcher.
 */
class QuestionPagerAdapter(
    val viewPager: ViewPager2,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Wraps a page built by onCreateViewHolder for a view type of 0 or more. The constructor casts
     * assume child 0 of the layout is a ScrollView wrapping a BeiCiViewPagerAdapterItemView. A
     * second child exists only for view types 2 and 3, and it must be a CoordinatorLayout whose
     * first child is the SubjectiveBottomSheetView.
     */
    class QuestionViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
        val pageView = (((layout.getChildAt(0) as ScrollView).getChildAt(0)) as BeiCiViewPagerAdapterItemView)
        /**
         * Null for single, multiple, true/false and CASE pages, which is why onBindViewHolder
         * reaches the sheet through ?.apply.
         */
        val bottomSheet = if (layout.childCount > 1) {
            val coordinatorLayout = layout.getChildAt(1) as CoordinatorLayout
            coordinatorLayout.getChildAt(0) as SubjectiveBottomSheetView
        } else null

        /**
         * Set by the subjective and calculation binds and read on the next bind of the same
         * holder. This lets the previous mediator be detached and the previous callback be
         * unregistered from the sheet's pager before new ones are attached.
         */
        var tabMediator: TabLayoutMediator? = null
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    /**
     * Holder for the trailing page, which onCreateViewHolder fills with an EmptyPageView for any
     * negative view type; onBindViewHolder never touches it.
     */
    class EmptyViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)

    /**
     * Questions in page order. The page index equals the list index, and the page after the last
     * question is the empty page.
     */
    val questionList = arrayListOf<QuestionBean>()
    /**
     * Read when views are created and again on each bind, so a change takes effect on a page only
     * after that page is rebound.
     */
    var darkMode: Boolean = false
    /**
     * Controls whether the key point line is shown; it is applied on every bind.
     */
    var keyPointVisible = true

    // 缓存数据
    val singleChoiceCache = hashMapOf<Int, ArrayList<SingleQuestionBean>>()
    /**
     * Each cache maps a page position to the list built for it, so a rebind reuses that list
     * instead of recomputing selection from userAnswer. The keys are positions, not question
     * identities, which is why setQuestions has to clear them whenever the list changes.
     */
    val multipleChoiceCache = hashMapOf<Int, ArrayList<SingleQuestionBean>>()
    /**
     * The subjective and calculation caches store each question's subjectiveQuestionList on first
     * bind, but onBindViewHolder reads the sub-questions from questionList, not from these maps.
     */
    val subjectiveCache = hashMapOf<Int, ArrayList<SubjectiveQuestion>>()
    val calculationCache = hashMapOf<Int, ArrayList<SubjectiveQuestion>>()
    val determineCache = hashMapOf<Int, ArrayList<SingleQuestionBean>>()

    /**
     * Replaces all questions and drops every cache, because cached lists are keyed by position and
     * would otherwise attach old options to new questions at the same index. The full refresh
     * rebinds every page, including the trailing empty page.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setQuestions(list: List<QuestionBean>) {
        questionList.clear()
        singleChoiceCache.clear()
        multipleChoiceCache.clear()
        subjectiveCache.clear()
        calculationCache.clear()
        determineCache.clear()
        questionList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Adds one extra item for the trailing empty page, but only when there is at least one
     * question. For example, 3 questions give 4 items (positions 0 to 2 are questions and 3 is
     * empty), while an empty list gives 0, so the empty page never appears on its own.
     */
    override fun getItemCount(): Int {
        return if (questionList.size > 0) {
            questionList.size + 1
        } else 0
    }

    /**
     * Maps each question type to a fixed view type that onCreateViewHolder switches on; the
     * position past the last question gets -1, which builds the empty page. The when has no else
     * and covers each enum constant, so a new QuestionType will not compile here until it is given
     * a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < questionList.size) {
            when (questionList[position].getType()) {
                QuestionType.SINGLE -> 0
                QuestionType.MULTIPLE -> 1
                QuestionType.SUBJECTIVE -> 2
                QuestionType.CALCULATION -> 3
                QuestionType.DETERMINE -> 4
                QuestionType.CASE -> 5
            }
        } else -1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When there are questions, itemCount - 1 equals questionList.size, so only question
        // positions are bound and the trailing empty page is left as created. Those positions
        // always have a view type of 0 or more, so the cast matches the QuestionViewHolder that
        // onCreateViewHolder returned for them.
        if (position < itemCount - 1) {
            val viewHolder = holder as QuestionViewHolder
            val pageView = viewHolder.pageView

            // Holders are reused between positions of the same view type, so the next button is
            // hidden first and each branch shows it again only where it applies. The true/false,
            // subjective, calculation and CASE branches leave it hidden.
            pageView.next.visibility = View.GONE

            // Night mode is reapplied on every bind because a reused page may have been built or
            // last bound under a different darkMode.
            pageView.setNightMode(darkMode)

            when (questionList[position].getType()) {
                QuestionType.SINGLE -> { // 单选题
                    // The first bind for a position builds one bean per option and stores the
                    // list; later binds reuse the stored list, so they keep whatever state it
                    // holds rather than recomputing it from userAnswer. An option is marked
                    // selected only when userAnswer equals its letter exactly, so userAnswer "B"
                    // marks only option B. The option!! throws if the question has no options.
                    val beanList: ArrayList<SingleQuestionBean> = if (singleChoiceCache.containsKey(position)) {
                        singleChoiceCache[position]!!
                    } else {
                        arrayListOf<SingleQuestionBean>().apply {
                            for (option in questionList[position].option!!) {
                                add(
                                    SingleQuestionBean(
                                        question = option.content,
                                        isSelect = questionList[position].userAnswer == option.letter,
                                        isTrue = option.isTure,
                                        letter = option.letter,
                                    )
                                )
                            }
                        }.also { list ->
                            singleChoiceCache[position] = list
                        }
                    }

                    // Child 0 of questionLayout is the SingleChoiceView that onCreateViewHolder
                    // added for view type 0.
                    val singleChoiceView = pageView.questionLayout.getChildAt(0) as SingleChoiceView
                    singleChoiceView.setHighlighted(darkMode)
                    singleChoiceView.question.setHtmlText(questionList[position].content)
                    singleChoiceView.setData(beanList)
                    singleChoiceView.setOnClick(
                        OptionChoiceListener(position = position, owner = this)
                    )

                    // An answered question shows its analysis: bindSingleAnalysis fills the
                    // analysis layout and swaps its visibility with the question layout. An
                    // unanswered question shows the question and the next button instead, and both
                    // layout visibilities are reset because the holder may last have shown an
                    // answered question.
                    if (questionList[position].isSelect) {
                        bindSingleAnalysis(
                            adapter = this,
                            position = position,
                            holder = viewHolder,
                        )

                        pageView.next.visibility = View.GONE
                    } else {
                        pageView.next.visibility = View.VISIBLE
                        pageView.analysisLayout.visibility = View.GONE
                        pageView.questionLayout.visibility = View.VISIBLE
                    }

                    pageView.next.setOnClickListener(
                        ItemDeselectClickListener(this, position, viewHolder)
                    )

                    pageView.questionTag.text = "单选题"
                }

                QuestionType.MULTIPLE -> { // 多选题
                    // Uses the same per-position caching as the single choice branch, but
                    // selection uses contains, so a multi-letter answer marks several options. For
                    // example, userAnswer "AC" marks A and C and leaves B and D unselected.
                    val beanList: ArrayList<SingleQuestionBean> = if (multipleChoiceCache.containsKey(position)) {
                        multipleChoiceCache[position]!!
                    } else {
                        arrayListOf<SingleQuestionBean>().apply {
                            for (option in questionList[position].option!!) {
                                add(
                                    SingleQuestionBean(
                                        question = option.content,
                                        isSelect = questionList[position].userAnswer.contains(option.letter),
                                        isTrue = option.isTure,
                                        letter = option.letter,
                                    )
                                )
                            }
                        }.also { list ->
                            multipleChoiceCache[position] = list
                        }
                    }

                    // Child 0 here is the MultipleChoiceQuestionView created for view type 1.
                    val multipleChoiceView = pageView.questionLayout.getChildAt(0) as MultipleChoiceQuestionView
                    multipleChoiceView.setHighlighted(darkMode)
                    multipleChoiceView.question.setHtmlText(questionList[position].content)
                    multipleChoiceView.setData(beanList)
                    multipleChoiceView.setOnClick(
                        OptionTextListener(position = position, owner = this)
                    )

                    // Uses the same answered/unanswered switch as the single choice branch, with
                    // bindMultipleAnalysis filling the analysis view.
                    if (questionList[position].isSelect) {
                        bindMultipleAnalysis(
                            adapter = this,
                            position = position,
                            holder = viewHolder,
                        )

                        pageView.next.visibility = View.GONE
                    } else {
                        pageView.next.visibility = View.VISIBLE
                        pageView.analysisLayout.visibility = View.GONE
                        pageView.questionLayout.visibility = View.VISIBLE
                    }

                    pageView.next.setOnClickListener(
                        ItemSelectClickListener(this, position, viewHolder)
                    )

                    pageView.questionTag.text = "多选题"
                }

                QuestionType.SUBJECTIVE -> { // 主观题
                    // Tab titles are numbered from 1 by sub-question index; for example, three
                    // sub-questions give 问题1, 问题2 and 问题3.
                    val names = ArrayList<String>()

                    // subjectiveQuestionList!! throws if a subjective question has no sub-question
                    // list; the same list is read again below for the tab names and the inner
                    // adapter.
                    if (!subjectiveCache.containsKey(position)) {
                        subjectiveCache[position] = questionList[position].subjectiveQuestionList!!
                    }

                    // For view types 2 and 3, child 0 of questionLayout is the bold CusTextView
                    // added in onCreateViewHolder. Its text colour is set again here so it follows
                    // the current darkMode rather than the one in effect at creation.
                    val textArea = pageView.questionLayout.getChildAt(0) as TextView

                    if (darkMode) {
                        textArea.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        textArea.setTextColor(Color.parseColor("#000000"))
                    }

                    textArea.setHtmlText(questionList[position].content)

                    questionList[position].subjectiveQuestionList!!.forEachIndexed { index, question ->
                        names.add("问题${index + 1}")
                    }

                    // This block is skipped entirely when the holder has no bottom sheet. Inside
                    // it the receiver is the sheet, so viewPager and tabLayout refer to the
                    // sheet's own pager and tabs, not to the adapter's constructor pager.
                    viewHolder.bottomSheet?.apply {
                        isDarkTheme = darkMode

                        val viewpager = viewPager

                        // A new inner adapter is made on every bind and replaces the previous one
                        // on the sheet's pager. Its showAnalysis follows isSelect, so answered
                        // questions show their analysis inside the sheet.
                        val adapter = SubjectiveQuestionAdapter()
                        adapter.nightMode = darkMode

                        questionList[position].subjectiveQuestionList?.also {
                            adapter.questions = it
                        }

                        adapter.listener = SelectionMarker(this@QuestionPagerAdapter, position)
                        adapter.showAnalysis = questionList[position].isSelect
                        viewpager.adapter = adapter

                        // Tab colours are set on every bind because a reused sheet may still carry
                        // the other theme's colours. Both themes use the same indicator drawable
                        // and differ only in the colour values.
                        if (darkMode) { // 夜间模式
                            tabLayout.also {
                                it.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                                it.setSelectedTabIndicatorColor(Color.parseColor("#FFA30C"))
                                it.setTabTextColors(
                                    Color.parseColor("#9395A4"),
                                    Color.parseColor("#FFFFFF"),
                                )
                            }
                        } else {
                            tabLayout.also {
                                it.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                                it.setSelectedTabIndicatorColor(Color.parseColor("#2155FF"))
                                it.setTabTextColors(
                                    Color.parseColor("#B5B8C0"),
                                    Color.parseColor("#000000"),
                                )
                            }
                        }

                        // This runs on every bind, so the mediator and page callback from the
                        // holder's previous bind are detached and unregistered first.
                        viewHolder.tabMediator?.detach()
                        viewHolder.pageCallback?.let { this.viewPager.unregisterOnPageChangeCallback(it) }

                        // The mediator is created after the new adapter has been set on the
                        // sheet's pager. attach then builds one tab per inner page, and
                        // SubjectiveTabTitleBinder titles each tab from names.
                        viewHolder.tabMediator = TabLayoutMediator(this.tabLayout, this.viewPager, SubjectiveTabTitleBinder(names, 0)).also { it.attach() }

                        viewHolder.pageCallback = ViewPagerPageListener(this@QuestionPagerAdapter).also {
                            this.viewPager.registerOnPageChangeCallback(it)
                        }
                    }

                    pageView.questionTag.text = "主观题"
                }

                // Follows the same setup as the subjective branch, except that it uses
                // calculationCache, passes 1 instead of 0 to SubjectiveTabTitleBinder, and
                // registers PageChangeListener instead of ViewPagerPageListener.
                QuestionType.CALCULATION -> { // 计算题
                    val names = ArrayList<String>()

                    if (!calculationCache.containsKey(position)) {
                        calculationCache[position] = questionList[position].subjectiveQuestionList!!
                    }

                    val textArea = pageView.questionLayout.getChildAt(0) as TextView

                    if (darkMode) {
                        textArea.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        textArea.setTextColor(Color.parseColor("#000000"))
                    }

                    textArea.setHtmlText(questionList[position].content)

                    questionList[position].subjectiveQuestionList!!.forEachIndexed { index, question ->
                        names.add("问题${index + 1}")
                    }

                    viewHolder.bottomSheet?.apply {
                        isDarkTheme = darkMode

                        val viewpager = viewPager

                        val adapter = SubjectiveQuestionAdapter()
                        adapter.nightMode = darkMode

                        questionList[position].subjectiveQuestionList?.also {
                            adapter.questions = it
                        }

                        adapter.listener = SelectionMarker(this@QuestionPagerAdapter, position)
                        adapter.showAnalysis = questionList[position].isSelect
                        viewpager.adapter = adapter

                        if (darkMode) { // 夜间模式
                            tabLayout.also {
                                it.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                                it.setSelectedTabIndicatorColor(Color.parseColor("#FFA30C"))
                                it.setTabTextColors(
                                    Color.parseColor("#9395A4"),
                                    Color.parseColor("#FFFFFF"),
                                )
                            }
                        } else {
                            tabLayout.also {
                                it.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                                it.setSelectedTabIndicatorColor(Color.parseColor("#2155FF"))
                                it.setTabTextColors(
                                    Color.parseColor("#B5B8C0"),
                                    Color.parseColor("#000000"),
                                )
                            }
                        }

                        // Detaching and unregistering before the new mediator and callback are
                        // created keeps one of each per sheet pager. Without this step, each
                        // rebind would add another callback to the same pager.
                        viewHolder.tabMediator?.detach()
                        viewHolder.pageCallback?.let { this.viewPager.unregisterOnPageChangeCallback(it) }

                        viewHolder.tabMediator = TabLayoutMediator(
                            this.tabLayout, this.viewPager,
                            SubjectiveTabTitleBinder(names, 1),
                        ).also { it.attach() }

                        viewHolder.pageCallback = PageChangeListener(this@QuestionPagerAdapter).also {
                            this.viewPager.registerOnPageChangeCallback(it)
                        }
                    }

                    pageView.questionTag.text = "主观题"
                }

                QuestionType.DETERMINE -> { // 判断题
                    // Built and cached like the single choice list, with the same exact match of
                    // userAnswer against each option letter.
                    val beanList: ArrayList<SingleQuestionBean> = if (determineCache.containsKey(position)) {
                        determineCache[position]!!
                    } else {
                        arrayListOf<SingleQuestionBean>().apply {
                            for (option in questionList[position].option!!) {
                                add(
                                    SingleQuestionBean(
                                        question = option.content,
                                        isSelect = questionList[position].userAnswer == option.letter,
                                        isTrue = option.isTure,
                                        letter = option.letter,
                                    )
                                )
                            }
                        }.also { list ->
                            determineCache[position] = list
                        }
                    }

                    // Child 0 is the DetermineView created for view type 4. This branch calls no
                    // analysis builder, so the analysis layout built for this view type is not
                    // filled here.
                    val determineView = pageView.questionLayout.getChildAt(0) as DetermineView
                    determineView.setDarkMode(darkMode)
                    determineView.question.setHtmlText(questionList[position].content)
                    determineView.setData(beanList)
                    determineView.setOnClick(
                        OptionAnswerListener(position = position, owner = this)
                    )

                    pageView.questionTag.text = "判断题"
                }

                // CASE pages get no question content, but they still receive the page number and
                // key point below.
                QuestionType.CASE -> {}
            }

            // The counter is 1-based. For example, position 0 of 5 questions shows 1 and /5, since
            // itemCount - 1 is the number of questions.
            pageView.curNum.text = "${position + 1}"
            pageView.totalNum.text = "/${itemCount - 1}"
            // The key point text is set even while it is hidden, so turning keyPointVisible on
            // only needs a rebind.
            pageView.keyPoint.text = "考点：${questionList[position].keyPoint}"
            pageView.keyPoint.visibility = if (keyPointVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds the view tree that QuestionViewHolder's casts and onBindViewHolder's getChildAt(0)
     * lookups depend on. That tree is a full-size ConstraintLayout holding a ScrollView with the
     * item view, whose questionLayout and analysisLayout get type-specific children. ViewPager2
     * requires each page to match its parent in both dimensions, which is why the container uses
     * MATCH_PARENT.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val container = ConstraintLayout(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                /* width = */ ConstraintLayout.LayoutParams.MATCH_PARENT,
                /* height = */ ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
        }

        // Negative view types skip straight to the empty page at the end of this method.
        if (viewType >= 0) {
            val scrollView = ScrollView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }

            container.addView(scrollView)

            val itemView = BeiCiViewPagerAdapterItemView(parent.context).apply {
                setNightMode(darkMode)
            }

            scrollView.addView(itemView)

            when (viewType) {
                // View types 0, 1 and 4 each add an answer view to questionLayout and a
                // BeiCiAnalysisView holding one AnalysisQuestionView to analysisLayout. The
                // analysis builders later look both up at child index 0.
                0 -> {
                    itemView.questionLayout.also { layout ->
                        layout.addView(
                            SingleChoiceView(parent.context, 0).also {
                                it.setHighlighted(darkMode)
                            }
                        )
                    }

                    itemView.analysisLayout.also { layout ->
                        layout.addView(
                            BeiCiAnalysisView(parent.context).apply {
                                this.questionLayout.also { analysisInnerQuestionLayout ->
                                    analysisInnerQuestionLayout.addView(AnalysisQuestionView(parent.context))
                                }

                                answerAnalysis.setTitleHighlight(darkMode)
                            }
                        )
                    }
                }

                1 -> {
                    itemView.questionLayout.also { layout ->
                        layout.addView(
                            MultipleChoiceQuestionView(parent.context, 0).also {
                                it.setHighlighted(darkMode)
                            }
                        )
                    }

                    itemView.analysisLayout.also { layout ->
                        layout.addView(
                            BeiCiAnalysisView(parent.context).apply {
                                this.questionLayout.also { analysisInnerQuestionLayout ->
                                    analysisInnerQuestionLayout.addView(AnalysisQuestionView(parent.context))
                                }

                                answerAnalysis.setTitleHighlight(darkMode)
                            }
                        )
                    }
                }

                // Subjective and calculation pages get only a bold text view. Its 200dp bottom
                // margin equals the 200dp passed to setPeekHeight below, so the end of the
                // question text can be scrolled above the collapsed sheet.
                2 -> { // 主观题
                    itemView.questionLayout.also { layout ->
                        layout.addView(
                            CusTextView(parent.context).apply {
                                if (darkMode) {
                                    setTextColor(Color.parseColor("#ffffff"))
                                } else {
                                    setTextColor(Color.parseColor("#000000"))
                                }

                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                                setLineSpacing(14f, 1.2f)

                                layoutParams = ViewGroup.MarginLayoutParams(
                                    dpToPixels(343),
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    setMargins(
                                        dpToPixels(16),
                                        dpToPixels(12),
                                        0,
                                        dpToPixels(200),
                                    )
                                }
                            }
                        )
                    }
                }

                3 -> { // 计算题
                    itemView.questionLayout.also { layout ->
                        layout.addView(
                            CusTextView(parent.context).apply {
                                if (darkMode) {
                                    setTextColor(Color.parseColor("#ffffff"))
                                } else {
                                    setTextColor(Color.parseColor("#000000"))
                                }

                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                                setLineSpacing(14f, 1.2f)

                                layoutParams = ViewGroup.MarginLayoutParams(
                                    dpToPixels(343),
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    setMargins(
                                        dpToPixels(16),
                                        dpToPixels(12),
                                        0,
                                        dpToPixels(200),
                                    )
                                }
                            }
                        )
                    }
                }

                4 -> {
                    itemView.questionLayout.also { layout ->
                        layout.addView(
                            DetermineView(parent.context, 0).also {
                                it.setDarkMode(darkMode)
                            }
                        )
                    }

                    itemView.analysisLayout.also { layout ->
                        layout.addView(
                            BeiCiAnalysisView(parent.context).apply {
                                this.questionLayout.also { analysisInnerQuestionLayout ->
                                    analysisInnerQuestionLayout.addView(AnalysisQuestionView(parent.context))
                                }

                                answerAnalysis.setTitleHighlight(darkMode)
                            }
                        )
                    }
                }

                // CASE pages get the item view with nothing added to its inner layouts.
                5 -> {}
            }

            // Only types 2 and 3 get a second container child. QuestionViewHolder uses the child
            // count to decide whether bottomSheet is null, so no other type may add a second
            // child.
            if (viewType == 2 || viewType == 3) {
                val wrapLayout = CoordinatorLayout(parent.context, null).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        bottomToBottom = parent.bottom
                    }
                }

                container.addView(wrapLayout)

                val sheetView = SubjectiveBottomSheetView(parent.context).apply {
                    isDarkTheme = darkMode
                }

                // 底部弹层高度：屏幕高度减去 150dp
                val sheetHeight = ScreenUtil.getScreenHeight() - dpToPixels(150)

                // For example, a screen height of 2400 px with dpToPixels(150) returning 450 gives
                // a sheet height of 1950 px. The sheet is dragged through its dragView, collapses
                // to a 200dp peek and is configured with isHideable false.
                val params = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    /* height = */ sheetHeight,
                ).apply {
                    behavior = CustomBottomSheetBehavior<SubjectiveBottomSheetView>(
                        sheetView.dragView,
                        sheetView.context,
                    ).apply {
                        setPeekHeight(dpToPixels(200))
                        isHideable = false
                    }
                }

                sheetView.layoutParams = params

                wrapLayout.addView(sheetView)
            }

            return QuestionViewHolder(container)
        }

        // Any negative view type, in practice the -1 of the trailing page, gets an EmptyPageView.
        container.addView(EmptyPageView(parent.context))

        return EmptyViewHolder(container)
    }

    /**
     * Each time the page is attached, every TextView that findTextViews returns for it is set to
     * 12, in the scaled-pixel unit that TextView.textSize uses. If findTextViews returns the
     * analysis text view, a page attached after binding also loses the 14 that the analysis
     * builders gave it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // 给元素设置字体大小（fontSize）
        val textViews = findTextViews(holder.itemView)

        textViews.forEach { tv ->
            tv.textSize = 12F
        }
    }

    /**
     * Resets the same TextViews to 12 when a holder is recycled, before it is bound to another
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        val textViews = findTextViews(holder.itemView)

        textViews.forEach { tv ->
            tv.textSize = 12F
        }
    }

    companion object {

        /**
         * 构建解析数据
         *
         * 将QuestionBean转为AnalysisBean
         */
        fun buildAnalysisBean(
            bean: QuestionBean,
        ): AnalysisBean {
            // Colours the options for the analysis view. When the user answered, correct options
            // are GREEN, and a wrong option turns RED if any single character of userAnswer equals
            // its letter; otherwise it stays DEFAULT. For example, options A to D with A and D
            // correct and userAnswer "AB" give A GREEN, B RED, C DEFAULT and D GREEN.
            val resolveList = arrayListOf<AnalysisQuestionBean>()

            if (bean.userAnswer.isNotEmpty()) { // 用户回答了
                bean.option?.forEach { option ->
                    if (option.isTure) { // 是正确选项
                        resolveList.add(AnalysisQuestionBean(question = option.content, itemColor = ItemColorStyle.GREEN, tag = option.letter))
                    } else {
                        val analysisItem = AnalysisQuestionBean(question = option.content, itemColor = ItemColorStyle.DEFAULT, tag = option.letter)

                        // The comparison takes userAnswer one character at a time, so an option
                        // letter longer than one character never matches.
                        bean.userAnswer.forEachIndexed { index, quizLetter ->
                            if (quizLetter.toString() == option.letter) { // 是不正确的用户选择
                                analysisItem.itemColor = ItemColorStyle.RED
                            }
                        }

                        resolveList.add(analysisItem)
                    }
                }
            } else { // 用户没有对题目作出回答
                // With no answer, correct options are still GREEN, and the rest keep the
                // AnalysisQuestionBean default colour.
                bean.option?.forEach { option ->
                    if (option.isTure) {
                        resolveList.add(AnalysisQuestionBean(question = option.content, itemColor = ItemColorStyle.GREEN, tag = option.letter))
                    } else {
                        resolveList.add(AnalysisQuestionBean(question = option.content, tag = option.letter))
                    }
                }
            }

            // 拼接正确答案
            var trueAnswer = ""

            // trueAnswer is concatenated in the order the options appear, not sorted. For example,
            // correct options listed as D then A give "DA", even though the option list is then
            // sorted with A before D.
            bean.option?.forEach { option ->
                if (option.isTure) {
                    trueAnswer += option.letter
                }
            }

            // Options are sorted by tag with compareValues, so the analysis view lists them by
            // letter whatever the source order. A question with no options gives an empty list and
            // an empty trueAnswer.
            if (resolveList.size > 1) {
                resolveList.sortWith { o1, o2 ->
                    o1.tag.let { t ->
                        o2.tag.let { k ->
                            compareValues(t, k)
                        }
                    }
                }
            }

            // content, type, collection and keyPoint are passed through from the question
            // unchanged.
            return AnalysisBean(
                content = bean.content,
                type = bean.questionType,
                collection = bean.collection,
                keyPoint = bean.keyPoint,
                userAnswer = bean.userAnswer,
                option = resolveList,
                trueAnswer = trueAnswer,
            )
        }

        /**
         * 多选
         *
         * 设置多选解析
         */
        @JvmStatic
        fun bindMultipleAnalysis(
            adapter: QuestionPagerAdapter,
            position: Int,
            holder: QuestionViewHolder,
        ) {
            // Recomputes the AnalysisBean on every call from the question's current userAnswer,
            // unlike the option lists, which come from the position caches.
            val bean = buildAnalysisBean(adapter.questionList[position])

            val pageItemView = holder.pageView

            // These lookups need the view tree built for view types 0, 1 or 4, where
            // analysisLayout's child 0 is a BeiCiAnalysisView and its questionLayout's child 0 is
            // an AnalysisQuestionView.
            val analysisView = pageItemView.analysisLayout.getChildAt(0) as BeiCiAnalysisView

            // 设置题目
            analysisView.questionLayout.also { questionLayout ->
                val question = questionLayout.getChildAt(0) as AnalysisQuestionView

                question.setContent(
                    bean.option!!,
                    bean.content,
                    bean.trueAnswer,
                    bean.userAnswer,
                )
            }

            // 设置解析
            analysisView.answerAnalysis.also {
                // Clearing first keeps one answer view per page. This runs on every bind of an
                // answered page, so appending without clearing would stack another copy of the
                // analysis text each time.
                it.layoutContent.removeAllViews()

                val answer = CusTextView(holder.itemView.context).apply {
                    setHtmlText(adapter.questionList[position].analysis)

                    textSize = 14f

                    setLineSpacing(14F, 1.2F)

                    // The text colour follows the adapter's darkMode at the time of this call.
                    if (adapter.darkMode) {
                        setTextColor(resources.getColor(R.color.white, resources.newTheme()))
                    } else {
                        setTextColor(resources.getColor(R.color.black, resources.newTheme()))
                    }

                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }

                analysisView.answerAnalysis.layoutContent.addView(answer)
            }

            // Shows the analysis in place of the question and hides the next button;
            // onBindViewHolder reverses this for unanswered questions.
            pageItemView.also {
                it.next.visibility = View.GONE
                it.analysisLayout.visibility = View.VISIBLE
                it.questionLayout.visibility = View.GONE
            }
        }

        /**
         * 单选
         *
         * 设置单选解析
         */
        @JvmStatic
        fun bindSingleAnalysis(
            adapter: QuestionPagerAdapter,
            position: Int,
            holder: QuestionViewHolder,
        ) {
            // Repeats the steps of bindMultipleAnalysis for a single choice page: build the
            // AnalysisBean, fill the question view, replace the analysis text and switch the
            // visible layout.
            val bean = buildAnalysisBean(adapter.questionList[position])

            val pageItemView = holder.pageView

            val analysisView = pageItemView.analysisLayout.getChildAt(0) as BeiCiAnalysisView

            // 设置题目
            analysisView.questionLayout.also { questionLayout ->
                val question = questionLayout.getChildAt(0) as AnalysisQuestionView

                question.setContent(
                    bean.option!!,
                    bean.content,
                    bean.trueAnswer,
                    bean.userAnswer,
                )
            }

            // 设置解析
            analysisView.answerAnalysis.also {
                // Cleared for the same reason as in bindMultipleAnalysis, so repeated binds of an
                // answered page keep a single analysis text view.
                it.layoutContent.removeAllViews()

                val answer = CusTextView(holder.itemView.context).apply {
                    setHtmlText(adapter.questionList[position].analysis)

                    textSize = 14f

                    setLineSpacing(14F, 1.2F)

                    if (adapter.darkMode) {
                        setTextColor(resources.getColor(R.color.white, resources.newTheme()))
                    } else {
                        setTextColor(resources.getColor(R.color.black, resources.newTheme()))
                    }

                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }

                analysisView.answerAnalysis.layoutContent.addView(answer)
            }

            // Ends with the analysis layout visible and both the question layout and the next
            // button hidden.
            pageItemView.also {
                it.next.visibility = View.GONE
                it.analysisLayout.visibility = View.VISIBLE
                it.questionLayout.visibility = View.GONE
            }
        }
    }
}
