/*
 * Previews a PDF from the pdfUrl extra. initView reads the URL and the title. initData starts
 * PdfDownloadManager through HttpRequest.executeAsync and, inside the checkVersion callback,
 * reveals a bottom bar with a download button. onPageChanged turns that bar into a gradient
 * overlay with a tip once the reader reaches page 5, and loadComplete hides the progress bar.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.network.HttpRequest
import app.ui.binding.ActivityMyPdfBinding
import app.listener.PdfDownloadManager
import app.ui.click.IndexedClickListener
import app.data.WeChatHelper
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.data.setToolbarTitleColor

/**
 * Pdf预览页面
 */
class MyPdfActivity : BaseActivity(), OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    override fun initData() {
        checkVersion {
            viewBinding.llBottom.visibility= View.VISIBLE
            viewBinding.tvXiazai.visibility= View.VISIBLE
        }
        // A null or empty pdfUrl shows the toast, and no download starts.
        if(TextUtils.isEmpty(pdfUrl)){
            showToast("加载出错")
        }else{
            HttpRequest.executeAsync(PdfDownloadManager(this, pdfUrl!!))
        }
        
    }


    override fun initLister() {
        viewBinding.tvXiazai.setOnClickListener(IndexedClickListener(this, 17))
    }

    override fun initView(savedInstanceState: Bundle?) {
        pdfUrl = intent.getStringExtra("pdfUrl")
        // The !! throws if the titleStr extra is missing.
        title = intent.getStringExtra("titleStr")!!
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

    override fun loadComplete(nbPages: Int) {
        viewBinding.pb.visibility  = View.GONE
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        // Applies only after checkVersion has shown the bottom bar. Page 4 leaves the bar alone,
        // while page 5 or later sets the gradient and shows the tips, and nothing here reverses
        // that when paging back.
        if(viewBinding.llBottom.visibility==View.VISIBLE){
            if(page>=5){
                viewBinding.llBottom.background = resources.getDrawable(R.drawable.overlay_gradient)
                viewBinding.llTips.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageError(page: Int, t: Throwable?) {
    }

    private var pdfUrl: String? = null
    private var title: String = ""

    val viewBinding by lazy { ActivityMyPdfBinding.inflate(layoutInflater) }

    val pdfLoader by lazy { WeChatHelper(mContext) }

}
