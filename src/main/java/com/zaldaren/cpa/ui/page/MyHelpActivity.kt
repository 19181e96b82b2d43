/*
 * Collects feedback text and an optional image and uploads them through SimpleStateViewModel. The
 * image is picked with the system gallery picker via an activity-result launcher. On submit, the
 * code builds either a text-only request or a multipart request, depending on whether imagePath is
 * set. Both uploads report into mViewModel.liveData, which initLister observes.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.zaldaren.cpa.base.ActivityResultObserver
import com.zaldaren.cpa.base.BaseVmActivity
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setOnClick
import app.data.setToolbarTitle
import app.data.setToolbarTitleColor
import databinding.ActivityHelpBinding
import analysis.ui.ActivityResultHandler
import app.viewmodel.HelpUploadCoroutine
import app.viewmodel.HelpUploadSimpleCoroutine
import app.viewmodel.SimpleStateViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyHelpActivity : BaseVmActivity<SimpleStateViewModel>() {
    companion object { const val DEFAULT_VALUE = 0 }
    val binding by lazy {
        ActivityHelpBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Empty means no image; any non-empty value is read as a file path on submit.
     */
    var imagePath:String = ""

    override fun initLister() {
        mViewModel.liveData.observe(this, ActivityResultObserver(this@MyHelpActivity,  3))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.helpToolbar.toolbar.run {
            setBackClickListener { onBackPressed() }
            setToolbarTitle("问题反馈")
            setToolbarTitleColor()
            clearToolbarRight()
        }
    }

    override fun layoutView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because registerForActivityResult must run before the activity
        // reaches STARTED.
        val pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this@MyHelpActivity, 1) as ActivityResultCallback<ActivityResult>)
        binding.ivAddImg.setOnClick {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            pickImageLauncher.launch(intent)
        }
        binding.btok.setOnClick {
            val content = binding.edRepcontent.text.toString()
            // Whitespace-only input counts as blank, so nothing is sent and only a toast is shown.
            if(content.isBlank()) {
                ToastUtils.showShort("请输入您的宝贵意见")
                return@setOnClick
            }
            // Without an image, only the text part is sent, through HelpUploadSimpleCoroutine.
            if(TextUtils.isEmpty(imagePath)){
                mViewModel.run {
                    launch(HelpUploadSimpleCoroutine(this,content.toRequestBody("multipart/form-data".toMediaType()), null), liveData)
                }
            }else{
                val file = File(imagePath)
                val requestFile: RequestBody = file.asRequestBody("application/otcet-stream".toMediaType())
                // The file name serves as both the form-data field name and the filename; a path
                // such as /a/b/c.jpg yields c.jpg for both.
                val picturePort = MultipartBody.Part.createFormData(file.getName(),file.getName(), requestFile)
                mViewModel.run {
                    // Sends the same text body as the simple path, with the image part added
                    // alongside it.
                    launch(HelpUploadCoroutine(this,picturePort,content.toRequestBody("multipart/form-data".toMediaType()), null), liveData)
                }
            }
        }
    }


}
