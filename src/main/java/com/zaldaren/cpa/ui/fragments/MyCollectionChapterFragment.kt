/*
 * Shows a subject's collected chapters in a list and opens a detail screen for the tapped chapter.
 * Arguments built by newInstance supply subjectId and pTag. They are read in onCreateView and
 * passed to the view model's loadMyCollect in initData. The observer in initLister stamps each
 * returned bean with the fragment's subjectId and a typeFlag of 2, then hands the list to the
 * adapter. The click listener later reads those stamped fields back when it builds the Intent.
 */
package com.zaldaren.cpa.ui.fragments

import analysis.ui.ChapterCollectionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.ui.page.MyCollectionInfoActivity
import app.ui.binding.FragmentMyCollectionChapterBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.data.SpaceItemDecoration
import app.viewmodel.ErrorBookViewModel

class MyCollectionChapterFragment : BaseVmFragment<ErrorBookViewModel>() {
    /**
     * Both start at -1, but onCreateView overwrites them. Bundle.getInt yields 0 for a missing
     * key, so -1 only remains if that method has not run.
     */
    private var subjectId: Int = -1
    private var pTag: Int = -1

    private val viewBinding by lazy {
        FragmentMyCollectionChapterBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        ChapterCollectionAdapter(
            requireContext(),
            false
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_collection_chapter
    }

    override fun initView(rootView: View) {
        viewBinding.rvChapterColl.adapter = adapter.apply {
            setOnItemClickListener(ItemClickListener(this, this@MyCollectionChapterFragment))
        }
        viewBinding.rvChapterColl.addItemDecoration(SpaceItemDecoration())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! fails only when no arguments Bundle was set, as happens if the fragment is
        // created without newInstance. A missing key silently gives 0.
        subjectId = arguments?.getInt("subjectId")!!
        pTag = arguments?.getInt("pTag")!!
        return viewBinding.root
    }

    override fun initData() {
        mViewModel.loadMyCollect(subjectId, pTag)
    }

    override fun initLister() {
        mViewModel.wrongListLiveData.observe(viewLifecycleOwner) {
            // The cast throws at runtime if the view model posts a list that is not a
            // java.util.ArrayList.
            val list = it as java.util.ArrayList<ExamErrorBookBean>
            list.apply {
                this.forEach { bean ->
                    bean.subjectId = this@MyCollectionChapterFragment.subjectId
                    // Overwrites whatever value the bean arrived with, so every item opened from
                    // this screen carries typeFlag 2.
                    bean.typeFlag = 2
                }
                adapter.setList(this)
            }
        }
    }

    private class ItemClickListener(
        private val chapterAdapter: ChapterCollectionAdapter,
        private val fragment: MyCollectionChapterFragment
    ) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // position indexes the adapter's current data, which is the list last given to setList
            // in the observer.
            val bean = chapterAdapter.data[position]
            Intent().apply {
                setClass(fragment.requireContext(), MyCollectionInfoActivity::class.java)
                putExtra("subjectId", fragment.subjectId)
                // Sends the bean's typeFlag, which the observer set to 2, not the fragment's own
                // pTag. A fragment created with pTag 5 still passes 2 here.
                putExtra("pTag", bean.typeFlag)
                putExtra("chapterId", bean.chapterId)
                putExtra("chapterName", bean.chapterName)
                fragment.startActivity(this)
            }
        }

    }

    companion object {
        fun newInstance(pTag: Int, subjectId: Int) = MyCollectionChapterFragment().apply {
            arguments = Bundle().apply {
                putInt("subjectId", subjectId)
                putInt("pTag", pTag)
            }
        }
    }
}
