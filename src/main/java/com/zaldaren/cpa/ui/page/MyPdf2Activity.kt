/*
 * Displays a PDF whose URL comes in the intent. initView reads pdfUrl, the title and showShare.
 * initData then either shows an error toast for an empty URL or starts Pdf2DownloadManager through
 * HttpRequest.executeAsync. loadComplete hides the progress bar once the viewer reports the
 * document loaded. A showShare extra of 0 or more swaps the toolbar's right area for a share
 * button plus logo.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.network.HttpRequest
import analysis.ui.ActivityClickListener
import app.ui.binding.ActivityMyPdf2Binding
import app.listener.Pdf2DownloadManager
import java.io.File
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.data.setToolbarTitleColor

class MyPdf2Activity:BaseActivity(),OnPageChangeListener,OnLoadCompleteListener,OnPageErrorListener{

    override fun initData() {
        // pdfUrl is filled in initView, so this check sees null if initData runs first; null and
        // empty strings both give the toast.
        if(TextUtils.isEmpty(pdfUrl)){
            showToast("加载出错")
        }else{
            HttpRequest.executeAsync(Pdf2DownloadManager(this, pdfUrl!!))
        }

    }


    override fun initLister() {
        viewBinding.pdfBar.btnShare.setOnClickListener(ActivityClickListener(this, 19))
    }

    override fun initView(savedInstanceState: Bundle?) {
        pdfUrl = intent.getStringExtra("pdfUrl")
        showShare = intent.getIntExtra("showShare",-1)
        // A missing titleStr extra throws here because of the !!.
        title = intent.getStringExtra("titleStr")!!
        // showShare stays -1 when the extra is absent, which keeps the standard right toolbar area
        // and hides the share button.
        if(showShare>-1){
            viewBinding.pdfBar.toolbarRight.visibility = View.GONE
            viewBinding.lxlogo.visibility= View.VISIBLE
            viewBinding.pdfBar.btnShare.visibility = View.VISIBLE
        }else{
            viewBinding.lxlogo.visibility= View.GONE
            viewBinding.pdfBar.toolbarRight.visibility = View.VISIBLE
            viewBinding.pdfBar.btnShare.visibility = View.GONE
        }
        viewBinding.pdfBar.toolbar.setBackClickListener {
            onBackPressed()
        }
        viewBinding.pdfBar.toolbar.setToolbarTitle(title)
        viewBinding.pdfBar.toolbar.setToolbarTitleColor()
        viewBinding.pdfBar.toolbar.clearToolbarRight()

    }

    override fun layoutView(): View {
        return viewBinding.root
    }

    var pdfFile: File? = null
    /**
     * The progress bar stays visible until the viewer calls this; the page-change and page-error
     * callbacks do nothing.
     */
    override fun loadComplete(nbPages: Int) {
        viewBinding.pb.visibility = View.GONE
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
    }

    override fun onPageError(page: Int, t: Throwable?) {
    }

    private var pdfUrl: String? = null
    var title: String = ""
    private var showShare: Int = -1

    val viewBinding by lazy { ActivityMyPdf2Binding.inflate(layoutInflater) }

    val pdfLoader by lazy { WeChatHelper(mContext) }

}
