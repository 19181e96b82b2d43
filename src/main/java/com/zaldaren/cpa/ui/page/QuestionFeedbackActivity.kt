package com.zaldaren.cpa.ui.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import app.ui.binding.ActivityFeedbackBinding
import app.data.clearToolbarRight
import app.data.setBackClickListener
import data.setOnClick
import app.data.setToolbarTitle
import app.viewmodel.SimpleStateViewModel

import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.QuestionFeedBackDto

import kotlinx.coroutines.launch

/**
 * Feedback screen for one question; the extras "tag", "chapterId" and "questionId" are required
 * and sent with every submission.
 */
class QuestionFeedbackActivity : BaseVmActivity<SimpleStateViewModel>() {

    lateinit var tag: String
    lateinit var chapterId: String
    var imagePath = ""
    lateinit var questionId: String
    /**
     * List order sets each type's valueType: its index, 0 to 4, is what gets submitted.
     */
    val feedbackTypes = arrayListOf("错别字", "答案错误", "解析错误", "图片模糊", "其它问题")

    private val viewBinding by lazy {
        ActivityFeedbackBinding.inflate(
            layoutInflater
        )
    }
    private val feedbackAdapter by lazy { FeedbackTypeAdapter() }
    companion object{
        const val ZERO = 0
    }
    override fun initData() {
        val listOf = feedbackTypes.mapIndexed {
                index, s ->
            val questionFeedBackDto = QuestionFeedBackDto(s, index)
            // 默认选中第一个反馈类型
            if (index == 0) {
                // Exactly one item holds flag 1 at any time; the click handler keeps this by
                // clearing all before setting one.
                questionFeedBackDto.flag = 1
            }
            questionFeedBackDto
        }
        feedbackAdapter.setNewData(listOf.toMutableList())
    }

    @SuppressLint("Range")
    override fun initLister() {
        // Registered during setup because activity result launchers have to be registered before
        // the activity is started.
        val registerForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // 获取返回的数据
                val data = it.data?.data
                data?.let {
                    val cursor = contentResolver.query(data, null, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // Reads the file path from the DATA column; the Range lint warning is
                            // suppressed because getColumnIndex may return -1.
                            imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            viewBinding.ivAddImg.load(imagePath)
                            // The cursor is closed only when a row was found; an empty result
                            // leaves it open.
                            cursor.close()
                        }
                    }
                }
            }
        }
        viewBinding.ivAddImg.setOnClick {
            val intent = Intent(
                "android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            registerForActivityResult.launch(intent)
        }
        viewBinding.btok.setOnClickListener {
            lifecycleScope.launch {
                // Null only if the list is empty; then an empty type string is sent.
                val questionFeedBackDto = feedbackAdapter.data.firstOrNull {
                    it.flag == 1
                }
                val str = viewBinding.edRepcontent.text.toString()
                // Blank text stops submission, so an empty or whitespace-only report never reaches
                // the view model.
                if (str.isBlank()){
                    showShortToast("请输入问题反馈内容")
                }else{
                    mViewModel.questionFeedback(
                        tag,
                        chapterId,
                       questionFeedBackDto?.valueType?.toString()?:""  ,
                        str,
                        imagePath,
                        objectName = questionId
                    )
                }

            }
        }
        mViewModel.feedbackResult.observe(this){
            when (it) {
                is Status.OnSuccess -> {
                    // A success status with a null payload is treated as failure and keeps the
                    // screen open for a retry.
                    if (it.data?.data == null) {
                        showShortToast("提交反馈内容失败，请重试")
                        dismissLoading()
                    } else {
                        showShortToast("提交反馈内容成功")
                        dismissLoading()
                        finish()
                    }
                }

                is Status.OnError -> {
                    showShortToast(it.error.errorMsg)
                    dismissLoading()
                }

                is Status.OnStart -> {
                    // 开始提交反馈
                    showLoading()
                }
            }
        }
    }

    override fun layoutView(): View {
        // These run before the view is returned, so a missing extra throws as soon as the activity
        // starts.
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
        // Tapping an item resets every flag to 0 and then sets the tapped one, giving single
        // selection.
        viewBinding.rvQbType.adapter = feedbackAdapter.apply {
            setOnItemClickListener { adapter, _, position ->
                feedbackAdapter.data.forEach {
                    it.flag = 0
                }
                feedbackAdapter.data[position].flag = 1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
