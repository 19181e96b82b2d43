/*
 * Screen for asking a question about a source item described by the AskQuestionDto from the
 * intent. The text watcher enables submit only for 10 to 200 characters and shows how many remain.
 * Up to three chosen images are shown in a RecyclerView whose adapter supports drag reordering.
 * Tapping an image opens a preview at that position. The submit and back clicks go to indexed
 * listeners, and the view model's dataLiveData is observed by an ActivityResultObserver.
 * selectedImages and mAskQuestionDto are public because AskQuestionUploadCallback reads them when
 * sending the question.
 */
package com.zaldaren.cpa.ui.page

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.ActivityClickListener
import analysis.ui.ImagePickerAdapter as ImageSelectAdapter
import app.ui.binding.AskQuestionBinding
import app.callback.ListenerDispatcher
import app.ui.click.IndexedClickListener
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.AskQuestionDto
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import app.listener.ActivityResultObserver
import app.listener.ImagePickListener
import app.data.ImageCropEngine
import app.data.stripHtmlTags
import touch.ItemTouchCallback
import app.viewmodel.AskQuestionViewModel as StatusViewModel2
import app.ui.handlers.SimpleTextWatcher

/**
 * 提问
 */
class AskQuestionActivity : BaseVmActivity<StatusViewModel2>() {
    /**
     * Used only for the remaining-count label; the submit range below writes its upper bound of
     * 200 on its own.
     */
    private val maxLength = 200
    val maxImageCount = 3
    /**
     * Given to the adapter and the preview, and iterated by the upload callback, so all three work
     * on the same list reference.
     */
    val selectedImages = arrayListOf<ImageItem>()
    val imageLoader by lazy {
        ImageCropEngine()
    }
    lateinit var mAdapter:ImageSelectAdapter
    val viewBinding by lazy {
        AskQuestionBinding.inflate(layoutInflater)
    }
    lateinit var mAskQuestionDto:AskQuestionDto

    override fun initData() {}

    /**
     * 初始化监听器
     */
    override fun initLister() {
        viewBinding.llToobarBack.setOnClickListener(ActivityClickListener(this,8))
        viewBinding.edText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let { s ->
                    val length = s.length
                    // For example, 9 characters keep submit disabled, 10 enable it, and 201
                    // disable it again.
                    viewBinding.tvSubmit.isEnabled = length in 10..200
                    // Remaining count is maxLength minus the current length, so 150 typed
                    // characters show 50.
                    viewBinding.tvCanNum.text = "${maxLength - length}"
                }
            }
        })
        viewBinding.tvSubmit.setOnClickListener(IndexedClickListener(this,8))
        (mViewModel as StatusViewModel2).dataLiveData.observe(this, ActivityResultObserver(this, 0))
    }

    /**
     * 初始化视图
     *
     * @param bundle bundle
     */
    override fun initView(bundle: Bundle?) {
        // Reads mAskQuestionDto, which layoutView assigns, so layoutView has to run before this
        // method.
        viewBinding.tvLabel.text = "#${mAskQuestionDto.label}"
        viewBinding.tvSourceContent.text = mAskQuestionDto.sourceContent.stripHtmlTags()
        mAdapter = ImageSelectAdapter(mContext, ListenerDispatcher(this, 4))
        mAdapter.imageList = selectedImages
        mAdapter.maxCount = maxImageCount
        mAdapter.itemListener = object : ImageSelectAdapter.ImageSelectListener{
            override fun onClick() {

            }

            override fun onItemClick(index: Int) {
                // The preview opens on the tapped image, using the same selectedImages list and
                // the crop engine as loader.
                ImagePicker.preview(this@AskQuestionActivity, imageLoader, selectedImages, index, ImagePickListener(this@AskQuestionActivity, 0))
            }

        }
        viewBinding.rvSelImg.adapter = mAdapter
        viewBinding.rvSelImg.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                // Adds an 8 dp gap below every image item.
                outRect.bottom = getDp(8)
            }
        })
        // The touch callback wraps the adapter so items can be dragged to reorder them.
        val callback = ItemTouchCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(viewBinding.rvSelImg)
    }

    /**
     * 主布局getDto
     *
     * @return View
     */
    override fun layoutView(): View {
        // The extra is required, because the !! throws when "mAskQuestionDto" is absent.
        mAskQuestionDto = intent.getParcelableExtra<AskQuestionDto>("mAskQuestionDto")!!
        return viewBinding.root
    }
}
