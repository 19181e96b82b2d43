/*
 * Bottom-sheet note editor that shows a note's text, one of three colour themes and its images,
 * and lets the user pick new photos or delete saved ones. Callers open it through showNote or
 * showWithColor. The first show runs onCreate, which wires the buttons and starts observing
 * viewModel.noteImages, so images requested by showNote arrive through that observer. Newly picked
 * images exist only as URIs in selectedUris until dismiss, which reports colour and text to
 * listener and then passes each picked file to viewModel.saveNoteImage under noteId. The delete
 * listeners in this package change selectedUris, noteImages and imageLayout directly.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import app.data.ImageCropEngine
import app.data.postToParent as background
import app.data.dpToPixels
import app.dialog.ExitConfirmDialog
import app.ui.click.IndexedClickListener
import app.viewmodel.QuestionViewModel

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.ypx.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.NoteImageBean
import com.zaldaren.cpa.ui.custom.NoteBottomSheetDialogView
import com.zaldaren.cpa.ui.custom.NoteImage

import java.io.File

/**
 * 笔记弹出框
 */
class ItemIds(val mContext: Context, val viewModel: QuestionViewModel) : BottomSheetDialog(mContext) {

    /**
     * Created on the first getContentView call, which can come from showWithColor before onCreate
     * has made it the dialog's content.
     */
    private val contentView = lazy { NoteBottomSheetDialogView(mContext) }
    /**
     * The default 1 matches the first case in showWithColor; whatever value is stored here is
     * passed unchanged to onSave.
     */
    var color: Int = DEFAULT_COLOR
    /**
     * Photos picked with the camera button that are not stored yet; replaced on each pick, cleared
     * by showNote, and saved in dismiss only when listener is set.
     */
    val selectedUris = ArrayList<Uri>()
    /**
     * Holds the last non-null list from viewModel.noteImages; NoteImageDeleteListener removes
     * entries as the user deletes them.
     */
    val noteImages = ArrayList<NoteImageBean>()
    /**
     * The note that picked images are saved under, set by showNote and passed to saveNoteImage as
     * a string.
     */
    var noteId: Int = 0

    /**
     * 获得当前内容视图
     */
    fun getContentView(): NoteBottomSheetDialogView = contentView.value

    /**
     * 弹窗关闭时回传笔记颜色与内容
     */
    var listener: OnNoteSaveListener? = null

    companion object {
        private const val DEFAULT_COLOR = 1
        const val DEFAULT_VALUE = 0
        /** IndexedClickListener's case that deletes the note (noteId) and clears the input. */
        private const val DELETE_NOTE = 26
    }

    interface OnNoteSaveListener {
        fun onSave(color: Int, note: String)
    }

    init {
        // The sheet cannot be dragged, so a swipe neither moves nor hides it.
        behavior.isDraggable = false
    }

    override fun dismiss() {
        // Hides the keyboard that show() forced open before the window goes away.
        KeyboardUtils.hideSoftInput(window!!)

        // Copied to a local val so the null check smart-casts, which a mutable property does not
        // allow.
        val listener = this.listener
        if (listener != null) {
            // 收集数据
            val note = getContentView().input.text.toString()
            // Text and colour are reported before any picked image is saved.
            listener.onSave(color, note)
            for (uri in selectedUris) {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor: Cursor? = mContext.contentResolver.query(uri, projection, null, null, null)
                // A URI whose query returns null or no rows is skipped without an error.
                if (cursor != null && cursor.moveToFirst()) {
                    // The DATA column holds a file path, which becomes the File passed to
                    // saveNoteImage.
                    val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    val file = File(filePath)
                    val noteId = noteId.toString()
                    viewModel.saveNoteImage(file, noteId)
                    cursor.close()
                }
            }
        }
        super.dismiss()
    }

    /**
     * Opens the dialog for an existing note and reloads its images. showWithColor must run first
     * because its show() runs onCreate on the first call, and onCreate registers the noteImages
     * observer before loadNoteImages is requested. imageLayout is cleared here because that
     * observer only appends views.
     */
    fun showNote(color: Int, noteId: Int, text: String) {
        showWithColor(color, text)
        this.noteId = noteId
        selectedUris.clear()
        getContentView().imageLayout.removeAllViews()
        viewModel.loadNoteImages(noteId)
    }

    /**
     * Sets the text, then checks the matching radio button and tints the background for colour 1,
     * 2 or 3. Other values change neither. It then shows the dialog and moves the cursor to the
     * end of the text with focus.
     */
    fun showWithColor(color: Int, text: String) {
        getContentView().input.setText(text)

        when (color) {
            1 -> {
                // 笔记背景红色
                getContentView().radioButtonRed.isChecked = true
                getContentView().setBackgroundColor(Color.parseColor("#FFEDEE"))
            }
            2 -> {
                // 笔记背景黄色
                getContentView().radioButtonYellow.isChecked = true
                getContentView().setBackgroundColor(Color.parseColor("#FFF5E9"))
            }
            3 -> {
                // 笔记背景蓝色
                getContentView().radioButtonBlue.isChecked = true
                getContentView().setBackgroundColor(Color.parseColor("#EEF2FF"))
            }
        }

        // Stored even when no case matched, so onSave reports whatever value the caller passed.
        this.color = color
        show()
        getContentView().input.setSelection(getContentView().input.text.length)
        getContentView().input.requestFocus()
    }

    /**
     * Runs on the first show() and wires the colour radios, the delete and camera buttons, and the
     * noteImages observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val radioButtonRed = getContentView().radioButtonRed
        background(dpToPixels(10), radioButtonRed)
        val radioButtonYellow = getContentView().radioButtonYellow
        background(dpToPixels(10), radioButtonYellow)
        val radioButtonBlue = getContentView().radioButtonBlue
        background(dpToPixels(10), radioButtonBlue)


        getContentView().radioGroup.setOnCheckedChangeListener(ThemeCheckListener(this))

        setContentView(getContentView())

        // Built once and reused for every delete click. On confirm, the DELETE_NOTE click runs
        // before dismiss, so dismiss sees whatever state that click left behind.
        val exitDialog =
            ExitConfirmDialog.Builder(context).setContentText("删除笔记后将清空输入框所有文本内容，是否继续？")
                .setTipsText("确认删除笔记？").setCancelListener { }.setConfirmListener {
                    IndexedClickListener(this, DELETE_NOTE).onClick(it)
                    dismiss()
                }.build()

        getContentView().delete.setOnClickListener {
            exitDialog.show()
        }

        getContentView().camera.setOnClickListener {
            // mContext must be an Activity or this cast throws.
            ImagePicker.withMulti(ImageCropEngine()).showCamera(false).pick(mContext as Activity) {
                // 每次清空选择列表
                run {
                    selectedUris.clear()
                    it.forEach { a ->
                        selectedUris.add(a.uri)
                    }
                    getContentView().imageLayout.removeAllViews()
                    it.forEach { image ->
                        val imageView = NoteImage(context)
                        imageView.adjustViewBounds = true
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, // 设置宽度为填充父容器
                            LinearLayout.LayoutParams.WRAP_CONTENT // 设置高度为自适应
                        )
                        // Each image fills the width, with a 16 dp margin on the left, top and
                        // right and none below; saved images use the same layout.
                        params.setMargins(dpToPixels(16), dpToPixels(16), dpToPixels(16), 0)
                        imageView.layoutParams = params
                        Glide.with(imageView).load(image.uri).into(imageView)

                        // Removing a picked image only drops its URI and its view, because nothing
                        // has been stored yet.
                        imageView.setDeleteOnClick(PickedImageRemoveListener(this@ItemIds, image, imageView))

                        getContentView().imageLayout.addView(imageView)
                    }
                }
            }
        }

        // 查看笔记内容弹窗笔记图片
        viewModel.noteImages.observe(mContext as BaseActivity) {
            // mContext must be a BaseActivity to act as the lifecycle owner. A null value leaves
            // the current list and views unchanged.
            if (it == null) {
                return@observe
            }
            // The list is replaced, but views are appended without clearing imageLayout; showNote
            // clears it before each load.
            noteImages.clear()
            noteImages.addAll(it)
            noteImages.forEach { bean ->
                val imageLayout = getContentView().imageLayout
                val imageView = NoteImage(context)
                imageView.adjustViewBounds = true
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 设置宽度为填充父容器
                    LinearLayout.LayoutParams.WRAP_CONTENT // 设置高度为自适应
                )
                params.setMargins(dpToPixels(16), dpToPixels(16), dpToPixels(16), 0)
                imageView.layoutParams = params
                Glide.with(imageView).load(bean.imgUrl).into(imageView)
                imageView.setDeleteOnClick(NoteImageDeleteListener(this, bean, imageView))

                imageLayout.addView(imageView)
            }
        }
    }

    /**
     * 显示打开输入法
     */
    override fun show() {
        // The keyboard is forced open once the window is showing; dismiss hides it again.
        super.show()

        (Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
            toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}
