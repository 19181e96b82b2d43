/*
 * Shows a study-material list whose header art and "get" button behaviour depend on the optional
 * "type" intent extra. initView reads the extra, picks the images and sets up the RecyclerView.
 * initData asks the view model for the list using the same type. LiveData observers feed the list
 * into StudyDataAdapter and react to the save-count result by calling checkVersion with two
 * outcomes. One outcome opens the tutor helper; the other shows a WeChat toast.
 */
package com.zaldaren.cpa.ui.page

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.WeChatHelper
import app.ui.binding.ActivityAllStudyDataBinding
import app.data.dpToPixels
import app.viewmodel.AllStudyDataViewModel as StudyDataViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity

class AllStudyDataActivity : BaseVmActivity<StudyDataViewModel>() {
    companion object { const val DEFAULT_VALUE = 0 }

    /** The version check's two outcomes, as VmResultObserver hands them to checkVersion. */
    class VersionResultCallback(private val activity: AllStudyDataActivity, completion: Any?) : suspend () -> Unit {
        override suspend fun invoke() = activity.showHelper()
    }

    /**
     * The completion argument is accepted but not stored. Invoking this only shows the
     * add-WeChat-friend toast.
     */
    class VersionErrorCallback(private val activity: AllStudyDataActivity, completion: Any?) : suspend () -> Unit {
        override suspend fun invoke() = activity.showWechatToast()
    }

    private val viewBinding: ActivityAllStudyDataBinding by lazy {
        ActivityAllStudyDataBinding.inflate(layoutInflater)

    }
    private val adapter: StudyDataAdapter by lazy { StudyDataAdapter(this) }
    /**
     * Created on first use, so no WeChatHelper exists until showHelper runs.
     */
    val helper: WeChatHelper by lazy { WeChatHelper(mContext) }
    /**
     * Stays "" until initView copies the intent extra in, which may be null. The same value is
     * later sent to getDataList and compared with "1".
     */
    private var type: String? = ""
    override fun initData() {
        mViewModel.getDataList(type)
    }

    override fun initLister() {
        viewBinding.ivBack.setOnClickListener { onBackPressed() }
        viewBinding.vGet.setOnClickListener {
            // Type "1" always gets the toast. Any other value, including null or "", opens the
            // tutor helper.
            if (type == "1") {
                showWechatToast()
            } else {
                showHelper()
            }
        }
        mViewModel.dataListLiveData.observe(this) {
            adapter.setList(it)
        }
        mViewModel.saveNumLiveData.observe(this) {

            // The emitted value is treated as a Result, and only a success starts checkVersion.
            // Failures produce no visible response here.
            if ((it as Result<*>).isSuccess){
                checkVersion({ showHelper() }, { showWechatToast() })
            }

        }


    }



    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        // A null or empty extra selects the default images. Any non-empty value, such as "1",
        // selects the alternate pair.
        if (!TextUtils.isEmpty(type)) {
            viewBinding.ivXxTop.setImageResource(R.mipmap.img_study_toutu_zj)
            viewBinding.ivBottom.setImageResource(R.mipmap.img_study_teacher)
        } else {
            viewBinding.ivXxTop.setImageResource(R.mipmap.img_study_toutu)
            viewBinding.ivBottom.setImageResource(R.mipmap.img_study_teacher2)

        }
        viewBinding.rvStudy.adapter = adapter
        viewBinding.rvStudy.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                position: Int,
                parent: RecyclerView,
            ) {
                //不是最后的item,底部留间距
                if (position != parent.adapter!!.itemCount - 1) {
                    // Every row except the last gets a 16dp bottom gap. With 3 items, positions 0
                    // and 1 get 16dp and position 2 gets 0.
                    outRect.bottom = dpToPixels(16)
                } else {
                    outRect.bottom = dpToPixels(0)
                }
            }
        })

    }

    /**
     * Internal rather than private so the nested callback classes can reach it.
     */
    internal fun showHelper() {
        helper.addTutor()
    }
    internal fun showWechatToast() {
        showToast(getString(R.string.add_friends_wechat))
    }

    override fun layoutView(): View {
        return viewBinding.root
    }
}
