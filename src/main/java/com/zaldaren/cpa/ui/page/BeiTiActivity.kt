/*
 * Shows a chapter's practice questions in a swipeable pager and decides, from the intent extras
 * and the "question_record" store, whether to restore a saved session or load a fresh list through
 * QuestionViewModel. The questionList LiveData feeds the adapter. A page-change callback keeps the
 * collect icon and the drawing board in step with the current question. An answer-card launcher
 * moves the pager to the index it returns. The adapter is lateinit and only assigned in initView,
 * so initView must run before any observer or page callback that reads it fires.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.ActivityClickListener
import analysis.ui.RouteClickListener as AnswerCardClickListener
import analysis.ui.MultipleNextListener
import analysis.ui.QuestionPagerAdapter
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.ActivityResultObserver
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.SaveDataBean
import com.zaldaren.cpa.ui.view.BeiTiActivityView
import com.zaldaren.cpa.widget.DrawView
import app.data.AppConstants
import app.ui.binding.ToastBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import app.json.JsonUtils
import app.listener.BeiTiBackClickListener
import app.listener.BeiTiDrawClickListener
import app.listener.BeiTiMorePopupClickListener
import app.listener.BeiTiNoopClickListener
import app.listener.BeiTiToolbarClickListener
import task.RecordRestoreTask
import app.data.ChapterStore
import app.data.dpToPixels
import app.viewmodel.QuestionViewModel

class BeiTiActivity : BaseActivity() {
    /**
     * Inflated once, on first use, with no parent; layoutView returns this same tree, and every
     * view lookup below searches it.
     */
    val rootView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.beiti_activity_question, null)
    }
    /**
     * Assigned in initView; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: QuestionPagerAdapter
    val popupWindow: PopupWindow by lazy {
        PopupWindow(this)
    }

    val questionView: BeiTiActivityView by lazy {
        rootView.findViewById(R.id.question_view)
    }

    val toolbarView: View by lazy {
        rootView.findViewById<View>(R.id.caogaotopview)
    }

    val drawView: DrawView by lazy {
        rootView.findViewById(R.id.drawview)
    }

    val viewModel: QuestionViewModel by viewModels()

    val questionRecordStore: ChapterStore by lazy {
        // The answer card screen opens a store under the same name, "question_record".
        ChapterStore(this, "question_record")
    }

    override fun layoutView(): View {
        return rootView
    }

    override fun initData() {
        intent.getIntExtra("wrongFlag", 0)
        val subjectId = intent.getIntExtra("subjectId", 1014)
        // Yields "2" when subjectId is one of the values in AppConstants.subjectIdMap, otherwise
        // "1"; the default id 1014 gets "2" only if that map holds it.
        val subjectFlag = if (AppConstants.subjectIdMap.values
                .contains(subjectId)
        ) "2" else "1"
        val tag = intent.getIntExtra("tag", 2)
        val chapterId = intent.getIntExtra("chapterId", 0)
        var recordEntrance = intent.getIntExtra("record", 0)

        // The marker key is built as "file_<subjectId>_<tag>_<chapterId>", for example
        // "file_1014_2_0", and is reset to "0" on every entry.
        questionRecordStore.put(
            "file" + "_${subjectId}_$tag" + "_$chapterId",
            "0"
        )
        // Looks up the name of the saved session for this subject, tag and chapter; the default
        // argument is "" when nothing is stored.
        var isRecordFile = questionRecordStore.get(
            "", "save_file_name" + "_${subjectId}_$tag" + "_$chapterId"
        ) as String

        // When the screen is not opened from a record (extra "record" is 0), the saved name is
        // ignored and the fresh-load branch runs.
        if (recordEntrance == 0) {
            isRecordFile = ""
        }
        // Restores only when the saved name equals "<subjectId>_<tag>_<chapterId>", for example
        // "1014_2_0"; that same name is the key under which the session JSON is stored.
        if (isRecordFile == "${subjectId}_$tag" + "_$chapterId") { //同一章节
            val saveData = questionRecordStore.get("", isRecordFile) as String
            val bean: SaveDataBean? = JsonUtils.getInstance().fromJson(
                SaveDataBean::class.java,
                saveData,
            ) as SaveDataBean?
            if (bean?.questionList != null && bean.questionList!!.isNotEmpty()) {
                viewModel.questionList.value = bean.questionList!!
                // Posting runs RecordRestoreTask on a later UI-thread message instead of inside
                // initData, after questionList has been given the restored list.
                questionView.viewPager.post(RecordRestoreTask(this, 3, bean))
            } else {
                questionRecordStore.remove(isRecordFile)
                viewModel.loadQuestionList(tag, chapterId, subjectFlag)
            }

        } else {
            questionRecordStore.remove(isRecordFile)
            // This fresh load passes the same subject-derived flag as the path above.
            viewModel.loadQuestionList(tag, chapterId, subjectFlag)
        }

        //更多按钮监听
        questionView.more.setOnClickListener(BeiTiMorePopupClickListener(this, tag, chapterId))

        //收藏监听
        questionView.collection.setOnClickListener(MultipleNextListener(this, tag, 1))
    }




    override fun initLister() {
        // Each emitted list replaces the adapter's whole question set.
        viewModel.questionList.observe(this) {
            adapter.setQuestions(it)
        }
        // 预先注册 ActivityResultLauncher
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val extras = data.extras
                    val position = extras?.getInt("position", 0)
                    // The position is the pager index sent back by the answer card, which has
                    // already turned its 1-based number into this index.
                    questionView.viewPager.currentItem = position!!
                }
            }
        }

        // The launcher is handed over so the answer card can be started for a result.
        questionView.answerCard.setOnClickListener(AnswerCardClickListener(launcher,2,this))
        //画板计算
        questionView.calculator.setOnClickListener(BeiTiDrawClickListener(this, 1 ))

        // 收藏题目
        viewModel.saveResult.observe(this) {
               if (it){
                   questionView.collection.setImageResource(R.mipmap.icon_practise_collect_selected)
               }else{
                   questionView.collection.setImageResource(R.mipmap.icon_practise_collect)
               }

                adapter.questionList[questionView.viewPager.currentItem].collection = it
            }

        questionView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The adapter's last page is treated as an end marker: with itemCount 10, selecting
            // page 9 jumps back to page 8 without animation and shows a centered toast built from
            // ToastBinding.
            override fun onPageSelected(position: Int) {

                val questions = adapter.questionList
                if (position == adapter.itemCount - 1) {
                    questionView.viewPager
                        .setCurrentItem(position - 1, false)

                    val binding = ToastBinding.inflate(LayoutInflater.from(this@BeiTiActivity))
                    val toast = Toast(applicationContext)
                    toast.duration = Toast.LENGTH_SHORT
                    toast.view = binding.root
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()

                }
                // Only pages before that end marker push their collection flag into saveResult,
                // and the observer above then redraws the icon.
                if (position < adapter.itemCount - 1) {
                    val isCollected = questions[position].collection
                    viewModel.saveResult.value = isCollected
                }
                // The bound is checked against questions.size, not itemCount, so the draw file is
                // switched only for indexes that have a question.
                if (position <= questions.size - 1) {
                    loadDrawFile(adapter.questionList[position].questionId)
                }
            }
        })

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Loading status changes are handled by ActivityResultObserver with code 1.
        viewModel.loadingStatus.observe(this, ActivityResultObserver(this, 1))
        adapter = QuestionPagerAdapter(questionView.viewPager)
        // 是否展示关键点
        val showKeyPoint = intent.getBooleanExtra("showKeyPoint", true)
        // 页面是否展示关键点
        adapter.keyPointVisible = showKeyPoint
        questionView.viewPager.let {
            it.adapter = adapter
        }
        //返回
        questionView.back.setOnClickListener(BeiTiBackClickListener(this, 0))

        drawView.setLineColor(resources.getColor(R.color.c_6AB0B6))
        // The line width is given as 10 dp, converted to pixels.
        drawView.setLineWidth(dpToPixels(10))

        rootView.findViewById<View>(R.id.caogao_option).setOnClickListener(BeiTiNoopClickListener())
        //画板上一步
        rootView.findViewById<ImageView>(R.id.lastStep)
            .setOnClickListener(BeiTiToolbarClickListener(this, 0))
        // 返回按钮
        rootView.findViewById<ImageView>(R.id.goBack)
            .setOnClickListener(ActivityClickListener(this, 10))
        // 画板上删除
        rootView.findViewById<ImageView>(R.id.clear)
            .setOnClickListener(BeiTiDrawClickListener(this, 0))
        //关闭计算器
        rootView.findViewById<ImageView>(R.id.close).setOnClickListener(BeiTiBackClickListener(this, 1))
    }



    /**
     * 加载指定问题的绘制文件。
     *
     * @param questionId 问题的唯一标识符。
     */
    private fun loadDrawFile(questionId: Int) {
        // Hands the id to the draw view as text, so question 42 becomes the name "42".
        drawView.setFilName(questionId.toString())
    }


    /**
     * A singleton that can be passed wherever a () -> Unit is expected; calling it shows a short
     * "收藏成功" toast.
     */
    object CollectSuccessAction : () -> Unit {
        override operator fun invoke() {
            ToastUtils.showShort("收藏成功")
        }
    }

    class DismissListener : SimpleCallback() {
        /**
         * Dismissing the popup triggers no action.
         */
        override fun onDismiss(popupView: BasePopupView) {
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
