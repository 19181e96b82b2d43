/*
 * One click listener whose type decides how the untyped target is cast and used. Type 0 restyles
 * the guide page so the exam-type tab is active. Type 1 calls the target as a view callback. Any
 * other value opens the camera through the image picker.
 */
package app.listener

import android.app.Activity
import android.view.View
import app.data.dpToPixels
import app.ui.handlers.ItemIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.ZJBaoKaoGuideActivity
import com.ypx.imagepicker.ImagePicker

/**
 * target must match type, because each branch casts it unconditionally and a mismatch throws
 * ClassCastException.
 */
class MultiActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> { //按考试推荐listener
                with(target as ZJBaoKaoGuideActivity) {
                    viewBinding.textViewExamType.background = getDrawable(R.drawable.rect_custom_ju)
                    viewBinding.textViewExamType.setTextColor(getColor(R.color.white))
                    viewBinding.textViewExamTime.background = null
                    viewBinding.textViewExamTime.setTextColor(getColor(R.color.text_gray))
                    // The guide image is loaded 375 dp wide and keeps its original height.
                    Glide.with(this).load(R.drawable.zj_bk_ks_tpye).override(dpToPixels(375), Target.SIZE_ORIGINAL).into(viewBinding.ivSoure)
                }
            }

            1 -> { //普通的点击事件
                with(target as (View) -> Unit) {
                    invoke(v)
                }
            }

            else -> { //拍照点击事件
                with(target as ItemIds) {
                    ImagePicker.takePhoto(this.context as Activity, null, true, ImagePickListener(this, 1))
                }
            }
        }
    }
}
