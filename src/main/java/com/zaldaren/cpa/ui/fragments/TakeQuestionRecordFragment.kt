/*
 * Lists note records for a subject, and optionally a chapter, in a RecyclerView backed by
 * TakeQuestionViewModel. The factory turns the caller's tag into the "pTag" argument, and
 * onCreateView reads the arguments back before initData requests notes. Results come back through
 * notesLiveData into the adapter.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.RecordAdapterListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.network.req.FindNotesReq
import com.zaldaren.cpa.bean.TakeQuestionRecordBean
import app.viewmodel.TakeQuestionViewModel
import app.data.SpaceItemDecoration
import app.ui.binding.RelativeListBinding
import app.data.AppConstants

class TakeQuestionRecordFragment : BaseVmFragment<TakeQuestionViewModel>() {

    private var parentTag: String? = null
    private var subjectId: Int = -1
    private var chapterId: String? = ""
    var passRecorded: Boolean? = false
    private val emptyView by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.empty_layout, null)
    }

    private val adapter by lazy { TakeQuestionAdapter() }
    private val viewBinding : RelativeListBinding by lazy{
        RelativeListBinding.inflate(layoutInflater)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_take_record
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        parentTag = arguments?.getString("pTag")
        // getInt with a default never returns null, so this throws only when the fragment has no
        // arguments.
        subjectId = arguments?.getInt("subjectId", -1)!!
        chapterId = arguments?.getString("chapterId")
        passRecorded = arguments?.getBoolean("pasRecd",false)
        return viewBinding.root
    }

    override fun initData() {
        val defaultParentTag = AppConstants.defaultParentTag
        // Subjects listed in noteTypeMap always query with tag "8", whatever tag was passed.
        if (AppConstants.noteTypeMap.containsKey(subjectId)) {
            mViewModel.findNotes(FindNotesReq("8", subjectId, chapterId))
        } else {
            mViewModel.findNotes(FindNotesReq(parentTag, subjectId, chapterId))
        }
    }

    override fun initLister() {
        // The result must be an ArrayList of records for the cast to succeed.
        mViewModel.notesLiveData.observe(viewLifecycleOwner) { result ->
            adapter.setList(result as ArrayList<TakeQuestionRecordBean>)
        }
    }

    override fun initView(rootView: View) {
        viewBinding.itemList.let {
            adapter.setEmptyView(emptyView)
            // Row clicks go to RecordAdapterListener with this fragment and the value 1.
            adapter.setOnItemClickListener(RecordAdapterListener(this, 1))
            it.adapter = adapter
            it.addItemDecoration(SpaceItemDecoration())
        }
    }

    companion object Factory {

        const val DEFAULT_KEY = 0

        /**
         * Maps the tag: "0" becomes null, "3" becomes "0", and any other value, null included,
         * passes through unchanged.
         */
        fun create(
            subjectId: Int, parentTag: String?, chapterId: String?, passRecorded: Boolean,
        ): TakeQuestionRecordFragment {
            val fragment = TakeQuestionRecordFragment()
            val args = Bundle()
            if ("0" == parentTag) {
                args.putString("pTag", null)
            } else if("3" == parentTag) {
                args.putString("pTag", "0")
            } else {
                args.putString("pTag", parentTag)
            }
            args.putInt("subjectId", subjectId)
            args.putString("chapterId", chapterId)
            args.putBoolean("pasRecd", passRecorded)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Unlike initData, this request carries no chapterId, and the tag is used as given, without
     * the factory's mapping.
     */
    fun loadNotes(parentTag:String?) {
        if (AppConstants.noteTypeMap.containsKey(subjectId)) {
            mViewModel.findNotes(FindNotesReq("8", subjectId))
        } else {
            mViewModel.findNotes(FindNotesReq(parentTag, subjectId))
        }
    }

}
