/*
 * Drives a RecyclerView of AnalysisBean question pages whose view trees are built in code.
 * onCreateViewHolder builds ConstraintLayout → ScrollView → AnalysisViewPagerAdapterItemView, puts
 * a type-specific question view into questionLayout, and adds a CoordinatorLayout-hosted bottom
 * sheet for subjective items. AnalysisViewHolder and the binders find those children again by
 * index and cast, so creation and binding must stay in step per view type. onBindViewHolder
 * applies the adapter-wide flags, dispatches by question type, then sets numbering and video. Note
 * images arrive asynchronously and come back as a payload rebind, and font sizes saved in MMKV are
 * reapplied when views are attached and recycled.
 */
package analysis.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.bean.FontSizeBean
import com.zaldaren.cpa.bean.NoteImageBean
import com.zaldaren.cpa.bean.QuestionType
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import com.zaldaren.cpa.ui.adpater.AnalysisCaseQuestionView
import com.zaldaren.cpa.ui.custom.AnalysisQuestionView
import com.zaldaren.cpa.ui.custom.AnalysisViewPagerAdapterItemView
import com.zaldaren.cpa.ui.custom.SubjectiveBottomSheetView
import com.zaldaren.cpa.ui.view.CustomLayout
import com.zaldaren.cpa.utils.CustomBottomSheetBehavior
import com.zaldaren.cpa.widget.AnsweringCard
import com.zaldaren.cpa.widget.CusTextView
import com.tencent.mmkv.MMKV
import app.data.AppConstants
import com.blankj.utilcode.util.ScreenUtils
import app.data.dpToPixels
import app.data.findContentItems
import app.data.findTextViews
import app.data.loadImageUrl
import app.data.setHtmlText
import app.ui.handlers.ItemIds
import app.ui.handlers.VideoMediaInterface
import app.viewmodel.QuestionViewModel
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * AnalysisAdapter 负责显示答题/解析页面的各种题型（含主观题、视频等）。
 */
class AnalysisAdapter(
    @JvmField val context: Context,
    val viewModel: QuestionViewModel?
) : RecyclerView.Adapter<AnalysisAdapter.AnalysisViewHolder>() {

    /**
     * Read only while binding: when true, the note, answering and exam point sections and the
     * answer views are set GONE. A change takes effect only after a rebind such as submitList.
     */
    var hideAnswers = false
    /**
     * Read at bind time by onBindViewHolder, bindQuestion and bindCaseSubQuestion for colours and
     * backgrounds, and copied into each SubjectiveNoteAdapter.
     */
    var darkMode = false
    /**
     * Chooses the keyPoint visibility at bind: 0 (VISIBLE) when true, 8 (GONE) when false.
     */
    var showKeyPoint = true
    /**
     * Index of the item that receives each noteId emitted by the view model. It must be a valid
     * index into items whenever that emission arrives, or items[selectedPosition] throws
     * IndexOutOfBoundsException.
     */
    var selectedPosition: Int = 0

    /**
     * Backing list for every position lookup; submitList replaces its whole contents.
     */
    val items = ArrayList<AnalysisBean>()
    /**
     * One SaveNoteBean instance, handed to every SubjectiveNoteAdapter this adapter creates, so
     * all subjective pages share it.
     */
    val saveNote = SaveNoteBean()
    /**
     * Remembers the tab listener installed on each case view so a rebind can remove the old one
     * first. Weak keys let an entry go away once its view is no longer referenced.
     */
    private val caseTabListeners = WeakHashMap<AnalysisCaseQuestionView, AnalysisTabListener>()
    /**
     * Built on first access only. viewModel!! throws NullPointerException if the adapter was
     * created without a view model. The helper's listener receives both this adapter and the
     * helper.
     */
    val videoHelper by lazy {
        ItemIds(context, viewModel!!).also { it.listener = NoteSaveListener(this, it) }
    }

    /**
     * Casts context to BaseActivity to use it as the lifecycle owner, which throws
     * ClassCastException for any other context. Each emitted value becomes the noteId of the item
     * at selectedPosition.
     */
    init {
        viewModel?.question?.observe(context as BaseActivity, Observer { noteId ->
            items[selectedPosition].noteId = noteId
        })
    }

    /**
     * The caller's list is copied into items rather than kept, so later changes to it are not
     * seen. A full notifyDataSetChanged rebinds every visible holder.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<AnalysisBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Resolves its views by child position to match the tree from onCreateViewHolder: child 0 is
     * the ScrollView wrapping the content view, and child 1, if present, is a CoordinatorLayout
     * whose first child is the bottom sheet.
     */
    class AnalysisViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
        val contentView: AnalysisViewPagerAdapterItemView
        val bottomSheet: SubjectiveBottomSheetView?

        init {
            val scroll = layout.getChildAt(0) as ScrollView
            contentView = scroll.getChildAt(0) as AnalysisViewPagerAdapterItemView
            // A second root child exists only for view type 2 (subjective), so bottomSheet is null
            // for every other type.
            bottomSheet = if (layout.getChildCount() > 1) {
                layout.getChildAt(1)
                    .let { it as CoordinatorLayout }
                    .getChildAt(0) as SubjectiveBottomSheetView
            } else null
        }

        /**
         * Holds the mediator currently linking the bottom sheet's tabs to its pager, so the next
         * bind can detach it before attaching a new one.
         */
        var tabMediator: TabLayoutMediator? = null
    }

    /**
     * Builds the whole page tree in code. Whatever is added to questionLayout here becomes child
     * 0, which the bind methods later cast back to the type chosen for that view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalysisViewHolder {
        val rootLayout = ConstraintLayout(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        val scrollView = ScrollView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        rootLayout.addView(scrollView)

        val contentView = AnalysisViewPagerAdapterItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        scrollView.addView(contentView)

        // Types 0, 1 and 4 get an AnalysisQuestionView, 2 gets a bold text view, and 5 gets an
        // AnalysisCaseQuestionView. Type 3 (calculation) adds nothing, so its questionLayout stays
        // empty.
        when (viewType) {
            0, 1 -> {
                contentView.questionLayout.addView(AnalysisQuestionView(parent.context))
            }

            2 -> {
                val questionText = CusTextView(parent.context).apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Fixed width of 343dp with 16dp left and 12dp top margins, while the height
                    // follows the text.
                    layoutParams = ViewGroup.MarginLayoutParams(dpToPixels(343), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(dpToPixels(16), dpToPixels(12), 0, 0)
                    }
                }
                contentView.questionLayout.addView(questionText)
            }
            4 -> contentView.questionLayout.addView(AnalysisQuestionView(parent.context))
            5 -> contentView.questionLayout.addView(AnalysisCaseQuestionView(parent.context))
        }

        // Only subjective pages add a second root child; AnalysisViewHolder relies on that child
        // count to find the bottom sheet.
        if (viewType == 2) {
            val coordinator = CoordinatorLayout(parent.context, null)
            val coordLp = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                bottomToBottom = parent.bottom
            }
            coordinator.layoutParams = coordLp
            rootLayout.addView(coordinator)

            val subjectiveView = SubjectiveBottomSheetView(parent.context)
            // The sheet's height is the screen height minus 150dp. For example, on a 2400px screen
            // where dpToPixels(150) gives 450, the sheet is 1950px tall.
            val peekHeight = ScreenUtils.getScreenHeight() - dpToPixels(150)
            val bottomParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, peekHeight)
            // The behaviour is given the sheet's dragView. When collapsed, 200dp of the sheet
            // stays visible, and isHideable = false keeps it from being swiped fully away.
            val behavior = CustomBottomSheetBehavior<View>(subjectiveView.dragView, subjectiveView.context).apply {
                setPeekHeight(dpToPixels(200))
                isHideable = false
            }
            bottomParams.behavior = behavior
            subjectiveView.layoutParams = bottomParams
            coordinator.addView(subjectiveView)
        }

        return AnalysisViewHolder(rootLayout)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Maps each QuestionType to view types 0–5. These numbers must match the when in
     * onCreateViewHolder and the casts in the bind methods, or a cast of child 0 will fail.
     */
    override fun getItemViewType(i: Int): Int {
        return when (items[i].getType()) {
            QuestionType.SINGLE -> 0
            QuestionType.MULTIPLE -> 1
            QuestionType.SUBJECTIVE -> 2
            QuestionType.CALCULATION -> 3
            QuestionType.DETERMINE -> 4
            QuestionType.CASE -> 5
        }
    }

    /**
     * Fills a choice-style page (view types 0, 1 and 4). Child 0 of questionLayout must be an
     * AnalysisQuestionView, and option!! throws if the item has no options.
     */
    fun bindQuestion(holder: AnalysisViewHolder, position: Int) {
        val questionView = holder.contentView.questionLayout
            .getChildAt(0) as AnalysisQuestionView
        val option = items[position].option!!
        questionView.setContent(
            option,
            items[position].content,
            items[position].trueAnswer,
            items[position].userAnswer
        )
        questionView.setNightMode(darkMode)

        val contentView = holder.contentView
        // Cleared first so a recycled holder doesn't keep showing, or stack on top of, the
        // previous item's analysis.
        contentView.answerAnalysis.layoutContent.removeAllViews()
        val analysisText = CusTextView(holder.itemView.context)
        analysisText.setHtmlText(items[position].analysis)
        analysisText.setTextSize(14f)
        // Adds 14px of extra spacing and multiplies line height by 1.2.
        analysisText.setLineSpacing(14f, 1.2f)
        if (darkMode) {
            analysisText.setTextColor(
                analysisText.resources.getColor(R.color.white, analysisText.resources.newTheme())
            )
        } else {
            analysisText.setTextColor(
                analysisText.resources.getColor(R.color.black, analysisText.resources.newTheme())
            )
        }
        analysisText.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        contentView.answerAnalysis.layoutContent.addView(analysisText)

        val context = holder.itemView.context
        contentView.examPoint.layoutContent.removeAllViews()
        // The key point is shown as a single padded chip inside a fresh LinearLayout, rebuilt on
        // every bind after the old one is removed.
        val group: ViewGroup = LinearLayout(context)
        contentView.examPoint.layoutContent.addView(group, MATCH_PARENT, WRAP_CONTENT)
        val keyPointText = CusTextView(context)
        if (darkMode) {
            keyPointText.background = AppCompatResources.getDrawable(keyPointText.context, R.drawable.bg_item_dark)
        } else {
            keyPointText.background = AppCompatResources.getDrawable(keyPointText.context, R.drawable.bg_item)
        }
        keyPointText.setText(items[position].keyPoint)
        keyPointText.setTextColor(context.getColor(R.color.c_5478FF))
        keyPointText.setTextSize(14f)
        keyPointText.gravity = Gravity.CENTER
        val params: ViewGroup.MarginLayoutParams = CustomLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        keyPointText.setPadding(dpToPixels(10), dpToPixels(6), dpToPixels(10), dpToPixels(6))
        params.setMargins(0, 0, dpToPixels(10), 0)
        group.addView(keyPointText, params)

        // Only items with a noteId request images. When loading completes, notifyItemChanged with
        // payload 0 routes to the payload onBindViewHolder, which redraws only the note text and
        // images. The position is captured here at bind time.
        val noteId = items[position].noteId
        if (noteId != null) {
            viewModel?.loadNoteImages(noteId) {
                notifyItemChanged(position, 0)
            }
        }

        contentView.note.setText(items[position].note)
        // The click listener gets this adapter, the bound position and the constant 1. The case
        // branch uses a different listener with 0.
        contentView.note.setOnClickListener(AdapterClickListener(this, position, 1))

        contentView.answering.layoutContent.removeAllViews()
        val answerQuestionVo = items[position].answerQuestionVo
        // The answering card and its request are built only when the item has answerQuestionVo.
        // The request carries the answer's own id; no subject is known here, so subjectId is null.
        if (answerQuestionVo != null) {
            val cardContext = holder.itemView.context
            val card = AnsweringCard(cardContext, 0)
            contentView.answering.layoutContent.addView(card, WRAP_CONTENT, WRAP_CONTENT)
            // AnsweringCard has one (light) style; the dark-mode flag is not applied to it.
            card.question1.text = answerQuestionVo.title
            card.questionText1.text = answerQuestionVo.problem
            card.questionText2.text = answerQuestionVo.answer

            val request = AnswerQuestionAddReq(
                images = answerQuestionVo.images,
                label = answerQuestionVo.label,
                problem = answerQuestionVo.problem,
                sourceId = answerQuestionVo.sourceId.toString(),
                subjectId = null,
                title = answerQuestionVo.title,
                id = answerQuestionVo.id.toString(),
                isClassic = answerQuestionVo.isClassic,
                answer = answerQuestionVo.answer
            )
            card.setOnClickListener(AnswerCardClickListener(this, 0, request))
        }
        // Set on every bind, whether or not an answering card was added above.
        contentView.answering.getAnswer.setOnClickListener(ItemClickListener(holder, this, position))
    }

    /**
     * Full bind: theme first, then the type-specific content, then the shared header, key point,
     * video and hide rules.
     */
    override fun onBindViewHolder(holder: AnalysisViewHolder, i: Int) {
        val isDark = darkMode
        val contentView = holder.contentView

        // All four section titles take their highlight from the same dark flag.
        contentView.myNotes.setTitleHighlight(isDark)
        contentView.examPoint.setTitleHighlight(isDark)
        contentView.answerAnalysis.setTitleHighlight(isDark)
        contentView.answering.setTitleHighlight(isDark)

        val tvShipTips = contentView.viedeoTip.findViewById<TextView>(R.id.tv_shiptips)
        val questionTag = contentView.questionTag
        val noteView = contentView.note

        // Fixed colours: the note, the tag and the video tip are white on a black page in dark
        // mode, and black on a white page otherwise.
        if (isDark) {
            noteView.setBackgroundResource(R.drawable.note_card_bg_dark)
            val white = Color.parseColor("#ffffff")

            noteView.setTextColor(white)
            questionTag.setTextColor(white)
            tvShipTips.setTextColor(white)
            contentView.setBackgroundColor(Color.parseColor("#000000"))
        } else {
            noteView.setBackgroundResource(R.drawable.note_card_bg)
            val black = Color.parseColor("#000000")

            noteView.setTextColor(black)
            questionTag.setTextColor(black)
            tvShipTips.setTextColor(black)
            contentView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        contentView.findViewById<View>(R.id.ll_r).setOnClickListener(HolderClickListener(holder, 0))

        val currentItem = items[i]
        when (currentItem.getType()) {
            // Case branch: looks the item up by holder.layoutPosition instead of i. The two
            // normally agree while binding.
            QuestionType.CASE -> {
                val pos = holder.layoutPosition
                val bean = items[pos]
                val caseView = contentView.questionLayout
                    .getChildAt(0) as AnalysisCaseQuestionView
                caseView.question.setHtmlText(bean.content)

                val sub = bean.caseList
                if (!sub.isNullOrEmpty()) {
                    // On a rebind, the earlier listener and tabs for this view are removed first,
                    // so a recycled view doesn't build up listeners tied to an older bean.
                    caseTabListeners.remove(caseView)?.let { caseView.tabLayout.removeOnTabSelectedListener(it) }
                    caseView.tabLayout.removeAllTabs()
                    // One tab per sub-question, labelled from 1. For example, three caseList
                    // entries give 问题1, 问题2 and 问题3.
                    var j = 0
                    for (item in bean.caseList!!) {
                        val newLabel = "问题${j + 1}"
                        caseView.tabLayout.addTab(
                            caseView.tabLayout.newTab().setText(newLabel)
                        )
                        j++
                    }

                    // The listener is stored before it is added, so the next bind of this view can
                    // find and remove it. The first sub-question is then shown.
                    val tabListener = AnalysisTabListener(caseView, bean, holder, this)
                    caseTabListeners[caseView] = tabListener
                    caseView.tabLayout.addOnTabSelectedListener(tabListener)
                    bindCaseSubQuestion(caseView, bean, holder, this, 0)
                }

                contentView.note.setText(items[pos].note)
                // The note click for a case page uses SwitchClickListener with mode 0, not the
                // listener bindQuestion uses.
                contentView.note.setOnClickListener(SwitchClickListener(this, pos, 0))

                val answerQ = items[pos].answerQuestionVo
                if (answerQ != null) {
                    val saveData = AnswerQuestionAddReq(
                        images = answerQ.images,
                        label = answerQ.label,
                        problem = answerQ.problem,
                        sourceId = answerQ.sourceId.toString(),
                        subjectId = null,
                        title = answerQ.title,
                        id = answerQ.id.toString(),
                        isClassic = answerQ.isClassic,
                        answer = answerQ.answer
                    )
                }

                // This tag, like the ones set in the branches below, is replaced after the when by
                // the item's choiceTypeName.
                contentView.questionTag.setText("不定项选择题")
            }

            QuestionType.SINGLE -> {
                bindQuestion(holder, holder.layoutPosition)
                contentView.questionTag.setText("单选题")
            }

            QuestionType.MULTIPLE -> {
                bindQuestion(holder, holder.layoutPosition)
                contentView.questionTag.setText("多选题")
            }

            QuestionType.DETERMINE -> {
                bindQuestion(holder, holder.layoutPosition)
                contentView.questionTag.setText("判断题")
            }

            // Subjective branch: child 0 is the bold text view built for view type 2.
            // subjectiveQuestionList!! throws NullPointerException if the list is null.
            QuestionType.SUBJECTIVE -> {
                val pos = holder.layoutPosition

                val tvContent = contentView.questionLayout
                    .getChildAt(0) as TextView

                if (darkMode) {
                    tvContent.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tvContent.setTextColor(Color.parseColor("#000000"))
                }
                tvContent.setHtmlText(items[pos].content)

                // One tab title per sub-question, numbered from 1, handed to the tab title binder
                // below.
                val tabs = ArrayList<String>()
                for (idx in items[pos].subjectiveQuestionList!!.indices) {
                    tabs.add("问题${idx + 1}")
                }

                // 8 is GONE. The page's own analysis section is hidden because a subjective page
                // shows its sub-questions in the bottom sheet instead.
                contentView.analysisLayout.setVisibility(8)
                val bottomSheet = holder.bottomSheet
                if (bottomSheet != null) {
                    bottomSheet.isDarkTheme = darkMode

                    // The tab indicator drawable, indicator colour and unselected/selected text
                    // colours all switch with dark mode.
                    if (darkMode) {
                        bottomSheet.tabLayout.setSelectedTabIndicator(R.drawable.software_main_tab_indicator_dark)
                        bottomSheet.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFA30C"))
                        bottomSheet.tabLayout.setTabTextColors(
                            Color.parseColor("#9395A4"),
                            Color.parseColor("#FFFFFF")
                        )
                    } else {
                        bottomSheet.tabLayout.setSelectedTabIndicator(R.drawable.software_main_tab_indicator)
                        bottomSheet.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2155FF"))
                        bottomSheet.tabLayout.setTabTextColors(
                            Color.parseColor("#B5B8C0"),
                            Color.parseColor("#000000")
                        )
                    }

                    // A new inner adapter is made on every bind. It shares this adapter's saveNote
                    // and dark flag, and viewModel!! throws if there is no view model.
                    val subAdapter = SubjectiveNoteAdapter(
                        holder.itemView.context,
                        viewModel!!,
                        saveNote
                    ).apply {
                        darkMode = this@AnalysisAdapter.darkMode
                        notifyDataSetChanged()

                        items[pos].subjectiveQuestionList?.let { list ->
                            this.questions = list
                            notifyDataSetChanged()
                        }
                    }

                    bottomSheet.viewPager.setAdapter(subAdapter)

                    // Links the sheet's tab row to its pager. The previous mediator is detached
                    // before the new one attaches, so one tab row is never driven by two
                    // mediators. attach() must follow setAdapter, because TabLayoutMediator throws
                    // if the pager has no adapter.
                    val mediator = TabLayoutMediator(
                        bottomSheet.tabLayout,
                        bottomSheet.viewPager,
                        SubjectiveTabTitleBinder(tabs, 0)
                    )
                    holder.tabMediator?.detach()
                    holder.tabMediator = mediator
                    mediator.attach()
                }

                contentView.questionTag.setText("综合题")
            }

            else -> {

            }
        }

        // Runs for every type and overwrites any tag set above. The counter is 1-based: for
        // example, i = 0 with 20 items shows "1" and "/20".
        contentView.questionTag.setText(items[i].choiceTypeName)
        contentView.curNum.setText("${i + 1}")
        contentView.totalNum.setText("/$itemCount")
        contentView.keyPoint.setText("考点：${items[i].keyPoint}")
        contentView.keyPoint.setVisibility(if (showKeyPoint) 0 else 8)

        // The video row (linearLayout) is shown only when subjectId is in neither AppConstants
        // map's values, tag equals 3, and video is non-empty. Every other case sets it GONE.
        val excludeConst1 = AppConstants.subjectIdMap.values
        val excludeConst2 = AppConstants.extraSubjectIdMap.values
        val currentBean = items[i]
        val subjectId = currentBean.subjectId
        val videoUrl = currentBean.video

        if (excludeConst1.contains(subjectId) || excludeConst2.contains(subjectId)) {
            contentView.linearLayout.setVisibility(8)
        } else if (3 == currentBean.tag) {
            if (TextUtils.isEmpty(currentBean.video)) {
                contentView.linearLayout.setVisibility(8)
            } else {
                contentView.linearLayout.setVisibility(0)
            }
        } else {
            contentView.linearLayout.setVisibility(8)
        }

        // The player is set up on every bind, even when its row is hidden. The poster falls back
        // to an empty URL when img is null.
        val videoView = contentView.videoView1
        videoView.posterImageView.loadImageUrl(
            holder.itemView.context,
            currentBean.img ?: ""
        )
        videoView.setMediaInterface(VideoMediaInterface::class.java)
        videoView.setUp(videoUrl, "")

        // The answer views in child 0 of questionLayout are hidden only when it is an
        // AnalysisQuestionView, as created for view types 0, 1 and 4.
        if (hideAnswers) {
            // These four sections are hidden for every question type, not only for choice pages.
            contentView.myNotes.setVisibility(8)
            contentView.note.setVisibility(8)
            contentView.answering.setVisibility(8)
            contentView.examPoint.setVisibility(8)
            val qView = contentView.questionLayout
                .getChildAt(0) as? AnalysisQuestionView
            if (qView != null) {
                qView.bgView.setVisibility(View.GONE)
                qView.userAnswer.setVisibility(View.GONE)
                qView.trueAnswer.setVisibility(View.GONE)
                qView.trueAnswerText.setVisibility(View.GONE)
                qView.userAnswerText.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Walks every TextView in the page. Views whose text isn't 视频讲解 are set to 12. A 视频讲解 view is
     * sized from the saved setting: none or 中 gives 16sp, 大 18sp, 超大 20sp, 小 14sp, and any other
     * name leaves it unchanged.
     */
    override fun onViewAttachedToWindow(holder: AnalysisViewHolder) {
        super.onViewAttachedToWindow(holder)
        val contentView = holder.contentView
        for (view in findTextViews(contentView)) {
            if (view.text.toString() != "视频讲解") {
                view.setTextSize(12f)
                continue
            }
            // The setting is read again from MMKV for each matching view, so a change made between
            // binds is picked up on the next attach.
            val bean = MMKV.mmkvWithID("base").decodeParcelable("fontSize", FontSizeBean::class.java)
            if (bean == null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                continue
            }
            if (bean.name == "中") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                continue
            }
            if (bean.name == "大") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                continue
            }
            if (bean.name == "超大") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                continue
            }
            if (bean.name == "小") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
        for (item in findContentItems(contentView)) {
        }
        contentView.note.setTextSize(12f)
        // Runs after the loop, so the right-hand tips follow updateTipsTextSize's own size table.
        updateTipsTextSize(holder)
    }

    /**
     * Same size pass as on attach, but each matching label also sizes tv_shiptips_right,
     * overriding updateTipsTextSize, which runs first. For example, with 大 the tips are first set
     * to 14sp, then to 18sp once a 视频讲解 view is found. With no saved setting they stay at 12sp.
     */
    override fun onViewRecycled(holder: AnalysisViewHolder) {
        super.onViewRecycled(holder)
        updateTipsTextSize(holder)
        val contentView = holder.contentView
        for (view in findTextViews(contentView)) {
            if (view.text.toString() != "视频讲解") {
                view.setTextSize(12f)
                continue
            }
            val bean = MMKV.mmkvWithID("base").decodeParcelable("fontSize", FontSizeBean::class.java)
            if (bean == null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                continue
            }
            val rightTips = contentView.findViewById<TextView>(R.id.tv_shiptips_right)
            if (bean.name == "中") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                rightTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                continue
            }
            if (bean.name == "大") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                rightTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                continue
            }
            if (bean.name == "超大") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                rightTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                continue
            }
            if (bean.name == "小") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                rightTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
        for (item in findContentItems(contentView)) {
            // Every content item's title is set back to 12.
            item.title.setTextSize(12f)
        }
        contentView.note.setTextSize(12f)
    }

    /**
     * Partial rebind used for the note-image refresh. Empty payloads fall through to super, which
     * performs the full two-argument bind.
     */
    override fun onBindViewHolder(holder: AnalysisViewHolder, i: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads)
            return
        }

        val contentView = holder.contentView
        val noteView = contentView.note
        noteView.setText(items[i].note)

        val imgLayout = contentView.imageLayout
        // Images come only from the view model's cache for this item's noteId. If there is no
        // entry, the layout is left empty.
        imgLayout.removeAllViews()
        viewModel?.noteImageCache?.get(items[i].noteId)?.forEach { imgBean: NoteImageBean ->
            val imageView = ImageView(context).apply {
                // Each image is full width with height from its bounds, loaded at its original
                // pixel size, and keeps its aspect ratio through adjustViewBounds.
                setAdjustViewBounds(true)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            Glide.with(imageView)
                .load(imgBean.imgUrl)
                .override(Target.SIZE_ORIGINAL)
                .into(imageView)

            imgLayout.addView(imageView)
        }
    }

    companion object {

        /** Shows the sub-question at [index] of a case question, with its analysis and key point. */
        fun bindCaseSubQuestion(
            view: AnalysisCaseQuestionView,
            bean: AnalysisBean,
            holder: AnalysisViewHolder,
            adapter: AnalysisAdapter,
            index: Int
        ) {
            // The case view's viewPager is used as the question view. index must lie within
            // caseList, and option!! throws if that sub-question has no options.
            val questionView = view.viewPager
            val option = bean.caseList!![index].option!!
            questionView.setContent(
                option,
                bean.caseList!![index].content,
                bean.caseList!![index].trueAnswer,
                bean.caseList!![index].userAnswer
            )
            // Mirrors bindQuestion's analysis and key-point blocks, but takes the analysis from
            // the chosen sub-question.
            holder.contentView.answerAnalysis.layoutContent.removeAllViews()
            val analysisText = CusTextView(holder.itemView.context)
            analysisText.setHtmlText(bean.caseList!![index].analysis)
            analysisText.setTextSize(14f)
            analysisText.setLineSpacing(14f, 1.2f)
            if (adapter.darkMode) {
                analysisText.setTextColor(
                    analysisText.resources.getColor(R.color.white, analysisText.resources.newTheme())
                )
            } else {
                analysisText.setTextColor(
                    analysisText.resources.getColor(R.color.black, analysisText.resources.newTheme())
                )
            }
            analysisText.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            val contentView = holder.contentView
            contentView.answerAnalysis.layoutContent.addView(analysisText)

            val context = holder.itemView.context
            contentView.examPoint.layoutContent.removeAllViews()
            val group: ViewGroup = LinearLayout(context)
            contentView.examPoint.layoutContent.addView(group, MATCH_PARENT, WRAP_CONTENT)
            val keyPointText = CusTextView(context)
            if (adapter.darkMode) {
                keyPointText.background = AppCompatResources.getDrawable(keyPointText.context, R.drawable.bg_item_dark)
            } else {
                keyPointText.background = AppCompatResources.getDrawable(keyPointText.context, R.drawable.bg_item)
            }
            // The key point comes from the parent bean, so every sub-question tab shows the same
            // chip.
            keyPointText.setText(bean.keyPoint)
            keyPointText.setTextColor(context.getColor(R.color.c_5478FF))
            keyPointText.setTextSize(14f)
            keyPointText.gravity = Gravity.CENTER
            val params: ViewGroup.MarginLayoutParams = CustomLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            keyPointText.setPadding(dpToPixels(10), dpToPixels(6), dpToPixels(10), dpToPixels(6))
            params.setMargins(0, 0, dpToPixels(10), 0)
            group.addView(keyPointText, params)
        }

        /** Applies the saved font size setting to the right-hand tips text. */
        fun updateTipsTextSize(holder: AnalysisViewHolder) {
            // Sizes come from the saved name: none, 中 and 小 give 12sp, 大 14sp, 超大 16sp, and any
            // other name leaves the size unchanged.
            val view = holder.contentView.findViewById<TextView>(R.id.tv_shiptips_right)
            val bean = MMKV.mmkvWithID("base").decodeParcelable("fontSize", FontSizeBean::class.java)
            if (bean == null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if (bean.name == "中") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if (bean.name == "大") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else if (bean.name == "超大") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else if (bean.name == "小") {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        }
    }
}
