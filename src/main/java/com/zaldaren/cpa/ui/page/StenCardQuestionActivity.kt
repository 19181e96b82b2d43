/*
 * Shows the knowledge-point cards of one card id as pages of a horizontal pager, and fetches them
 * from the server one page at a time. loadNextPage adds the beans to knowledgePoints and one
 * fragment per bean to fragments, in the same order, so a pager position indexes both lists.
 * Selecting a page sets currentKnowledgePoint, paints the collect icon from its isCollection flag
 * and sends a like call for it. Selecting the last loaded card also requests the next page. The
 * toggle callbacks flip the flag of currentKnowledgePoint and repaint the same icon.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.StenCardQuestionBinding
import app.viewmodel.GetKnowledgePointsContinuation
import app.viewmodel.StenographyCardViewModel
import analysis.ui.ActivityClickListener
import analysis.ui.FenXiPagerAdapter
import app.ui.click.IndexedClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.KnowledgePointsBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.KnowledgePointsResp
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment

class StenCardQuestionActivity : BaseVmActivity<StenographyCardViewModel>(){

    //viewpager有哪些fragments
    private val fragments = arrayListOf<Fragment>()
    /**
     * Inflated without a parent; layoutView returns its root as the activity's content view.
     */
    val binding by lazy {
        StenCardQuestionBinding.bind(layoutInflater.inflate(R.layout.activity_stencard_question, null, false))
    }

    /**
     * Set from the required "carId" extra in layoutView, which comes before initData, and every
     * page request uses it.
     */
    private lateinit var carId: String
    var  userScrolling = false
    /**
     * Holds the card on the selected page; it stays null until the first page selection, and the
     * toggle callbacks dereference it with !!.
     */
    var currentKnowledgePoint: KnowledgePointsBean? = null
    //知识点列表
    private val knowledgePoints = arrayListOf<KnowledgePointsBean>()
    //当前页数
    private var page = INITIAL_PAGE
    var pageSize = 1
    var pageScale = 1F
    val pagerAdapter: FenXiPagerAdapter by lazy { FenXiPagerAdapter(this, fragments) }


    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun layoutView(): View {
        // The extra is asserted non-null, so starting the screen without it throws.
        carId = intent.getStringExtra("carId")!!
        return binding.root
    }

    override fun initView(bundle: Bundle?) {
        binding.vpCardQuestion.adapter = pagerAdapter
        // ViewPager2 keeps up to 50 pages alive on each side of the current one, so loaded cards
        // are kept rather than recreated while swiping.
        binding.vpCardQuestion.offscreenPageLimit = 50
    }

    override fun initLister() {
        binding.llLike.setOnClickListener(IndexedClickListener(this, 23))
        binding.llToolbarBack.setOnClickListener(ActivityClickListener(this, 25))
        binding.vpCardQuestion.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    userScrolling = false
                }
                super.onPageScrollStateChanged(state)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position indexes knowledgePoints directly, which holds because that list
                // grows in step with fragments.
                if (knowledgePoints.isNotEmpty()){
                    currentKnowledgePoint = knowledgePoints[position]
                    // A flag of 0 shows the plain icon, and any other value shows the selected
                    // icon.
                    if (currentKnowledgePoint!!.isCollection == 0) {
                        //切换为未收藏状态
                        binding.ivLike.setImageResource(R.mipmap.icon_practise_collect)
                    } else {
                        //切换为收藏状态
                        binding.ivLike.setImageResource(R.mipmap.icon_practise_collect_selected)
                    }
                }
                // 遍历所有Fragment
                for (i in 0 until pagerAdapter.itemCount) {
                    // Each fragment the adapter yields for an index is asked to save its playback
                    // state before the new card takes over.
                    val getFragment = pagerAdapter.createFragment(i)
                    (getFragment as? StenCardQuestionFragment)?.savePlaybackState()
                }
                // Reaching the last loaded card triggers the next page: with 20 cards loaded,
                // selecting position 19 makes the request.
                if (position == fragments.size - 1) {
                    Log.e("loadMore->", "*****")
                    loadNextPage()
                }
                // Sent on every selection with a callback that ignores both success and failure.
                mViewModel.like(currentKnowledgePoint!!.id,1, EmptyLoadCallBack())

            }
        })
    }

    override fun initData() {
        fragments.clear()
        loadNextPage()
    }

    private fun loadNextPage() {
        // The counter moves forward before the request and is not rolled back when the request
        // fails or returns nothing.
        page++
        mViewModel.launchByCallBack(
            GetKnowledgePointsContinuation(mViewModel, carId, page, null),
            false,
            object : MyHttpCallBack<KnowledgePointsResp> {
                override fun onSuccess(data_: KnowledgePointsResp, msg: String) {
                    // An empty page adds nothing, so the pager keeps its length and the last card
                    // stays the trigger for another request.
                    if (data_.data.isNotEmpty()) {
                        knowledgePoints.addAll(data_.data)
                        val insertStart = fragments.size
                        // The tip counts across all loaded cards: with total 30 and 20 per page,
                        // the second page's first card reads "21/30".
                        data_.data.forEachIndexed { index, kpb ->
                            kpb.indextTip = "${insertStart+index+1}/${data_.total}"
                            fragments.add(
                                StenCardQuestionFragment().apply {
                                    arguments = Bundle().apply {
                                        // Each fragment receives its bean, including the index tip
                                        // just set, through its arguments.
                                        putParcelable("mKnowledgePointsBean", kpb)
                                    }
                                }
                            )
                        }
                        // Called after the append; the start position is the size before it and
                        // the count is the number of items that arrived.
                        pagerAdapter.notifyItemRangeInserted(insertStart,data_.data.size)
                    }
                }

                // A failed load leaves the lists and the pager unchanged.
                override fun onFail(msg: String) {
                }

            })
    }

    /**
     * Does nothing on either outcome; it is given to the like call, whose result the screen does
     * not use.
     */
    class EmptyLoadCallBack: MyHttpCallBack<Any> {
        override fun onSuccess(data: Any, msg: String) {
        }

        override fun onFail(msg: String) {

        }
    }

    class CollectToggleCallBack(private  val activity: StenCardQuestionActivity): MyHttpCallBack<Any>{
        override fun onSuccess(data: Any, msg: String) {
            // The expression 1 - x turns 0 into 1 and 1 into 0, so the flag must hold 0 or 1; it
            // flips only once the request succeeds.
            activity.currentKnowledgePoint!!.isCollection = 1 - activity.currentKnowledgePoint!!.isCollection
            if (activity.currentKnowledgePoint!!.isCollection == 0) {
                //切换为未收藏状态
                activity.binding.ivLike.setImageResource(R.mipmap.icon_practise_collect)
            } else {
                //切换为收藏状态
                activity.binding.ivLike.setImageResource(R.mipmap.icon_practise_collect_selected)
            }
        }

        override fun onFail(msg: String) {

        }
    }
    class CollectToggleCallBackAlt(private  val activity: StenCardQuestionActivity): MyHttpCallBack<Any>{
        override fun onSuccess(data: Any, msg: String) {
            // Performs the same flip and icon repaint as CollectToggleCallBack on the activity's
            // current card.
            activity.currentKnowledgePoint!!.isCollection = 1 - activity.currentKnowledgePoint!!.isCollection
            if (activity.currentKnowledgePoint!!.isCollection == 0) {
                //切换为未收藏状态
                activity.binding.ivLike.setImageResource(R.mipmap.icon_practise_collect)
            } else {
                //切换为收藏状态
                activity.binding.ivLike.setImageResource(R.mipmap.icon_practise_collect_selected)
            }
        }

        override fun onFail(msg: String) {

        }
    }

}
