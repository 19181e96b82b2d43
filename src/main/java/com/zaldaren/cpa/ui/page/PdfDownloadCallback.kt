/*
 * Starts MyPdf2Activity from the given activity with the response's url as "pdfUrl", its name as
 * "titleStr" and showShare set to 1; onFail leaves the screen unchanged.
 */
package com.zaldaren.cpa.ui.page

import android.app.Activity
import android.content.Intent
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.DownLoadResp

/**
 * 组卷下载成功后打开PDF（可分享）；失败不提示。
 */
class PdfDownloadCallback(private val activity: Activity) : MyHttpCallBack<DownLoadResp> {
    override fun onSuccess(data: DownLoadResp, msg: String) {
        val intent = Intent(activity, MyPdf2Activity::class.java)
        intent.putExtra("pdfUrl", data.url)
        intent.putExtra("titleStr", data.name)
        intent.putExtra("showShare", 1)
        activity.startActivity(intent)
    }

    override fun onFail(msg: String) {
    }
}
