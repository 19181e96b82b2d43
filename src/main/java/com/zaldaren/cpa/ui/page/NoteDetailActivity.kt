/*
 * Shows one question's note or exam analysis. initData reads the launching intent, starts a
 * view-model load that posts into noteInfoLiveData, and copies the request identifiers into
 * saveNote. The noteInfoLiveData observer in initLister renders the result by question type,
 * either as a colored option list or as a bottom-sheet pager of sub-questions. For each result it
 * also starts an image load, and a second observer turns that load into full-width images.
 * saveNote is shared state: initData fills its ids, the observer adds the title and question text,
 * and the pager adapter receives the same instance.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.bean.AnalysisSubjectiveQuestion
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter
import com.zaldaren.cpa.ui.custom.AnalysisQuestionView
import com.zaldaren.cpa.ui.custom.SubjectiveBottomSheetView
import com.zaldaren.cpa.ui.view.NoteDetailView
import com.zaldaren.cpa.utils.CustomBottomSheetBehavior
import kotlinx.coroutines.launch
import analysis.ui.ClickDispatcher
import analysis.ui.SubjectiveNoteAdapter as SubjectivePagerAdapter
import analysis.ui.TabConfigurator as TabTitleStrategy
import app.data.dpToPixels
import app.data.stripHtmlTags
import app.ui.handlers.ItemIds
import androidx.core.text.HtmlCompat
import listeners.NoteClickListener
import com.blankj.utilcode.util.ScreenUtils
import app.viewmodel.AnalysisInfoContinuation
import app.viewmodel.NoteDetailContinuation
import app.viewmodel.NoteDetailViewModel
import app.viewmodel.NoteImageContinuation
import app.viewmodel.QuestionViewModel

class NoteDetailActivity : BaseActivity() {

    val noteDetailView by lazy { NoteDetailView(this ) }
    val noteDetailViewModel: NoteDetailViewModel by viewModels()
    private val subjectiveViewModel: QuestionViewModel by viewModels()
    /**
     * Full-size root (-1 is MATCH_PARENT for both dimensions) that holds the scrolling page and,
     * for comprehensive questions, the bottom-sheet overlay.
     */
    private val rootLayout by lazy {
        ConstraintLayout(this).apply {
            layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        }
    }


    /**
     * The ScrollView lets long content scroll. The root, not the ScrollView, is returned so that
     * later views can be stacked above the scroll content without scrolling with it.
     */
    override fun layoutView(): View {
        ScrollView(this).apply {
            addView(noteDetailView)
            rootLayout.addView(this)
        }
        return rootLayout
    }

    override fun initData() {
        // questionId and tag are asserted with !!, so a missing extra throws NullPointerException.
        // subjectId falls back to 0, and titleId and pTitleId may stay null.
        val questionId: String = intent.getStringExtra("questionId")!!
        val subjectId = intent.getIntExtra("subjectId", 0)
        val tag: String = intent.getStringExtra("tag")!!
        val titleId: String? = intent.getStringExtra("titleId")
        val pTitleId: String? = intent.getStringExtra("pTitleId")
        // A missing or empty "mk" extra loads the note detail. Any non-empty value switches to
        // analysis mode, which retitles the page and hides the note controls. Both paths publish
        // into noteInfoLiveData, so one observer renders either result.
        if (TextUtils.isEmpty(intent.getStringExtra("mk"))) {
            noteDetailViewModel.launch(
                NoteDetailContinuation(
                    noteDetailViewModel,
                    questionId,
                    tag,
                    titleId,
                    pTitleId,
                    null
                ),
                noteDetailViewModel.noteInfoLiveData,
                false
            )
        } else {
            noteDetailViewModel.launch(
                AnalysisInfoContinuation(
                    noteDetailViewModel,
                    questionId,
                    null
                ), noteDetailViewModel.noteInfoLiveData, false
            )
            noteDetailView.title.text = "模考分析"
            noteDetailView.run {
                myNotes.visibility = View.GONE
                note.visibility = View.GONE
            }
        }
        // Copies the request identifiers into the shared saveNote. title and questionContent are
        // only filled later, once info arrives in the observer.
        with(saveNote) {
            this.tag = tag
            this.titleId = titleId
            this.subjectId = subjectId
            this.questionId = questionId
            this.pTitleId = pTitleId
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initLister() {
        with(noteDetailView) {
            back.setOnClickListener(ClickDispatcher(this@NoteDetailActivity, 18))
        }
        // Runs for every emission and each time launches the image load for this note's id, whose
        // result arrives through noteImagesLiveData below.
        noteDetailViewModel.noteInfoLiveData.observe(this) { info ->
            noteDetailViewModel.viewModelScope.launch(
                block = NoteImageContinuation(noteDetailViewModel, info.tquestionNotes.id, null)
            )
            when (info.choiceTypeId) {
                // 1001: single choice, 1002: multiple choice
                1001, 1002 -> {
                    noteDetailView.questionTag.text = if (info.choiceTypeId == 1001) "单选题" else "多选题"
                    noteDetailView.questionLayout.addView(
                        AnalysisQuestionView(this).apply {
                            val dataList: ArrayList<AnalysisQuestionBean> = ArrayList()
                            // When the user answered, correct options are green. Any other option
                            // whose tag appears in userAnswer is red, and the rest stay default.
                            // Example: correct "B", userAnswer "AB" gives A red, B green, C and D
                            // default. A correct pick stays green because the answerFlag check
                            // comes first.
                            if (info.userAnswer.isNotEmpty()) {
                                for (option in info.options) {
                                    if (option.answerFlag == 1) {
                                        dataList.add(
                                            AnalysisQuestionBean(
                                                option.description.stripHtmlTags(),
                                                AnalysisQuestionAdapter.ItemColorStyle.GREEN
                                            )
                                        )
                                    } else {
                                        val bean = AnalysisQuestionBean(
                                            option.description.stripHtmlTags(),
                                            AnalysisQuestionAdapter.ItemColorStyle.DEFAULT
                                        )
                                        // Each answer character is compared as a one-character
                                        // string with option.tag, so only single-character tags
                                        // can match.
                                        for (i in 0 until info.userAnswer.length) {
                                            if (info.userAnswer[i].toString() == option.tag) {
                                                bean.itemColor = AnalysisQuestionAdapter.ItemColorStyle.RED
                                            }
                                        }
                                        dataList.add(bean)
                                    }
                                }
                            } else {
                                // Unanswered: only the correct options are highlighted, and the
                                // others use the bean's default color.
                                for (option in info.options) {
                                    if (option.answerFlag == 1) {
                                        dataList.add(
                                            AnalysisQuestionBean(
                                                option.description.stripHtmlTags(),
                                                AnalysisQuestionAdapter.ItemColorStyle.GREEN
                                            )
                                        )
                                    } else {
                                        dataList.add(
                                            AnalysisQuestionBean(
                                                option.description.stripHtmlTags()
                                            )
                                        )
                                    }
                                }
                            }
                            // The answersList entries are concatenated when the list is non-empty.
                            // Otherwise rightAnswers is used with commas removed, so "A,C" becomes
                            // "AC". If both are missing, the string stays empty.
                            var rightAnswer: String = ""
                            if (info.answersList == null || info.answersList!!.isEmpty()) {
                                if (!TextUtils.isEmpty(info.rightAnswers)) {
                                    rightAnswer += info.rightAnswers?.replace(",", "")
                                }
                            } else {
                                for (s in info.answersList!!) {
                                    rightAnswer += s
                                }
                            }
                            setContent(dataList, info.title, rightAnswer, info.userAnswer)
                        })
                    // The analysis is stored as HTML, so it is parsed rather than shown as raw
                    // markup.
                    noteDetailView.answerText.text = HtmlCompat.fromHtml(info.analysis, 63)
                    noteDetailView.note.text = info.tquestionNotes.content
                    // Tapping the note hands the current tquestionNotes to NoteClickListener.
                    noteDetailView.note.setOnClickListener(NoteClickListener(this, 5, info.tquestionNotes))
                    saveNote.title = info.chapterName
                    saveNote.questionContent = info.title
                }
                // 6 and 1003 are comprehensive questions
                6, 1003 ->
                {
                    noteDetailView.questionTag.text = "综合题"
                    noteDetailView.questionLayout.addView(
                        TextView(this).apply {
                            text = HtmlCompat.fromHtml(info.title, 63)
                        })
                    // A full-size CoordinatorLayout is added to the root after the ScrollView, so
                    // it draws above it. It is needed because the bottom-sheet behavior is
                    // attached through CoordinatorLayout.LayoutParams.
                    val subjectiveLayout = CoordinatorLayout(this, null).apply {
                        layoutParams = ConstraintLayout.LayoutParams(-1, -1).apply {
                            bottomToBottom = rootLayout.bottom
                        }
                    }.also { rootLayout.addView(it) }
                    // The sheet is the screen height minus 150dp tall and collapses to a 200dp
                    // peek. It cannot be hidden, so the sub-questions always stay reachable.
                    // Dragging goes through the sheet's dragView.
                    val subjectiveLayout1 = SubjectiveBottomSheetView(this).apply {
                        layoutParams = CoordinatorLayout.LayoutParams(
                            -1,
                            ScreenUtils.getScreenHeight() - dpToPixels(150)
                        ).apply {
                            behavior = CustomBottomSheetBehavior<SubjectiveBottomSheetView>(
                                dragView,
                                context
                            ).apply {
                                setPeekHeight(dpToPixels(200))
                                isHideable = false
                            }
                        }
                    }.also { subjectiveLayout.addView(it) }
                    val subjectiveDataList: ArrayList<AnalysisSubjectiveQuestion> =
                        ArrayList()
                    // Each sub-question's trueAnswer comes from its first option, so a
                    // sub-question with an empty options list throws IndexOutOfBoundsException
                    // here.
                    for (o in info.comprehensive) {
                        subjectiveDataList.add(
                            AnalysisSubjectiveQuestion(
                                o.title.stripHtmlTags(),
                                o.userAnswer,
                                o.questionId,
                                analysis = o.analysis,
                                trueAnswer = o.options[0].description,
                                tQuestionNotes = o.tquestionNotes
                            )
                        )
                    }

                    // The adapter gets the shared subjectiveViewModel and saveNote, so notes saved
                    // from a page carry the identifiers set in initData.
                    subjectiveLayout1.viewPager.adapter = SubjectivePagerAdapter(
                        this@NoteDetailActivity,
                        subjectiveViewModel,
                        saveNote
                    ).apply {
                        questions = subjectiveDataList
                    }
                    // One tab title per sub-question, numbered from 1: three sub-questions give
                    // 问题1, 问题2, 问题3.
                    val itemTitles = arrayListOf<String>()
                    for ((i, o) in subjectiveDataList.withIndex()) {
                        itemTitles.add("问题${i + 1}")
                    }
                    // attach must follow the adapter assignment above, because TabLayoutMediator
                    // throws if the ViewPager2 has no adapter when attached.
                    TabLayoutMediator(
                        subjectiveLayout1.tabLayout,
                        subjectiveLayout1.viewPager,
                        TabTitleStrategy(itemTitles, 3)
                    ).attach()
                    saveNote.title = info.chapterName
                    saveNote.questionContent = info.title
                }
                else -> {
                    saveNote.title = info.chapterName
                    saveNote.questionContent = info.title
                }
            }
        }

        noteDetailViewModel.noteImagesLiveData.observe(this) {
            // Clearing first makes each new image list replace the previous one instead of
            // appending to it.
            noteDetailView.imageLayout.removeAllViews()
            for (bean in it) {
                noteDetailView.imageLayout.addView(
                    ImageView(this).apply {
                        adjustViewBounds = true
                        layoutParams = LinearLayout.LayoutParams(-1, -2)
                        // SIZE_ORIGINAL loads the image at its source dimensions. With full width,
                        // wrap-content height and adjustViewBounds, the view scales to keep the
                        // image's aspect ratio.
                        Glide.with(this).load(bean.imgUrl)
                            .override(Target.SIZE_ORIGINAL)
                            .into(this)
                    })

            }
        }
    }


    /**
     * Initialized while the activity is constructed, so the instance already exists when initData
     * writes the identifiers into it.
     */
    val saveNote = SaveNoteBean()


    /**
     * Built only on first access. Its listener receives both this activity and the ItemIds
     * instance itself.
     */
    val imageAdapter: ItemIds by lazy {
        ItemIds(this,subjectiveViewModel)
            .apply {
                listener = NoteDetailSaveListener(this@NoteDetailActivity, this)
            }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
