/*
 * Shows practice questions in a ViewPager2 and picks how to load them from the "wrongFlag" extra:
 * submitAnswer for flags 1 and 2, intelligent practice for 3, or a chapter load for any other
 * value, which can resume from a locally saved record. The view model's question list fills the
 * adapter and the shared saveRequestBody, and its saveResult drives the collect icon. The lateinit
 * adapter is assigned in initView and read by the observers and page callback registered in
 * initLister. onResume restarts the answer timer and applies dark mode, and onPause stops the
 * timer and stores the answers in AnalysisCache.
 */
package com.zaldaren.cpa.ui.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.ActivityResultObserver
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.base.LambdaObserver
import com.zaldaren.cpa.bean.QuestionBean
import com.zaldaren.cpa.bean.SaveDataBean
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.bean.SaveRequestBody
import analysis.ui.QuestionAdapter as ViewPagerAdapter
import com.zaldaren.cpa.ui.view.QuestionActivityView
import com.zaldaren.cpa.widget.DrawView
import com.tencent.mmkv.MMKV
import app.dialog.ExitConfirmDialog
import app.ui.handlers.ItemIds as NoteDialog
import app.data.AnalysisCache
import app.data.ChapterStore
import app.data.dpToPixels
import app.listener.QuestionClickListener
import app.listener.OptionClickListener
import app.listener.QuestionNoopClickListener
import app.listener.QuestionMorePopupListener
import app.listener.QuestionSaveClickListener
import app.listener.QuestionClearSettingListener
import app.listener.QuestionFeedbackClickListener
import app.listener.QuestionToolbarClickListener
import app.listeners.ObserverDispatcher
import app.viewmodel.QuestionViewModel
import analysis.ui.MultipleNextListener
import analysis.ui.SwitchClickListener as CollectionClickListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.launch
import app.json.JsonUtils
import app.callback.ResultCallback
import app.data.AppConstants
import task.RecordRestoreTask as SaveDataRunnable

class QuestionActivity : BaseActivity() {



    /**
     * Inflated lazily with no parent; the other lazy views are looked up inside it, and layoutView
     * returns it.
     */
    val rootView: View by lazy {  LayoutInflater.from(this).inflate(R.layout.activity_question, null) }
    val popupWindow: PopupWindow by lazy { PopupWindow(this) }
    val questionView: QuestionActivityView by lazy { rootView.findViewById(R.id.question_view) }
    val topView: View by lazy { rootView.findViewById(R.id.caogaotopview) }
    val drawView: DrawView by lazy { rootView.findViewById(R.id.drawview) }
    /**
     * Assigned in initView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ViewPagerAdapter

    /**
     * Key-value store named "question_record" that holds markers and saved answer records keyed by
     * subject, tag and chapter.
     */
    val recordStore by lazy { ChapterStore(this, "question_record") }

    val viewModel: QuestionViewModel by viewModels()
    val saveRequestBody by lazy { SaveRequestBody() }
    /**
     * Cleared when the answer card opens and set again in onResume, so swiping toward the last
     * page launches the card only once per resume.
     */
    var canOpenAnswerCard = true

    /**
     * Lazy, so it is built with viewModel on first use; NoteInputHandler reaches it through this
     * property.
     */
    val noteDialog by lazy {
        NoteDialog(this, viewModel)
    }


    companion object {
        /**
         * Default for the wrongFlag extra; it leads to the chapter-load branch.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * A press outside the focused EditText hides the soft keyboard and then dispatches normally;
     * other events go straight to the window, falling back to onTouchEvent when no view consumes
     * them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //点击空白区域隐藏软键盘
            if (this.currentFocus != null && this.currentFocus is EditText) {
                val location = intArrayOf(0, 0)
                val editText = currentFocus as EditText
                editText.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val bottom = top + editText.height
                // The bounds are strict, so a tap on an edge counts as outside: for a field at
                // left 100 with width 200, right is 300, and a tap at x = 300 hides the keyboard.
                val right = left + editText.width
                // 点击的是输入框区域时保留键盘
                if (!(((ev.x > left) && (ev.x < right))
                    && ((ev.y > top) && (ev.y < bottom)))) {
                    //软件盘也隐藏
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initLister() {
        // If the extra is missing, DEFAULT_FLAG selects the chapter load.
        val wrongFlag = intent.getIntExtra("wrongFlag", DEFAULT_FLAG)
        val subjectId = intent.getIntExtra("subjectId", 1014)
        // The type is "2" when subjectId is one of the values in AppConstants.subjectMap, and "1"
        // otherwise; every load path below receives it.
        val type = if (AppConstants.subjectMap.values.contains(subjectId)) "2" else "1"
        val tag = intent.getIntExtra("tag", 2)
        val chapterId = intent.getIntExtra("chapterId", 0)
        val r = intent.getIntExtra("record", 0)

        // Runs on every setup before any branch; for example, subject 1014, tag 2 and chapter 0
        // write "0" under "file_1014_2_0".
        recordStore.put("file_" + subjectId + "_" + tag + "_" + chapterId, "0")

        if (wrongFlag == 1) { //错题
            viewModel.submitAnswer(type, tag, chapterId, subjectId, wrongFlag)
        } else if (wrongFlag == 2) {
            // Flag 2 makes the same call as flag 1 and differs only in setting category on
            // saveRequestBody below.
            viewModel.submitAnswer(type, tag, chapterId, subjectId, wrongFlag)

        } else if (wrongFlag == 3) {
            //智能练习
            val body = "{\"subjectId\":$subjectId}".toRequestBody("application/json".toMediaType())
            // Runs in the view model's scope, so the request is cancelled when the view model is
            // cleared.
            viewModel.viewModelScope.launch {
                viewModel.findIntelligence(body)
            }
        }else {
            val recordFileName: String = recordStore.get("", "save_file_name_${subjectId}_${tag}_$chapterId",  ) as String
            // Resuming is possible only when the "record" extra is nonzero; otherwise the name is
            // empty and the fresh-load branch runs.
            val filename: String = if(r != 0) recordFileName else ""
            // The stored name must equal "<subject>_<tag>_<chapter>", for example "1014_2_5"; any
            // other value falls through to a fresh load.
            if (filename == "$subjectId" + "_$tag" + "_$chapterId") {
                val recordStr: String = recordStore.get("", filename,  ) as String
                // A null result from parsing takes the remove-and-reload path below.
                val saveData: SaveDataBean? = JsonUtils.getInstance().fromJson(SaveDataBean::class.java, recordStr)
                if (saveData != null) {
                    if (!saveData.questionList.isNullOrEmpty()) {
                        //本地缓存 练习记录中继续练习进入
                        viewModel.questionList.value = saveData.questionList
                        // The restore task is posted to the pager's queue, so it runs after the
                        // current setup code instead of immediately.
                        questionView.viewPager.post(SaveDataRunnable(this, 4, saveData))
                    } else { //题目为空
                        // The record is deleted before reloading, so the next launch does not try
                        // to resume from it again.
                        recordStore.remove(filename)
                        viewModel.loadQuestionList(tag, chapterId, type)
                    }
                } else { //存储的文件无法解析
                    recordStore.remove(filename)
                    viewModel.loadQuestionList(tag, chapterId, type)
                }
            } else {
                recordStore.remove(filename)
                // A fresh load passes the computed type, like the fallback branches above.
                viewModel.loadQuestionList(tag,chapterId,type)
            }
        }
        // Registered during setup and shared by the answer-card button and the page callback;
        // ResultCallback handles the results.
        val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))
        //是否收藏
        viewModel.saveResult.observe(this, LambdaObserver(12, { o: Boolean ->
            if (o) {
                questionView.collection.setImageResource(R.mipmap.icon_practise_collect_selected)
            } else {
                questionView.collection.setImageResource(R.mipmap.icon_practise_collect)
            }
            adapter.questionList[questionView.viewPager.currentItem].collection = o
        }))

        // Builds the note from the question on the current page; the id that the dialog passes in
        // becomes the note's type.
        noteDialog.listener = object : NoteDialog.OnNoteSaveListener {
            override fun onSave(id: Int, note: String) {
                val bean = SaveNoteBean()
                val question = adapter.getQuestion2(questionView.viewPager.currentItem )
                bean.subjectId = subjectId
                bean.type = id.toString()
                bean.tag = tag.toString()
                bean.content = note
                bean.title = question.keyPoint
                bean.questionContent = question.content
                bean.titleId = question.titleId
                bean.pTitleId = question.pTitleId
                //主观题需要区分小题的id
                if (adapter.getItemViewType(questionView.viewPager.currentItem) == 2) {
                    // For a subjective page, the ids come from the sub-question at
                    // adapter.currentIndex; if the list is null, the ?. chain yields null and
                    // toString() stores the text "null".
                    val subjectiveQuestion = question.subjectiveQuestionList?.get(adapter.currentIndex)
                    bean.questionId = subjectiveQuestion?.questionId.toString()
                    bean.titleId = question.subjectiveQuestionList?.get(adapter.currentIndex)?.titleId.toString()
                } else {
                    bean.questionId = question.questionId.toString()
                }
                viewModel.saveNote(bean)
            }
        }

        // Category is set only for flag 2; for every other flag it keeps SaveRequestBody's own
        // value.
        saveRequestBody.apply {
            this.chapterId = chapterId
            this.subjectId = subjectId
            this.tag = tag
            if (wrongFlag == 2) {
                this.category = wrongFlag
            }
        }

        // Each emission replaces the adapter contents in place and resets total and chapterName;
        // chapterName is the first question's keyPoint, or "" for an empty list.
        viewModel.questionList.observe(this, ObserverDispatcher(9, { it: List<QuestionBean> ->
            adapter.questionList.apply {
                clear()
                addAll(it)
            }
            adapter.notifyDataSetChanged()
            saveRequestBody.total = it.size
            if (it.isNotEmpty()) {
                saveRequestBody.chapterName = it[0].keyPoint
            } else {
                saveRequestBody.chapterName = ""
            }
        }))


        questionView.back.setOnClickListener(QuestionClickListener(this, 0))
        questionView.answerCard.setOnClickListener(OptionClickListener(wrongFlag,resultLauncher, this))
        questionView.clockIcon.setOnClickListener(QuestionNoopClickListener(0))
        questionView.more.setOnClickListener(QuestionMorePopupListener(this,tag,chapterId))
        questionView.calculator.setOnClickListener(QuestionClickListener(this, 1))
        questionView.note.setOnClickListener(MultipleNextListener(this,subjectId,2 ))
        questionView.collection.setOnClickListener(CollectionClickListener(
            this,
            tag,
            2
        ))
        questionView.help.setOnClickListener(
            QuestionFeedbackClickListener(
            this,
            tag,
            chapterId
        ))
        questionView.setting.setOnClickListener(
            QuestionToolbarClickListener(
            this,
            0
        ))
        questionView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // With itemCount 21, the card opens when the user drags from position 19 more than
                // a quarter of the way toward page 20.
                if (canOpenAnswerCard && position == adapter.itemCount - 2 && positionOffset > 0.25) {
                    canOpenAnswerCard = false
                    val intent = Intent(this@QuestionActivity, AnswerCardActivity::class.java)
                    // The answer card receives the adapter's whole question list and the same
                    // flag.
                    intent.putParcelableArrayListExtra("data", adapter.questionList)
                    intent.putExtra("wrongFlag", wrongFlag)
                    resultLauncher.launch(intent)
                }
            }

            override fun onPageSelected(position: Int) {
                val questionList = adapter.questionList
                // The last page is never kept: selecting it jumps back one page without animation.
                if (position == adapter.itemCount - 1) {
                    questionView.viewPager.setCurrentItem(position - 1, false)
                }
                if (position < adapter.itemCount - 1) {
                    // Setting saveResult runs the collect observer, which updates the icon for
                    // this page.
                    viewModel.saveResult.value = questionList[position].collection
                }
                // This bound checks against the list itself, not itemCount, before the question id
                // is passed to the draft canvas.
                if (position <= questionList.size - 1) {
                    drawView.setQuestionId(adapter.questionList[position].questionId.toString())
                }
            }
        })

    }

    override fun initView(bundle: Bundle?) {
        // The adapter is created from the pager and attached to it only after the keyPoint
        // visibility, which defaults to true, has been applied.
        viewModel.loadingStatus.observe(this, ActivityResultObserver(this, 5))

        adapter = ViewPagerAdapter(questionView.viewPager)
        val isShowTitle = intent.getBooleanExtra("showKeyPoint", true)
        adapter.keyPointVisible = isShowTitle
        questionView.viewPager.adapter = adapter
        drawView.setLineColor(resources.getColor(R.color.c_6AB0B6))
        // The stroke is 10 dp converted to pixels.
        drawView.setLineWidth(dpToPixels(10))

        rootView.findViewById<View>(R.id.caogao_option).setOnClickListener(QuestionNoopClickListener(1))
        rootView.findViewById<ImageView>(R.id.lastStep).setOnClickListener(
            QuestionSaveClickListener
                (this, 0))
        rootView.findViewById<ImageView>(R.id.goBack).setOnClickListener(
            QuestionClickListener(this, 2))
        rootView.findViewById<ImageView>(R.id.clear).setOnClickListener(
            QuestionClearSettingListener
                (this, 0))
        rootView.findViewById<ImageView>(R.id.close).setOnClickListener(
            QuestionToolbarClickListener(this, 1))
    }

    override fun layoutView(): View = rootView

    override fun onBackPressed() {
        val save = intent.getIntExtra("record", 0)
        // A "record" extra of 1 asks before leaving and saves on confirm; any other value finishes
        // at once.
        if (save == 1) {
            ExitConfirmDialog.Builder(this)
                .setCancelListener(QuestionNoopClickListener
                    (2))
                .setConfirmListener(QuestionSaveClickListener
                    (this, 1))
                .build()
                .show()
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        questionView.chronometer.stop()
        // Measures the time since the base was set in onResume; for example, a base of 5000 ms and
        // a current time of 65000 ms give 60000 ms. Each pause overwrites this value and the
        // cached "answer" entry.
        saveRequestBody.answerTime = SystemClock.elapsedRealtime() - questionView.chronometer.base
        adapter.saveAnswer(saveRequestBody)
        AnalysisCache.getInstance().data.put("answer", saveRequestBody)
    }

    override fun onResume() {
        super.onResume()
        // Resetting the base restarts timing on every resume, so answerTime covers only the span
        // since the last resume.
        canOpenAnswerCard = true
        questionView.chronometer.base = SystemClock.elapsedRealtime()
        questionView.chronometer.start()
        val darkMode = MMKV.mmkvWithID("base").decodeString("darkMode")
        // An empty or "0" value in the "base" MMKV store means light mode; any other value means
        // dark.
        val isDarkMode = if (TextUtils.isEmpty(darkMode) || darkMode == "0") false else true
        questionView.apply {
            if (isDarkMode) {
                setBackgroundColor(Color.parseColor("#FF232323"))
                back.setImageResource(R.mipmap.icon_nva_back_white)
            } else {
                setBackgroundColor(Color.parseColor("#FFFFFF"))
                back.setImageResource(R.mipmap.icon_nva_back)
            }
        }
        // This is the same adapter that initView attached; every page is re-bound so it picks up
        // the current mode.
        val adapter = questionView.viewPager.adapter as ViewPagerAdapter
        adapter.isDarkMode = isDarkMode
        adapter.notifyDataSetChanged()
    }



}
