/*
 * Lists the chapters of a user's collection for one subject and tag. newInstance stores both ids
 * in the arguments, onCreateView copies them into subjectId and pTag, and initData asks
 * ErrorBookViewModel for the list with those ids. The observer stamps each returned item before
 * the adapter shows it, and ChapterClickListener opens the detail screen when a row is tapped.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analysis.ui.ChapterCollectionAdapter as ExamPagerAdapter
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import app.ui.binding.FragmentExamPagersBinding
import app.viewmodel.ErrorBookViewModel

class ExamPagersFragment : BaseVmFragment<ErrorBookViewModel>() {

    /**
     * Stays -1 until onCreateView reads the arguments; ChapterClickListener reads this value and
     * pTag when it starts the detail screen.
     */
    var subjectId  = -1
    var pTag = -1

    private val binding by lazy {
        FragmentExamPagersBinding.inflate(layoutInflater)
    }
    private val examAdapter by lazy { ExamPagerAdapter(requireContext()) }
    override fun initData() {
        mViewModel.loadMyCollect(subjectId, pTag)
    }

    override fun initLister() {
        mViewModel.wrongListLiveData.observe(viewLifecycleOwner) {
            for (item in it) {
                item.subjectId = subjectId
                // Every item is given this fragment's subjectId and typeFlag 2 before it is
                // displayed.
                item.typeFlag = 2
            }
            examAdapter.setNewData(it)
        }
    }

    override fun initView(rootView: View) {
        binding.rvList.adapter=examAdapter.apply {
            setOnItemClickListener(ChapterClickListener(this, this@ExamPagersFragment))

        }
        binding.rvList.addItemDecoration(BottomSpaceDecoration())
    }

    override fun layoutId() = R.layout.fragment_exam_paper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle.getInt returns 0 for a missing key, so only a null arguments bundle makes these
        // lines throw.
        subjectId = arguments?.getInt("subjectId")!!
        pTag = arguments?.getInt("pTag")!!
        return binding.root
    }

    companion object {
        const val ZERO_TAG = 0

        fun newInstance(tag: Int, subjectId: Int) = ExamPagersFragment().apply {
            arguments = Bundle().apply {
                putInt("subjectId", subjectId)
                putInt("pTag", tag)
            }
        }
    }
}
