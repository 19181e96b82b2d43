/*
 * Opens question analyses from a VIEW link whose query holds a numeric tag and a Base64,
 * GZIP-compressed, comma-separated list of integer ids. initLister decodes that list and sends it
 * with the tag to mService.pdfQuestions inside lifecycleScope. On code 200 it turns each returned
 * question into an AnalysisBean according to its choiceTypeId and submits them to the
 * AnalysisAdapter in the view pager. The adapter is lateinit and assigned only in initView, so
 * initView must have run before the reply is handled. Leaving the screen releases all Jzvd videos,
 * and back also starts LaunchActivity.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import analysis.ui.AnalysisAdapter
import analysis.ui.ClickDispatcher
import app.viewmodel.QuestionViewModel
import util.installIntent
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.AppUtils
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.AnalysisBean
import com.zaldaren.cpa.bean.AnalysisQuestionBean
import com.zaldaren.cpa.bean.AnalysisSubjectiveQuestion
import com.zaldaren.cpa.network.req.PdfBeanReq
import com.zaldaren.cpa.ui.custom.AnalysisQuestionAdapter
import com.zaldaren.cpa.ui.view.QrAnalysisActivityView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class QrAnalysisActivity : BaseActivity() {
    /**
     * Built lazily on first use; layoutView returns it as the screen, and initView reads its
     * viewPager and back views.
     */
    private val contentView by lazy {
        QrAnalysisActivityView(this)
    }
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AnalysisAdapter

    /**
     * Activity-scoped view model, handed to the adapter when it is built.
     */
    private val viewModel: QuestionViewModel by viewModels()

    /**
     * Left empty; all loading happens in initLister.
     */
    override fun initData() {

    }

    override fun initLister() {
        // If the package named here is missing, the user sees a toast naming the app and is sent
        // to installIntent, and the screen finishes before the link is read.
        val appInstalled = AppUtils.isAppInstalled("com.zaldaren.cpa")
        if (!appInstalled) {
            showToast("请先安装${resources.getString(R.string.app_name)}App后查看解析")
            startActivity(installIntent())
            finish()
            return
        }
        // Only VIEW intents are parsed; any other launch leaves the pager empty.
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            // Falls back to 1014 when the extra is absent; the value is copied into every
            // AnalysisBean built below.
            val subjectId = intent.getIntExtra("subjectId", 1014)
            if (data != null) {
                // A missing tag throws on !!, and a non-numeric one throws on toInt; both happen
                // here on the main thread, before the coroutine and its handler exist.
                val tag = data.getQueryParameter("tag")!!.toInt()
                var list = data.getQueryParameter("list")
                // The parameter is percent-decoded once more so the Base64 decoder gets the raw
                // characters; a missing list parameter fails in the decode steps.
                list = Uri.decode(list)
                val bytes = Base64.getDecoder().decode(list)
                val bos = ByteArrayOutputStream()
                val bis = ByteArrayInputStream(bytes)
                val gis = GZIPInputStream(bis)
                // The stream is inflated in 1024-byte chunks, and each write copies only the len
                // bytes actually read, so a short final chunk adds no padding.
                val buffer = ByteArray(1024)
                var len: Int

                while (gis.read(buffer).also { len = it } != -1) {
                    bos.write(buffer, 0, len)
                }
                gis.close()
                bis.close()
                val decompressedBytes = bos.toByteArray()
                // The inflated bytes are read as UTF-8 text, for example "12,15,30", which the
                // next step turns into [12, 15, 30].
                list = String(decompressedBytes, StandardCharsets.UTF_8)
                // Every comma-separated piece must be a plain integer; empty text, a trailing
                // comma or a space gives a piece that makes toInt throw NumberFormatException.
                val mutableListOf = list.split(",").map {
                    it.toInt()
                }.toCollection(ArrayList())
                // The handler body is empty, so any exception inside the coroutine ends it with no
                // message and nothing submitted to the pager.
                val exceptionHandler = CoroutineExceptionHandler { _, exception ->

                }
                // lifecycleScope cancels this request if the activity is destroyed first.
                lifecycleScope.launch(exceptionHandler) {
                    val req = PdfBeanReq(tag, mutableListOf)
                    val result = mService.pdfQuestions(
                        req
                    )
                    // Only code 200 fills the pager; any other code leaves it as it was.
                    when (result.code) {
                        200 -> {
                            val analysisBeans = mutableListOf<AnalysisBean>()
                            // Questions whose choiceTypeId is not handled below are skipped, so
                            // the pager can show fewer pages than the ids sent.
                            result.data.forEach { bean ->
                                when (bean.choiceTypeId) {
                                    // These three types get a colored option list; 1001 and 1002
                                    // build it from the server options, and 1004 builds a fixed
                                    // pair.
                                    1001, 1002, 1004 -> {
                                        var answer = ""
                                        val list = arrayListOf<AnalysisQuestionBean>()
                                        if (bean.choiceTypeId == 1001 || bean.choiceTypeId == 1002) {
                                            // isEmpty is true for both null and "", so either
                                            // counts as not answered.
                                            if (!TextUtils.isEmpty(bean.userAnswer)) { //说明用户已做
                                                // The correct options are green; each other option
                                                // starts in the default color and turns red when the
                                                // user picked it.
                                                bean.options.forEach { option ->
                                                    if (option.answerFlag == 1) {//正确答案
                                                        list.add(
                                                            AnalysisQuestionBean(
                                                                option.description,
                                                                AnalysisQuestionAdapter.ItemColorStyle.GREEN,
                                                                option.tag
                                                            )
                                                        )
                                                    } else {//错误选项
                                                        val analysisQuestionBean =
                                                            AnalysisQuestionBean(
                                                                option.description,
                                                                AnalysisQuestionAdapter.ItemColorStyle.DEFAULT,
                                                                option.tag
                                                            )
                                                        // Each character of userAnswer is compared with the
                                                        // option tag, so a multi-letter answer like "AC"
                                                        // with correct option A marks C red, leaves B
                                                        // default and keeps A green.
                                                        for (answerChar in bean.userAnswer!!) {
                                                            if (answerChar.toString() == option.tag) {//用户选的答案
                                                                analysisQuestionBean.itemColor =
                                                                    AnalysisQuestionAdapter.ItemColorStyle.RED
                                                            }
                                                        }
                                                        list.add(analysisQuestionBean)
                                                    }
                                                }
                                            } else {
                                                // With no user answer, the correct options are
                                                // green, and the rest keep the constructor's default
                                                // itemColor.
                                                bean.options.forEach { option ->
                                                    if (option.answerFlag == 1) {//正确答案
                                                        list.add(
                                                            AnalysisQuestionBean(
                                                                option.description,
                                                                AnalysisQuestionAdapter.ItemColorStyle.GREEN,
                                                                option.tag
                                                            )
                                                        )
                                                    } else {//未知选项
                                                        list.add(
                                                            AnalysisQuestionBean(
                                                                option.description,
                                                                tag = option.tag
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                            // The correct answer string joins the answersList
                                            // entries in order, e.g. ["A", "C"] gives "AC".
                                            bean.answersList.forEach { tag ->
                                                answer += tag
                                            }
                                        } else {
                                            // Type 1004 ignores bean.options and always shows
                                            // option A labelled 正确 and option B labelled 错误.
                                            list.add(
                                                AnalysisQuestionBean(
                                                    "正确",
                                                    tag = "A"
                                                )
                                            )
                                            list.add(
                                                AnalysisQuestionBean(
                                                    "错误",
                                                    tag = "B"
                                                )
                                            )
                                            // The user's pick is colored first: A is green only
                                            // when rightAnswers is "1", and B is green only when
                                            // rightAnswers is "2"; otherwise the picked option is
                                            // red.
                                            if (bean.userAnswer == "A") {//用户选择了A
                                                if (bean.rightAnswers == "1") {
                                                    list[0].itemColor =
                                                        AnalysisQuestionAdapter.ItemColorStyle.GREEN
                                                } else {
                                                    list[0].itemColor =
                                                        AnalysisQuestionAdapter.ItemColorStyle.RED
                                                }
                                            } else if (bean.userAnswer == "B") {
                                                if (bean.rightAnswers == "2") {
                                                    list[1].itemColor =
                                                        AnalysisQuestionAdapter.ItemColorStyle.GREEN
                                                } else {
                                                    list[1].itemColor =
                                                        AnalysisQuestionAdapter.ItemColorStyle.RED
                                                }
                                            }
                                            // The correct side is then forced green, and any
                                            // rightAnswers other than "1" counts as B; with
                                            // userAnswer "A" and rightAnswers "2", A ends red, B
                                            // green and answer "B".
                                            answer = if (bean.rightAnswers == "1") {
                                                list[0].itemColor =
                                                    AnalysisQuestionAdapter.ItemColorStyle.GREEN
                                                "A"
                                            } else {
                                                list[1].itemColor =
                                                    AnalysisQuestionAdapter.ItemColorStyle.GREEN
                                                "B"
                                            }
                                        }
                                        // Options are ordered by their tag strings, so the display
                                        // order follows the tags rather than the server order.
                                        list.sortBy { it.tag }
                                        // userAnswer and note are passed as empty strings, so the
                                        // user's choice shows only through the option colors.
                                        val analysisBean = AnalysisBean(
                                            content = bean.title,
                                            type = bean.choiceTypeId,
                                            collection = bean.isCollect,
                                            keyPoint = bean.chapterName,
                                            option = list,
                                            analysis = bean.analysis,
                                            note = "",
                                            trueAnswer = answer,
                                            userAnswer = "",
                                            sourceId = bean.questionId,
                                            subjectId = subjectId,
                                            tag = tag,
                                            chapterId = bean.chapterId.toString()
                                        )
                                        analysisBeans.add(analysisBean)
                                    }

                                    // Each item in comprehensive becomes one sub-question; a null
                                    // comprehensive gives an empty list.
                                    1003 -> {
                                        val subjectiveQuestionList =
                                            arrayListOf<AnalysisSubjectiveQuestion>()
                                        bean.comprehensive?.forEach {
                                            // The first option's description is taken as the
                                            // answer, and it stays "" when options are null or
                                            // empty.
                                            var rightAnswer = ""
                                            if (it.options != null && it.options.size != 0) {
                                                rightAnswer = it.options[0].description
                                            }
                                            subjectiveQuestionList.add(
                                                AnalysisSubjectiveQuestion(
                                                    question = it.title,
                                                    userAnswer = it.userAnswer,
                                                    questionId = it.questionId,
                                                    analysis = it.analysis,
                                                    trueAnswer = rightAnswer,
                                                    tQuestionNotes = it.tquestionNotes
                                                )
                                            )
                                        }
                                        val analysisBean = AnalysisBean(
                                            content = bean.title,
                                            type = bean.choiceTypeId,
                                            collection = bean.isCollect,
                                            keyPoint = bean.chapterName,
                                            subjectiveQuestionList = subjectiveQuestionList,
                                            analysis = bean.analysis,
                                            userAnswer = "",
                                            sourceId = bean.questionId,
                                            subjectId = subjectId,
                                            tag = tag,
                                            chapterId = bean.chapterId.toString()
                                        )
                                        analysisBeans.add(analysisBean)
                                    }

                                    // Type 6 becomes a single sub-question with empty question
                                    // text, and its answer comes from the first option.
                                    6 -> {
                                        val subjectiveQuestionList =
                                            arrayListOf<AnalysisSubjectiveQuestion>()
                                        subjectiveQuestionList.add(
                                            AnalysisSubjectiveQuestion(
                                                question = "",
                                                userAnswer = "",
                                                questionId = bean.questionId,
                                                analysis = bean.analysis,
                                                trueAnswer = bean.options[0].description,
                                                tQuestionNotes = null
                                            )
                                        )
                                        val analysisBean = AnalysisBean(
                                            content = bean.title,
                                            type = bean.choiceTypeId,
                                            collection = bean.isCollect,
                                            keyPoint = bean.chapterName,
                                            subjectiveQuestionList = subjectiveQuestionList,
                                            analysis = bean.analysis,
                                            userAnswer = "",
                                            sourceId = bean.questionId,
                                            subjectId = subjectId,
                                            tag = tag,
                                            chapterId = bean.chapterId.toString()
                                        )
                                        analysisBeans.add(analysisBean)
                                    }
                                }
                            }
                            // Replaces the pager content with the built beans, kept in the order
                            // the server returned them.
                            adapter.submitList(analysisBeans)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val fromPost = intent.getIntExtra("fromPost", -1)
        // hideAnswers is set at creation, before any list is submitted.
        adapter = AnalysisAdapter(this, viewModel).apply {
            hideAnswers = true
        }
        contentView.viewPager.adapter = adapter

        // Key points show unless the launching intent passes false.
        val showKeyPoint = intent.getBooleanExtra("showKeyPoint", true)
        adapter.showKeyPoint = showKeyPoint
        contentView.back.setOnClickListener(ClickDispatcher(this, 20))
    }

    override fun layoutView(): View {
        return contentView
    }

    /**
     * After the default back handling, LaunchActivity is started so that leaving this screen opens
     * it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(mContext, LaunchActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Stops and releases every Jzvd player once the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        Jzvd.releaseAllVideos()
    }
}
