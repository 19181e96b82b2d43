/*
 * Shows the courses of one course type, taken from the "type" argument, in a list inside the
 * course tab. On the first resume while visible, loadData asks the view model to run a
 * CourseListContinuation for that type, with the result posted to firstLiveData. onSuccess,
 * observed from initLister, fills the adapter and stops the parent's refresh spinner. errorData
 * also stops that spinner. The loaded flag, cleared in onDestroyView, limits this automatic load
 * to once per view.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.base.ItemClickListener
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.ModelTypeBean
import databinding.CurriculumClassBinding
import app.viewmodel.CourseCenterViewModel as CurriculumViewModel
import app.viewmodel.CourseListContinuation

class CurriculumClassFragment : BaseVmFragment<CurriculumViewModel>() {
    companion object {
        const val INITIAL_PAGE: Int = 0
    }

    private var type: String? = null
    private var models: ArrayList<ModelTypeBean>? = null

    /**
     * Inflated once per fragment instance with no parent, and onCreateView returns its root, so
     * the same binding is reused if the view is recreated.
     */
    private val binding: CurriculumClassBinding by lazy { CurriculumClassBinding.inflate(layoutInflater, null, false) }

    val adapter: ClassAdapter by lazy { ClassAdapter(this@CurriculumClassFragment) }

    private var loaded = false

    override fun layoutId(): Int {
        return R.layout.fragment_curriculum_class
    }

    /**
     * On failure the adapter keeps whatever list it had, and nothing happens when the parent is
     * not a CurriculumFragment.
     */
    override fun errorData(bean: ErrorResultBean?) {
        (parentFragment as? CurriculumFragment)?.binding?.refreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun initView(rootView: View) {
        // A missing key gives "", and missing arguments give null; loadData sends no request in
        // either case.
        type = arguments?.getString("type", "")
        binding.recyclerView.run {
            adapter = this@CurriculumClassFragment.adapter
            this@CurriculumClassFragment.adapter.itemClickListener = ItemClickListener { position: Int ->

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // For example, a page that is added while hidden skips this, and loads on a later resume
        // once it is visible.
        if (!loaded && !isHidden) {
            loadData(isRefresh = false)
            loaded = true
        }
    }

    fun loadData(isRefresh: Boolean) {
        type?.takeIf { it.isNotEmpty() }?.let {
            mViewModel.launch(CourseListContinuation(mViewModel, it, null), mViewModel.firstLiveData, false)
        }
    }

    override fun initData() {

    }

    override fun initLister() {
        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and added again by the next initLister.
        mViewModel.firstLiveData.observe(viewLifecycleOwner, this::onSuccess)
    }

    /**
     * Shows this type's courses and stops the spinner of the course tab that holds this page.
     */
    private fun onSuccess(classes: ArrayList<CurriculumClassBean>) {
        adapter.setList(classes)
        (parentFragment as? CurriculumFragment)?.binding?.refreshLayout?.isRefreshing = false
    }
}
