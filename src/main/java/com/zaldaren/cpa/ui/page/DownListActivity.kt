/*
 * Hosts a Compose screen: a PdfListViewModel scoped to this activity's view model store is built
 * by the default factory, passed to CacheScreen, and its launchPdfList is called from inside the
 * setContent lambda.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import app.valvizo.CacheScreen
import app.viewmodel.PdfListViewModel
import com.zaldaren.cpa.base.BaseComposeActivity

/**
 * 下载列表
 */
class DownListActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel by ViewModelLazy(
            PdfListViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        )
        setContent {
            CacheScreen(viewModel)
            viewModel.launchPdfList()
        }
    }
}
