/*
 * Hosts the ValviZoScreen Compose UI. It copies three int extras from the launching intent into an
 * activity-scoped AiZhuJuanViewModel before setting the content.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.valvizo.ValviZoScreen
import app.viewmodel.AIZhuJuanViewModel as AiZhuJuanViewModel
import com.zaldaren.cpa.base.BaseComposeActivity

class ValviZoActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity through viewModels(), so the same instance is kept across
        // configuration changes. Its fields are set again from the intent on each onCreate.
        val viewModel: AiZhuJuanViewModel by viewModels()
        // The extras map as follows: "subjectId" to pageNumber, "chapterId" to pageSize and "tag"
        // to totalPages. Any extra that is missing becomes 0.
        val pageNumber = intent.getIntExtra("subjectId", 0)
        val pageSize = intent.getIntExtra("chapterId", 0)
        val totalPages = intent.getIntExtra("tag", 0)

        viewModel.pageNumber = pageNumber
        viewModel.pageSize = pageSize
        viewModel.totalPages = totalPages

        setContent {
            ValviZoScreen(viewModel)
        }
    }

    companion object
}
