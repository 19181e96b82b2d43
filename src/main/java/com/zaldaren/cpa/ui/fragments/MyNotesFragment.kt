/*
 * Lists the user's notes for one model type and sub-type, with a placeholder view when the list is
 * empty. Arguments from Factory.newInstance are read in onCreateView. initData then calls
 * loadNotes with the pTag argument, which wraps the filter values in a MyNotesFetch and launches
 * it on the view model into notesLiveData. The observer in initLister replaces the adapter's list
 * with each posted result, so a later loadNotes call with another filter refreshes the same
 * screen. A private item decoration pads only the last row.
 */
package com.zaldaren.cpa.ui.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.NotesItemClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import app.ui.binding.FragmentMyNotesBinding
import app.data.dpToPixels
import app.viewmodel.MyNotesFetch
import app.viewmodel.MyNotesViewModel
import com.zaldaren.cpa.bean.MyNoteBean

class MyNotesFragment : BaseVmFragment<MyNotesViewModel>() {

    private var modelType: Int = -1
    private var typeSub: String? = null
    private var pTag: String? = null

    /**
     * Inflated with a null parent, so it gets no layout params from a container. Its text is set
     * once, when the view is first accessed.
     */
    private val emptyView by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.empty_layout, null).apply {
            findViewById<TextView>(R.id.content).text = "暂无笔记"
        }
    }

    private val adapter by lazy {
        NotesAdapter()
    }

    private val viewBinding by lazy {
        FragmentMyNotesBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_TAG = 0
    }

    object Factory {
        fun newInstance(modelType: Int, typeSub: String?, pTag: String?): MyNotesFragment {
            val fragment = MyNotesFragment()
            val bundle = Bundle()
            bundle.putInt("modelType", modelType)
            bundle.putString("typeSub", typeSub)
            bundle.putString("pTag", pTag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_notes
    }

    override fun initView(rootView: View) {
        viewBinding.rvNotes.adapter = adapter.apply {
            setEmptyView(emptyView)
            setOnItemClickListener(NotesItemClickListener(this@MyNotesFragment, 0))
        }
        viewBinding.rvNotes.addItemDecoration(LastItemSpacingDecoration())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The -1 default applies when the key is missing. The !! throws only if no arguments
        // Bundle exists.
        modelType = arguments?.getInt("modelType", -1)!!
        typeSub = arguments?.getString("typeSub")
        pTag = arguments?.getString("pTag")
        return viewBinding.root
    }

    /**
     * The parameter typeSub is the filter to request and is distinct from the field of the same
     * name, which goes in as the third argument. initData passes the pTag argument here, not the
     * typeSub argument.
     */
    fun loadNotes(typeSub: String?) {
        mViewModel.run {
            launch(
                MyNotesFetch(
                    this,
                    typeSub, this@MyNotesFragment.typeSub, this@MyNotesFragment.modelType, null
                ),
                notesLiveData
            )
        }
    }

    override fun initData() {
        loadNotes(pTag)
    }


    override fun initLister() {
        mViewModel.notesLiveData.observe(viewLifecycleOwner) {
            // Replaces the whole list each time. The cast throws if the posted value is not an
            // ArrayList of MyNoteBean.
            adapter.setList(it as ArrayList<MyNoteBean>)
        }
    }

    private class LastItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Compares the child's layout position with the adapter-wide count from state. With 5
            // items, only position 4 gets 20 dp of bottom space, and every other row leaves
            // outRect unchanged.
            val position = parent.getChildLayoutPosition(view)
            val totalItemCount = state.itemCount
            if (position == totalItemCount - 1) {
                outRect.bottom = dpToPixels(20)
            }
        }
    }
}
