/*
 * Lets the user change their profile picture and see their nickname. The layout is bound by hand
 * on first use, and the user JSON under "user" in the MMKV store "base" is read in initView for
 * the avatar and again in every onResume for the nickname. Tapping the nickname row opens
 * NicknameModifyActivity. Tapping the head row asks for READ_MEDIA_IMAGES and passes an
 * activity-result launcher to the permission callback. A UCrop result reaching onActivityResult is
 * decoded, written to avatar.png, passed to the view model's uploadAvatar and shown in the avatar
 * view.
 */
package com.zaldaren.cpa.ui.page

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import com.yalantis.ucrop.UCrop

import app.callback.ResultHandler
import app.data.BorderTransformation
import app.data.cachedState
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setOnClick
import app.data.setToolbarTitle
import app.data.setToolbarTitleColor
import app.listener.AppServices
import com.hjq.permissions.XXPermissions
import binding.ActivityPersonalEditorBinding
import app.ui.binding.ToolbarBinding
import app.viewmodel.UserModifyViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 个人信息编辑
 */
class PersonalEditorActivity : BaseVmActivity<UserModifyViewModel>() {
    companion object { const val DEFAULT_VALUE = 0 }
    /**
     * Each required view is looked up in turn, and missingId is set just before each lookup, so
     * the exception names the first view that is absent. For example, if ivUserHead is found but
     * llHead is not, the message names R.id.llHead. The toolbar include is wrapped with
     * ToolbarBinding.bind, and the root must be a LinearLayout or the cast fails.
     */
    private val binding: ActivityPersonalEditorBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_personal_editor, null, false)
        var missingId = R.id.ivUserHead
        val ivUserHead = view.findViewById<ImageView>(R.id.ivUserHead)
        if (ivUserHead != null) {
            missingId = R.id.llHead
            val llHead = view.findViewById<LinearLayout>(R.id.llHead)
            if (llHead != null) {
                missingId = R.id.llNickName
                val llNickName = view.findViewById<LinearLayout>(R.id.llNickName)
                if (llNickName != null) {
                    missingId = R.id.personalToolbar
                    val personalToolbar = view.findViewById<View>(R.id.personalToolbar)
                    if (personalToolbar != null) {
                        val toolbarBinding = ToolbarBinding.bind(personalToolbar)
                        missingId = R.id.tvNickName
                        val tvNickName = view.findViewById<TextView>(R.id.tvNickName)
                        if (tvNickName != null) {
                            return@lazy ActivityPersonalEditorBinding(
                                view as LinearLayout,
                                ivUserHead,
                                llHead,
                                llNickName,
                                toolbarBinding,
                                tvNickName
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val viewBinding: ActivityPersonalEditorBinding get() = binding
    /**
     * When false, onActivityResult skips writing and uploading the file but still shows the new
     * bitmap in the avatar view.
     */
    private var canSave = true

    override fun initLister() {
        mViewModel.userLiveData.observe(this@PersonalEditorActivity, AppServices())
        viewBinding.llNickName.setOnClick {
            try {
                startActivity(Intent(this@PersonalEditorActivity, NicknameModifyActivity::class.java))
            } catch (e1: ActivityNotFoundException) {
            } catch (e1: NullPointerException) {
            }
        }

        // Registration is allowed only before the activity is started, so this call must not be
        // moved into the click handler. Results go to ResultHandler, built with this activity and
        // 3.
        val launcher = this@PersonalEditorActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(this@PersonalEditorActivity, 3)
        )
        viewBinding.llHead.setOnClick {
            XXPermissions.with(mContext).apply {
                permission("android.permission.READ_MEDIA_IMAGES")
            }.request(PersonalEditorPermissionCallback(launcher, this@PersonalEditorActivity))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.personalToolbar.toolbar.setBackClickListener { onBackPressed() }
        viewBinding.personalToolbar.toolbar.setToolbarTitle(
            viewBinding.personalToolbar.toolbar.resources.getString(R.string.personaleditor)
        )
        viewBinding.personalToolbar.toolbar.setToolbarTitleColor()
        viewBinding.personalToolbar.toolbar.clearToolbarRight()
        // If nothing is stored under "user", an all-empty bean is used, so the avatar URL is the
        // empty string rather than null.
        val baseId = MMKV.mmkvWithID("base")
        val json = baseId.decodeString("user") //JSON格式化String
        val userInfoBean: UserInfoBean = if (!json.isNullOrEmpty()) {
            Gson().fromJson(json, UserInfoBean::class.java)
        } else {
            UserInfoBean("", "", "", false, 0, "")
        }
        val url = userInfoBean.avatar

        // The shared border transformation (width 1, white) is built on first use and then reused
        // by later loads instead of being rebuilt.
        if (cachedState == null) {
            cachedState = BorderTransformation(1, mContext.getColor(R.color.white))
        }
        if (viewBinding.ivUserHead.visibility == View.VISIBLE) {
            Glide.with(mContext)
                .load(url)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop().transform(cachedState!!)
                        .dontAnimate()
                )
                .into(viewBinding.ivUserHead);
        }
    }

    override fun layoutView(): View {
        return viewBinding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop crop is handled here. Any other result code falls to the else
        // branch, which reads the crop error only for RESULT_ERROR.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            // The cropped output URI is opened read-only and decoded straight into one bitmap,
            // which is both saved and shown below.
            val pfd = contentResolver.openFileDescriptor(resultUri!!, "r")
            val bitmap: Bitmap = BitmapFactory.decodeFileDescriptor(pfd?.fileDescriptor)

            if (canSave) run saveAvatar@{
                canSave = false
                // For example, if the external files directory is /x/files, the file becomes
                // /x/files/Music/avatar.png. A missing folder and file are created, and an
                // existing file is overwritten by the output stream.
                val extraFile = getExternalFilesDir(Environment.DIRECTORY_MUSIC).toString()
                val path = "${extraFile}/avatar.png"
                val file = File(path)
                try {
                    if (!file.exists()) {
                        file.parentFile.mkdirs()
                        file.createNewFile()
                    }
                    val fos = FileOutputStream(file) //创建输出流
                    // The bitmap is written as JPEG at full quality, then flushed and closed
                    // before the file is handed to the upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                    // This returns only from the run block, so after a write failure the upload is
                    // skipped but the preview below still runs.
                    return@saveAvatar
                }
                mViewModel.uploadAvatar(file)
                canSave = true
            }

            // The preview uses the in-memory bitmap, not the saved file, cropped to a circle and
            // given a white border of width 2.
            var options = RequestOptions.bitmapTransform(CircleCrop())

            Glide.with(viewBinding.ivUserHead)
                .load(bitmap)
                .apply(options)
                .transform(BorderTransformation(2, Color.parseColor("#ffffff")))
                .into(viewBinding.ivUserHead)
        } else {
            if (resultCode == UCrop.RESULT_ERROR) {
                val cropError: Throwable? = UCrop.getError(data!!)
            }
        }
    }

    /**
     * The stored user is read again on every resume, so a nickname saved while another screen was
     * in front shows when this one returns. An empty store shows an empty nickname.
     */
    override fun onResume() {
        val baseId = MMKV.mmkvWithID("base")
        val json = baseId.decodeString("user") //JSON格式化String
        val userInfoBean: UserInfoBean = if (!json.isNullOrEmpty()) {
            Gson().fromJson(json, UserInfoBean::class.java)
        } else {
            UserInfoBean("", "", "", false, 0, "")
        }
        val nickName = userInfoBean.nickName
        viewBinding.tvNickName.text = nickName
        super.onResume()
    }
}
