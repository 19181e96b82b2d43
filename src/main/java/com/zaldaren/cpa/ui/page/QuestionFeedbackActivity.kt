/*
 * Builds a question-feedback screen with three parts: a single-choice list of five feedback
 * categories, a gallery image picker and a submit button. The selection state lives in the
 * adapter's QuestionFeedBackDto items, where flag 1 marks the chosen category and every other item
 * is reset to 0 on each tap. The tag, chapter and question identifiers are read from intent extras
 * in layoutView. Each emission of the view model's uploadResult shows a success toast and closes
 * the screen.
 */
package com.zaldaren.cpa.ui.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts

import analysis.ui.ActivityResultHandler
import app.dialog.DispatchClickListener
import app.ui.binding.ActivityFeedbackBinding
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setOnClick
import app.data.setToolbarTitle
import app.viewmodel.SimpleStateViewModel

import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.QuestionFeedBackDto


class QuestionFeedbackActivity : BaseVmActivity<SimpleStateViewModel>() {

    /**
     * tag, chapterId and questionId are assigned only in layoutView; reading any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var tag: String
    lateinit var chapterId: String
    var imagePath = ""
    lateinit var questionId: String
    /**
     * Each label's position becomes the index passed to QuestionFeedBackDto, so reordering this
     * list changes the index paired with each label.
     */
    val feedbackTypes = arrayListOf("错别字", "答案错误", "解析错误", "图片模糊", "其它问题")

    val viewBinding by lazy {
        ActivityFeedbackBinding.inflate(
            layoutInflater
        )
    }
    val feedbackAdapter by lazy { QuestionFeedBackAdapter() }
    companion object{
        const val ZERO = 0
    }
    override fun initData() {
        // mapIndexed pairs each label with its position, for example "答案错误" with 1. Only index 0
        // gets flag 1 here; the other items keep the DTO's default flag.
        val listOf = feedbackTypes.mapIndexed {
                index, s ->
            val questionFeedBackDto = QuestionFeedBackDto(s, index)
            // 默认选中第一个反馈类型
            if (index == 0) {
                questionFeedBackDto.flag = 1
            }
            questionFeedBackDto
        }
        feedbackAdapter.setList(listOf)
    }

    @SuppressLint("Range")
    override fun initLister() {
        // AndroidX requires a launcher to be registered before the activity reaches STARTED, so
        // registration happens here rather than inside the click. The one launcher is reused by
        // every click, and its results are handed to ActivityResultHandler.
        val registerForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2) as ActivityResultCallback<ActivityResult>)
        viewBinding.ivAddImg.setOnClick {
            // ACTION_PICK on the external images content URI asks the user to choose one image
            // from the device gallery.
            val intent = Intent(
                "android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            registerForActivityResult.launch(intent)
        }
        // Submit handling is delegated to a DispatchClickListener built with this activity.
        viewBinding.btok.setOnClickListener(DispatchClickListener(this, 22))
        // The observer is tied to this activity's lifecycle. Any emitted value, whatever it holds,
        // toasts and finishes.
        mViewModel.uploadResult.observe(this) {
            showToast("提交反馈内容成功")
            finish()
        }
    }

    override fun layoutView(): View {
        // The !! operator throws NullPointerException if the launching Intent omits tag, chapterId
        // or questionId.
        tag = intent.getStringExtra("tag")!!
        chapterId = intent.getStringExtra("chapterId")!!
        questionId = intent.getStringExtra("questionId")!!
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = viewBinding.qfToolbar.toolbar
        toolbar.setBackClickListener { onBackPressed() }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("问题反馈")
        viewBinding.rvQbType.adapter = feedbackAdapter.apply {
            // Keeps the selection single: every flag is cleared, the tapped item is set, then the
            // whole list is refreshed. Tapping position 3, for example, leaves only "图片模糊"
            // flagged.
            setOnItemClickListener { adapter, _, position ->
                feedbackAdapter.data.forEach {
                    (it as QuestionFeedBackDto).flag = 0
                }
                (feedbackAdapter.data[position] as QuestionFeedBackDto).flag = 1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
