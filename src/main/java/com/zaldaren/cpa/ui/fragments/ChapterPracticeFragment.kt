/*
 * Lists the chapters of one subject for question practice. Chapters come from the view model's
 * chapterListLiveData and fill a ChapterPracticeAdapter. The subject id and position are read from
 * the arguments that create sets, and both are stamped onto every ChapterBean before display.
 * Loading happens once per view in onResume, guarded by loaded. A sticky DataBus refreshFlag of 2
 * reloads the list only after that first load.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.ChapterStore
import app.listeners.ChapterItemClickListener
import app.listeners.TaggedObserver
import app.ui.binding.ChapterPracticeBinding
import app.viewmodel.QuestionBankPracticeViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.base.LambdaObserver
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.utils.DataBus

class ChapterPracticeFragment :
  BaseVmFragment<QuestionBankPracticeViewModel>() {
  val questionRecordStore by lazy {
    ChapterStore(activity, "question_record")
  }

  private val adapter: ChapterPracticeAdapter by lazy {
    ChapterPracticeAdapter()
  }

  /**
   * Both values stay -1 until onCreateView reads them from the arguments.
   */
  var subjectId = -1
  private var position = -1
  /**
   * This is set when a load is requested. It is cleared on error and in onDestroyView, so the next
   * visible onResume loads again.
   */
  private var loaded = false

  val viewBinding: ChapterPracticeBinding by lazy {
    ChapterPracticeBinding.inflate(layoutInflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    subjectId = arguments!!.getInt("subjectId")
    // The key "postion" must match the one written in create, or getInt returns 0.
    position = arguments!!.getInt("postion")
    return viewBinding.root
  }

  override fun errorData(bean: ErrorResultBean?) {
    loaded = false
    super.errorData(bean)
  }

  override fun initData() {
  }

  override fun initLister() {
    mViewModel.chapterListLiveData.observe(viewLifecycleOwner, TaggedObserver(0) {
      val beans = it as ArrayList<ChapterBean>
      beans.forEach {
        it.typeFlag = position
        it.subjectId = subjectId
      }
      adapter.setList(beans)
    })

    // The flag is sticky, so a 2 posted before this observer subscribes is still delivered. If no
    // load has happened yet, it is ignored and onResume does the first load.
    DataBus.getOrCreate<Int>("refreshFlag").observeSticky(this, true,
      LambdaObserver(1) {
        if (it != null && 2 == it) {
          if (loaded) {
            mViewModel.loadChapters(position, subjectId)
          }
        }
      })

  }

  override fun initView(rootView: View) {
    viewBinding.rvChapter.adapter = adapter.apply {
      setOnItemClickListener(
        ChapterItemClickListener(
          this@ChapterPracticeFragment,
          this
        )
      )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    loaded = false
  }

  override fun onResume() {
    super.onResume()
    // A hidden fragment skips loading, and so does one whose list was already requested.
    if (!loaded && !isHidden) {
      mViewModel.loadChapters(position, subjectId)
      loaded = true
    }
  }

  override fun layoutId() = R.layout.fragment_chapter_practice

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * This factory is the only place the two arguments are set. Without them, the arguments!! in
     * onCreateView throws.
     */
    fun create(subjectId: Int, position: Int) = ChapterPracticeFragment().apply {
      arguments = Bundle().apply {
        putInt("subjectId", subjectId)
        putInt("postion", position)
      }
    }
  }
}
