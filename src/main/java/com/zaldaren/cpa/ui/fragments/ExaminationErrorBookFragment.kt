/*
 * Lists a subject's chapters as expandable groups with child items, loaded either as wrong
 * questions or as collected questions according to a flag. newInstance packs the subject id,
 * position and flag into the fragment arguments, and onCreateView reads them back into fields that
 * initData and the lazy adapter use later. The adapter is built from the same groupList and
 * childLists instances the fragment holds. setBatchMode switches the list between browsing and
 * selection, and a nested callback opens a PDF screen once a download request succeeds.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analysis.ui.ClickDispatcher2
import analysis.ui.ErrorBookListAdapter
import app.dialog.DispatchClickListener
import app.listeners.ErrorBookChaptersConsumer
import app.listeners.ErrorBookChildClickListener
import app.listeners.ErrorBookGroupClickListener
import databinding.FragmentExaminationErrorBookBinding
import app.viewmodel.ErrorBookViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.LambdaObserver
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.DownLoadResp
import com.zaldaren.cpa.ui.page.MyPdf2Activity

class ExaminationErrorBookFragment: BaseVmFragment<ErrorBookViewModel>() {
    val groupList = arrayListOf<ExamErrorBookBean>()
    val childLists = arrayListOf<ArrayList<ExamErrorBookChild>>()
    var count = 0
    var subjectId = -1
    var position = -1
    var errorBookFlag = true
    /**
     * Built on first access, so errorBookFlag must already hold the argument value by then;
     * changing the flag afterwards does not reach an adapter that already exists.
     */
    val adapter: ErrorBookListAdapter by lazy {
        ErrorBookListAdapter(groupList, childLists, errorBookFlag).apply {
            listener = ErrorBookUpdateCallback(this@ExaminationErrorBookFragment)
        }
    }

    val binding by lazy { FragmentExaminationErrorBookBinding.inflate(layoutInflater) }

    override fun layoutId(): Int {
        return R.layout.fragment_question_bank_practice
    }

    override fun initView(rootView: View) {
        binding.expandableListview.setGroupIndicator(null)
        binding.expandableListview.setAdapter(adapter)
    }

    override fun initData() {
        // True, the default, requests wrong questions and false requests collected ones; both
        // calls rely on subjectId and position having been read in onCreateView first.
        if (errorBookFlag) {
            mViewModel.loadWrongList(subjectId, position, null)
        } else {
            mViewModel.loadMyCollect(subjectId, position)
        }
    }

    override fun initLister() {
        binding.llExpQuestion.setOnClickListener(DispatchClickListener(this, 4))
        binding.llAllsel.setOnClickListener(ClickDispatcher2(this, 6))
        binding.expandableListview.setOnGroupClickListener(ErrorBookGroupClickListener(this))
        binding.expandableListview.setOnChildClickListener(ErrorBookChildClickListener(this))
        mViewModel.wrongListLiveData.observe(viewLifecycleOwner, LambdaObserver(4, ErrorBookChaptersConsumer(this)))
    }

    fun setBatchMode(on: Boolean) {
        binding.llExp.visibility = if (on) View.VISIBLE else View.GONE
        adapter.selectMode = on
        if (on) {
            // Groups are collapsed while batch selection is active
            for (i in groupList.indices) {
                binding.expandableListview.collapseGroup(i)
            }
        }
        // Needed so the rows already on screen redraw with the new selectMode.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws when the fragment was created without arguments; the keys read here must match,
        // character for character, the ones newInstance writes.
        subjectId = arguments!!.getInt("subjectId")
        position = arguments!!.getInt("postion")
        // A missing flag falls back to true, so a bundle without it opens the wrong-question list.
        errorBookFlag = arguments!!.getBoolean("errorBookFlag", true)
        return binding.root
    }

    companion object ExaminationErrorBookFactory {
        const val DEFAULT_TAG = 0

        fun newInstance(subjectId: Int, pos: Int, flag: Boolean): ExaminationErrorBookFragment {
            val bundle = Bundle()
            bundle.putInt("subjectId", subjectId)
            bundle.putInt("postion", pos)
            bundle.putBoolean("errorBookFlag", flag)
            val ppf = ExaminationErrorBookFragment()
            ppf.arguments = bundle
            return ppf
        }
    }

    class PdfDownloadCallback(val fragment: ExaminationErrorBookFragment): MyHttpCallBack<DownLoadResp> {
        override fun onSuccess(data: DownLoadResp, msg: String) {
            val downLoadResp = data as DownLoadResp
            // requireContext throws if the fragment is no longer attached when the response
            // arrives, so the fragment must outlive the request.
            val intent = Intent(fragment.requireContext(), MyPdf2Activity::class.java)
            intent.putExtra("pdfUrl", downLoadResp.url)
            intent.putExtra("titleStr", downLoadResp.name)
            intent.putExtra("showShare", 1)
            fragment.startActivity(intent)
        }

        override fun onFail(errMsg: String) {
        }

    }
}
