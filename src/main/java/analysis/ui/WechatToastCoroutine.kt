package analysis.ui

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.zaldaren.cpa.R

/**
 * Shows the add-friends string as a toast through ToastUtils.showShort.
 */
suspend fun Context.wechatToastCoroutine() {
    val adf = getString(R.string.add_friends_wechat)
    ToastUtils.showShort(adf)
}
