/*
 * Shows the user's notes for one model type as four ViewPager2 pages, one per filter label, each a
 * MyNotesFragment. The first page is built with a null filter and the other pages with their index
 * as text. initView creates the fragments and the custom tabs in the same loop, so tab i matches
 * page i, and then TabLayoutMediator links them. mViewModel.pageCounts holds, for each tab, an
 * index into mDatas for the chosen note type. NoteTypeSelectListener writes that index and reloads
 * the fragments, and the page-change callback reads it back to refresh tvNoteType.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.callback.ListenerDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg
import com.zaldaren.cpa.ui.fragments.MyNotesFragment
import analysis.ui.ClickDispatcher2
import analysis.ui.FenXiPagerAdapter
import app.data.AppConstants
import app.ui.binding.ActivityMyNotesBinding
import app.data.setBackClickListener
import app.viewmodel.MyNotesViewModel

class MyNotesActivity: BaseVmActivity<MyNotesViewModel>() {
    override fun initData() {
    }

    override fun initLister() {
        // The filter row passes its clicks to ClickDispatcher2 with index 22; initView hides the
        // row for some model types.
        viewBinding.llFilter.setOnClickListener(ClickDispatcher2(this, 22))
        viewBinding.vpNotes.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Show the note type chosen for the current tab
                val currentItem = viewBinding.vpNotes.currentItem
                // initView puts 0 in pageCounts for every tab, so the !! holds for those
                // positions; e.g. after choosing index 2 on this tab, mDatas[2] is "章节笔记" and the
                // label shows "章节".
                val selindex = mViewModel.pageCounts[currentItem]!!
                viewBinding.tvNoteType.text = mDatas[selindex].replace("笔记", "")
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setBackClickListener {
            onBackPressed()
        }
        // A modelType found as a key in either AppConstants map hides the filter row; INVISIBLE
        // still keeps its space in the layout.
        if (AppConstants.intermediateModelTypeNames.containsKey(modelType)
            || AppConstants.extraModelTypeMap.containsKey(modelType)) {
            viewBinding.llFilter.visibility = View.INVISIBLE
        } else {
            viewBinding.llFilter.visibility=View.VISIBLE
        }
        // With four labels the limit is 3, so the other three pages are kept alongside the current
        // one.
        viewBinding.vpNotes.offscreenPageLimit = filterLabels.size - 1
        for (i in filterLabels.indices) {
            // Each tab starts on note type 0, the first entry of mDatas.
            mViewModel.pageCounts[i] = 0
            if (i == DEFAULT_FILTER_INDEX) {
                // The first page gets a null filter; the others get their index as text, e.g. "2"
                // for the third page.
                fragments.add(MyNotesFragment.Factory.newInstance(modelType, null, pTag))
            } else {
                fragments.add(MyNotesFragment.Factory.newInstance(modelType, i.toString(), pTag))
            }
            val tab = viewBinding.myNotesTablayout.newTab()
            tab.setCustomView(createTabView(i))
            viewBinding.myNotesTablayout.addTab(tab)
        }
        viewBinding.vpNotes.adapter = FenXiPagerAdapter(this, fragments)
        // The adapter must be set before attach(), or TabLayoutMediator throws; ListenerDispatcher
        // with index 7 is passed as the mediator's tab configuration strategy.
        TabLayoutMediator(viewBinding.myNotesTablayout, viewBinding.vpNotes, ListenerDispatcher(this, 7)).attach()
    }

    override fun layoutView(): View {
        // modelType falls back to -1 when the extra is missing; pTag may be null and is passed to
        // every fragment.
        modelType = intent.getIntExtra("modelType", -1)
        pTag = intent.getStringExtra("pTag")
        return viewBinding.root
    }

    /**
     * Index 0 swaps in the tab_my_notes_all layout and only sets its text colour. Indexes 1 to 3
     * keep tab_my_notes with the filterLabels text plus a red, yellow or blue dot and matching
     * text colour. Any other index keeps the plain label.
     */
    fun createTabView(index: Int): View {
        var view = View.inflate(this, R.layout.tab_my_notes, null)
        val txt_type_name = view.findViewById<TextView>(R.id.tv_type_name)
        val v_view = view.findViewById<View>(R.id.v_view)
        txt_type_name.text = filterLabels[index]
        when (index) {
            0 -> {
                view = View.inflate(this, R.layout.tab_my_notes_all, null)
                val tv_typename_all = view.findViewById<TextView>(R.id.tv_type_name)
                tv_typename_all.setTextColor(getColor(R.color.c_141623))
            }
            1 ->{
                txt_type_name.setTextColor(getColor(R.color.red))
                v_view.setBackground(getDrawable(R.drawable.red_dot))
            }
            2->{
                txt_type_name.setTextColor(getColor(R.color.yellow))
                v_view.setBackground(getDrawable(R.drawable.dot_yellow))
            }
            3->{
                txt_type_name.setTextColor(getColor(R.color.c_5478FF))
                v_view.setBackground(getDrawable(R.drawable.dot_blue))
            }
        }
        return view
    }


    companion object {
        private val DEFAULT_FILTER_INDEX = 0
    }


    /**
     * Must be assigned before any NoteTypeSelectListener fires, because onTypeClick reads it
     * unconditionally and an unassigned lateinit throws.
     */
    lateinit var inspTypedlg: NotesTypeDlg
    private var modelType: Int = -1
    private val filterLabels = arrayListOf("全部", "重要", "次要", "一般")
    /**
     * Indexes into this list are the note-type values stored in pageCounts; the visible label
     * drops the "笔记" suffix.
     */
    val mDatas = arrayListOf("全部笔记", "考点笔记", "章节笔记", "试卷笔记", "先行班笔记")
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var pTag: String? = null
    val viewBinding by lazy { ActivityMyNotesBinding.inflate(layoutInflater) }

    /**
     * Listens to the note-type dialog, bound to the tab it was opened for and to that tab's
     * current choice, which may be null.
     */
    class NoteTypeSelectListener(
        private val selectedType: Int?,
        private val activity: MyNotesActivity,
        private val tabPosition: Int
    ): NotesTypeDlg.OnTypeClickListener{
        override fun onTypeClick(index: Int) {
            // Picking the type already shown changes nothing and only closes the dialog.
            if(selectedType == null || selectedType!=index){
                // Only this tab's choice is stored, but the loops below reload all four fragments
                // with the same filter.
                activity.mViewModel.pageCounts[tabPosition] = index
                val name = activity.mDatas[index]
                activity.viewBinding.tvNoteType.text = name.replace("笔记", "")
                val fragments = activity.fragments
                val labels = activity.filterLabels
                // Index 0 clears the filter with null, "先行班笔记" (index 4 of mDatas) sends "11", and
                // any other index sends itself as text, e.g. 3 sends "3".
                if(index==0){
                    for (i in labels.indices) {
                        val fragment = fragments[i]
                        val noteFragment = fragment as MyNotesFragment
                        noteFragment.loadNotes(null)
                    }
                }else if(name == "先行班笔记"){
                    for (i in labels.indices) {
                        val fragment = fragments[i]
                        val noteFragment = fragment as MyNotesFragment
                        noteFragment.loadNotes("11")
                    }
                }else {
                    for (i in labels.indices) {
                        val fragment = fragments[i]
                        val noteFragment = fragment as MyNotesFragment
                        noteFragment.loadNotes(index.toString())
                    }
                }
            }
            // The dialog is closed in every case, including when the same type was picked again.
            if (!activity.inspTypedlg.isDismiss) {
                activity.inspTypedlg.dismiss()
            }
        }
    }

}
