/*
 * Opens MyCollectionInfoActivity for the tapped chapter. It passes the owning fragment's subjectId
 * and pTag along with the chapterId and chapterName of the row at the clicked position.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import analysis.ui.ChapterCollectionAdapter as ExamPagerAdapter
import com.zaldaren.cpa.ui.page.MyCollectionInfoActivity

class ChapterClickListener(
    private val examAdapter: ExamPagerAdapter,
    private val fragment: ExamPagersFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from examAdapter, not the callback's adapter argument; ExamPagersFragment installs
        // this listener on examAdapter itself, so both point at the same list.
        val bean = examAdapter.data[position]
        val intent = Intent(fragment.requireContext(), MyCollectionInfoActivity::class.java)
        intent.putExtra("subjectId", fragment.subjectId)
        intent.putExtra("pTag", fragment.pTag)
        intent.putExtra("chapterId", bean.chapterId)
        intent.putExtra("chapterName", bean.chapterName)
        fragment.startActivity(intent)
    }
}
