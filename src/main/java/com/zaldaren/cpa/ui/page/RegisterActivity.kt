/*
 * Runs a sign-up questionnaire and then swaps the screen to a materials page. initView shows the
 * identity question through initQuestionDate, which refills one shared RegisterQuestionAdapter.
 * The option lists are fields, so they are built when the activity is constructed, before initView
 * reads them. initLister wires the Next button and prepares the materials view. When
 * registerLiveData emits, the observer reports a register event, loads the result's image and chat
 * lists into that view, replaces the content with it and starts its countdown.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bytedance.applog.game.GameReportHelper
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.network.req.RegisterBean
import com.zaldaren.cpa.ui.adpater.RegisterQuestionAdapter
import com.zaldaren.cpa.ui.adpater.RegisterQuestionAdapter.QuestionBean2
import com.zaldaren.cpa.ui.view.RegisterMaterialsView
import com.zaldaren.cpa.ui.view.RegisterView
import analysis.ui.DanmuAdapter as ChatAdapter
import analysis.ui.ClickDispatcher
import app.dialog.DispatchClickListener
import app.data.WeChatHelper
import app.data.dpToPixels
import app.viewmodel.LoginViewModel

class RegisterActivity() : BaseActivity() {

    val registerView by lazy { RegisterView(this)}
    val registerViewModel by viewModels<LoginViewModel>()
    val registerBean by lazy { RegisterBean()}

    override fun layoutView(): View {
        return registerView
    }

    override fun initView(savedInstanceState: Bundle?) {

        initQuestionDate(identityOptions,"你现在的身份是？")

    }

    /**
     * Question step counter; it starts at the first question, the identity one shown by initView.
     */
    var currentStep = 1

    private val identityOptions = arrayListOf(
        QuestionBean2( "a.在职备考"),
        QuestionBean2("b.在校备考"),
        QuestionBean2("c.待业备考"),
        QuestionBean2("d.初高中生"),
    )

    val examStatusOptions = arrayListOf(
        QuestionBean2("a.考过CPA未拿证"),
        QuestionBean2("b.了解过，但未考试"),
        QuestionBean2("c.纯小白"),
    )

    val motivationOptions = arrayListOf(
        QuestionBean2("a.工作需要"),
        QuestionBean2("b.自我能力提升"),
        QuestionBean2("c.跨行转业"),
        QuestionBean2("d.兴趣爱好"),
    )

    val majorOptions = arrayListOf(
        QuestionBean2("a.会计"),
        QuestionBean2("b.审计"),
        QuestionBean2("c.经济法"),
        QuestionBean2("d.税法"),
        QuestionBean2("e.财管"),
        QuestionBean2("f.战略")
    )

    val materialsView2 by lazy { WeChatHelper(this) }

    override fun initLister() {

        // Next saves the answer of this step and shows the next question (ClickDispatcher 22); the
        // fourth step submits the questionnaire.
        registerView.next.setOnClickListener(ClickDispatcher(this, 22))

        // Built once here and captured by the observer, so every emission of registerLiveData
        // reuses this same view.
        val materialsView = RegisterMaterialsView(this)
        materialsView.skip.setOnClickListener(DispatchClickListener(this, 24))
        // The materials page's button closes the whole activity.
        materialsView.button.setOnClickListener { finish() }

        registerViewModel.registerLiveData.observe(this) {
            GameReportHelper.onEventRegister("wechat", true)
            // The image width is fixed at 375 dp converted to pixels, while Target.SIZE_ORIGINAL
            // keeps the source height.
            Glide.with(this)
                .load(it.img)
                .override(dpToPixels(375), Target.SIZE_ORIGINAL)
                .into(materialsView.image.imageView)
            // animate the swap from the question page to the materials page
            TransitionManager.beginDelayedTransition(registerView.parent as ViewGroup)
            // This must come after beginDelayedTransition on the current content's parent, or the
            // page swap is not animated.
            setContentView(materialsView)
            materialsView.image.chatList1.adapter = ChatAdapter(it.chats1)
            materialsView.image.chatList2.adapter = ChatAdapter(it.chats2)
            // Both chat lists get their adapters before auto-scroll starts.
            materialsView.image.chatList1.startAutoScroll()
            materialsView.image.chatList2.startAutoScroll()
            // A new timer is created and started on each emission.
            RegisterMaterialsCountDownTimer(materialsView).start()
        }
    }

    // 题目适配

    val questionAdapter = RegisterQuestionAdapter()

    /**
     * Setting the adapter again on each call is harmless because it is the same instance. The item
     * list is replaced in place and checkedAll is cleared, so no choice carries over from the
     * previous question. notifyDataSetChanged is used because the whole list changes.
     */
    private fun initQuestionDate(options: ArrayList<QuestionBean2>, question: String) {

        registerView.questionView.options.adapter = questionAdapter

        questionAdapter.items.apply { clear(); addAll(options) }
        questionAdapter.checkedAll = false
        questionAdapter.notifyDataSetChanged()

        registerView.questionView.question.text = question

    }


}
