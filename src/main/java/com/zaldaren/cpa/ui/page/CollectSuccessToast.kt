/*
 * Shows a short toast with a fixed message each time it is invoked.
 */
package com.zaldaren.cpa.ui.page

import com.blankj.utilcode.util.ToastUtils

object CollectSuccessToast : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort("收藏成功")
    }
}
