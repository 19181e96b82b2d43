/*
 * Builds the home tab of the exam-prep app. It shows the exam countdown, avatars, banners,
 * courses, question-bank entries and a rolling question list. Data comes from HomeViewModel
 * LiveData set up in initLister, and each batch update redraws most of the screen. The subject
 * query is shared with the host activity's view model: onResume and the top-dialog listener both
 * pass it through applyQuery. A one-time timestamp saved in onCreateView decides whether the
 * pop-up list is fetched.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.listeners.TabHomeActionClickListener
import app.listeners.TabHomeClickListener
import app.listeners.TabHomeCurriculumClickListener
import app.listeners.TabHomeNavClickListener
import listener.TabHomeDetailClickListener

import cn.bingoogolapple.bgabanner.BGABanner

import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.bean.TopBean
import com.zaldaren.cpa.ui.dialog.InspTypeTopDlg
import com.lxj.xpopup.interfaces.SimpleCallback
import com.zaldaren.cpa.network.resp.Banner
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.MainActivity

import app.viewmodel.HomeViewModel
import app.viewmodel.PopListViewModel as MainViewModel

import app.data.ChapterStore
import app.data.WeChatHelper
import app.data.applyRefreshColors
import app.data.dpToPixels
import app.data.loadImageUrl
import app.data.setOnClick

import databinding.FragmentTabHomeBinding
import analysis.ui.HomeQuestionAdapter
import com.zaldaren.cpa.ui.fragments.HomeQuestionAdapter as HomeModelAdapter
import app.data.AppConstants

/**
 * Pull-to-refresh calls back into onRefresh, which reloads with the current query. The spinner is
 * stopped either by the next batch result or by errorData.
 */
class TabHomeFragment :
    BaseVmFragment<HomeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Inflates its own copy of the layout with no parent. onCreateView returns this root, so every
     * view reference goes through this binding.
     */
    val viewBinding by lazy { FragmentTabHomeBinding.bind(layoutInflater.inflate(R.layout.fragment_tab_home, null, false)) }
    /**
     * Null when the host is not a BaseVmActivity. If the host's model is non-null but of another
     * type, the unchecked cast throws.
     */
    val activityViewModel by lazy { (activity as? BaseVmActivity<*>)?.mViewModel as MainViewModel? }
    /**
     * Holds the subject query used by onRefresh. An empty string selects the default home content
     * in applyQuery.
     */
    var pendingRefresh = false
    var currentQuery = ""
    override fun onRefresh() {
        mViewModel.getHomeData(currentQuery)
    }
    /**
     * Persistent store holding the "after4Day" timestamp read in onCreateView and initView.
     */
    private val umeng by lazy { ChapterStore(requireContext(), "umeng") }
    val batchLimit = 3
    /**
     * Starts with the default home models; applyQuery swaps the list whenever the query changes.
     */
    val modelAdapter by lazy { HomeModelAdapter(this, mViewModel.buildHomeModels()) }
    private val courseAdapter by lazy { ClassInfoAdapter(this) }
    /**
     * Mirrors the latest bannerList, so the banner click delegate can look up an item by position.
     */
    private var listBanner = arrayListOf<Banner>()
    private val popupDialog by lazy { WeChatHelper(requireContext()) }

    /**
     * Stops the refresh spinner before the base error handling runs, so a failed load does not
     * leave it spinning.
     */
    override fun errorData(bean: ErrorResultBean?) {
        viewBinding.refreshlayout.isRefreshing = false
        super.errorData(bean)
    }

    override fun initData() {
    }

    override fun initLister() {
        viewBinding.refreshlayout.setOnRefreshListener(this)
        viewBinding.llTop.setOnClickListener(TabHomeClickListener(this, 0))

        // An empty pop list, or a first entry without a url, falls back to addTutor. Otherwise
        // only the first entry is opened in BaseWebActivity, and updatePopStatus(id, 1) records
        // it.
        mViewModel.popListLiveData.observe(viewLifecycleOwner){
            if(it.isEmpty()){
                popupDialog.addTutor()
            }else{
                val dto = it[0]
                val linkStr = dto.url
                if(!TextUtils.isEmpty(linkStr)){
                    val intent = Intent(context,BaseWebActivity::class.java)
                    intent.putExtra("url",linkStr)
                    intent.putExtra("title",dto.title)
                    intent.putExtra("ButtonText",dto.buttonCopywriting)
                    intent.putExtra("id",dto.id)
                    startActivity(intent)
                    mViewModel.updatePopStatus(dto.id,1)
                }else{
                    popupDialog.addTutor()
                }
            }
        }
        viewBinding.llDy.setOnClickListener(TabHomeClickListener(this, 2))
        viewBinding.clMszd.setOnClickListener(TabHomeNavClickListener(this, 1))
        viewBinding.hvBkzn.setOnClickListener(TabHomeActionClickListener(this, 1))

        viewBinding.hvKslc.setOnClickListener(TabHomeCurriculumClickListener(this, 2))
        viewBinding.clKcyy.setOnClickListener(TabHomeDetailClickListener(this, 1))
        viewBinding.llStudyData.setOnClickListener(TabHomeClickListener(this, 3))
        viewBinding.ivImgOne.setOnClickListener(TabHomeNavClickListener(this, 2))
        viewBinding.imageView.setOnClickListener(TabHomeActionClickListener(this, 2))
        viewBinding.bbGuide.setOnClickListener(TabHomeNavClickListener(this, 0))
        viewBinding.llAllQuestionbank.setOnClickListener(TabHomeActionClickListener(this, 0))
        viewBinding.llAllBai.setOnClickListener(TabHomeCurriculumClickListener(this, 0))
        viewBinding.tvChangeBatch.setOnClickListener(TabHomeDetailClickListener(this, 0))
        viewBinding.llShowmore.setOnClickListener(TabHomeClickListener(this, 1))


        // Each batch response redraws the screen and ends any pull-to-refresh in progress.
        mViewModel.batchLiveData.observe(viewLifecycleOwner) { resp ->
            showToast("已为您推荐更多个性化内容")
            viewBinding.refreshlayout.isRefreshing = false
            // A negative testDay means no exam date is set, so a prompt replaces the countdown.
            if (resp.testDay < 0) {
                viewBinding.examTime.text = "请填写你的考试时间"
            } else {
                viewBinding.examTime.text = "距离考试还有 ${resp.testDay} 天"
            }
            val avatar = resp.avatar
            if (!avatar.isNullOrEmpty()) {
                // Only the first three avatar urls are shown, in ivA, ivB and ivD. Any further
                // entries are ignored.
                avatar.forEachIndexed { index, value ->
                    when (index) {
                        0 -> {
                            viewBinding.ivA.loadImageUrl(requireContext(), value)
                        }

                        1 -> {
                            viewBinding.ivB.loadImageUrl(requireContext(), value)
                        }

                        2 -> {
                            viewBinding.ivD.loadImageUrl(requireContext(), value)
                        }
                    }
                }
            }
            val listCurr = resp.courseList
            courseAdapter.setList(listCurr)
            val bannerArr = resp.bannerList
            // Auto-play only with two or more banners. A single banner stays still.
            viewBinding.bannerMainDepth.setAutoPlayAble(bannerArr.size>1)
            viewBinding.bannerMainDepth.setData(R.layout.item_banner_image, bannerArr, null)
            // Refilled in the same order as setData, so click positions match the banner pages.
            listBanner.clear()
            listBanner.addAll(bannerArr)
            val imgBean = resp.homeData.chats
            if (imgBean.isNullOrEmpty()) {
            }
            val imgUrl = resp.homeData.imgOne
            viewBinding.ivImgOne.loadImageUrl(requireContext(),imgUrl)
            val questionList = resp.question
            // A new rolling adapter is built for each response, then flipping is restarted.
            viewBinding.vrlHome.run {
                setRollingType(1)
                setAdapter(HomeQuestionAdapter(requireActivity(), questionList))
                startFlipping()
            }

        }
        // Shares courseAdapter with the batch observer, so whichever emission arrives last decides
        // the course list.
        mViewModel.courseTypeLiveData.observe(viewLifecycleOwner) {
            courseAdapter.setList(it)
        }

        viewBinding.root.findViewById<ImageView>(R.id.ivContentImg).setOnClickListener(TabHomeCurriculumClickListener(this,1))
        // Hides the floating layout for the life of this view; nothing shown here brings it back.
        viewBinding.root.findViewById<ImageView>(R.id.ivClose).setOnClick{
            viewBinding.root.findViewById<View>(R.id.myFloatLayout).visibility = View.GONE

        }
    }

    override fun initView(rootView: View) {
        viewBinding.refreshlayout.applyRefreshColors()
        viewBinding.hvBkzn.background = resources.getDrawable(R.drawable.bg_examiner_question)
        viewBinding.hvBkzn.title.text = "报考指南"
        viewBinding.hvBkzn.describe.text = "考试报名指引"
        viewBinding.rvClassList.run {
            // Opening a course waits for getUserInfo to call back.
            courseAdapter.setOnItemClickListener { _, view, position ->
                mViewModel.getUserInfo {
                    courseAdapter.openCourse(position)
                }
            }
            adapter = courseAdapter
        }
        // Time after which the pop list may be fetched. It stays 0 only while onCreateView has not
        // yet stored it.
        val lastTime = umeng.get(0L, "after4Day") as Long
        (activity as? BaseVmActivity<*>)?.checkVersion {
            // With the stored value set at first launch to now plus four days, the pop list is
            // only requested once that moment has passed, and only after checkVersion calls back.
            if (System.currentTimeMillis() > lastTime) {
                mViewModel.getPopList()
            }
        }
        viewBinding.rvClassList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 10 dp below every course row.
                outRect.bottom = dpToPixels(10)
            }
        })
        viewBinding.rvModelList.run {
            adapter = modelAdapter.apply {
                // Looks up the tapped model in the adapter's current data. It opens the question
                // bank only when the host is a MainActivity.
                setOnItemClickListener { adapter, view, position ->
                    val model = modelAdapter.data[position]
                    (activity as? MainActivity)?.let {
                        MainActivity.openQuestionBank(it,model.name)
                    }
                }
            }
        }
        viewBinding.bannerMainDepth.run {
            setDelegate(BGABanner.Delegate<ImageView, Banner> {
                banner, itemView, model, position ->
                val item = listBanner[position]
                val intent = Intent(requireContext(), BaseWebActivity::class.java)
                intent.putExtra("url", item.url)
                startActivity(intent)
            })
            setAdapter(BGABanner.Adapter<ImageView, Banner> { banner, itemView, model, position ->
                model?.let { itemView.loadImageUrl(context, it.imageUrl) }
            })
            // Rounds the banner's corners to 8 dp; clipToOutline makes the content follow that
            // shape.
            this.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, dpToPixels(8).toFloat())
                }
            }
            this.clipToOutline = true
        }

    }

    /**
     * Home data is always reloaded with the query first. The rest switches layout: an empty query
     * shows the default bank with a 253 dp block and home models, and any other query shows the
     * intermediate bank with a 200 dp block and middle models. Both branches use 16/8/16/0 dp
     * margins.
     */
    fun applyQuery(query: String) {
        mViewModel.getHomeData(query)
        if (TextUtils.isEmpty(query)) {
            viewBinding.tvQname.text = "CPA题库"
            viewBinding.tvname.text = "推荐注会入门"
            modelAdapter.setList(mViewModel.buildHomeModels())
            viewBinding.llShowmore.visibility = View.VISIBLE
            viewBinding.llZckj.visibility = View.VISIBLE
            viewBinding.llZj.visibility = View.GONE
            viewBinding.llBottomKc.visibility = View.VISIBLE
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPixels(253))
            params.setMargins(dpToPixels(16), dpToPixels(8), dpToPixels(16), 0)
            viewBinding.llModetype.layoutParams = params
            viewBinding.rvZlbg.setBackgroundResource(R.mipmap.img_home_folder)
        } else {
            viewBinding.llBottomKc.visibility = View.GONE
            viewBinding.llZckj.visibility = View.GONE
            viewBinding.llZj.visibility = View.VISIBLE
            viewBinding.tvQname.text = "中级题库"
            viewBinding.tvname.text = "中级会计入门"
            viewBinding.rvZlbg.setBackgroundResource(R.mipmap.img_home_folder_zj)
            modelAdapter.setList(mViewModel.buildMiddleModels())
            viewBinding.llShowmore.visibility = View.GONE
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPixels(200))
            params.setMargins(dpToPixels(16), dpToPixels(8), dpToPixels(16), 0)
            viewBinding.llModetype.layoutParams = params
        }
    }
    override fun layoutId(): Int {
        return R.layout.fragment_tab_home
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On the first start, remember the moment four days from now
        val after4Day = 24 * 60 * 60 * 1000 * 4L + System.currentTimeMillis()
        val lastTime = umeng.get(0L, "after4Day") as Long
        // Writes only when nothing is stored yet, so later launches keep the first deadline.
        if (0L == lastTime) {
            umeng.put("after4Day", after4Day)
        }
        return viewBinding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops any ongoing scroll of the rvDanmu list when the fragment is destroyed.
        viewBinding.rvDanmu.stopScroll()
    }

    override fun onResume() {
        super.onResume()
        // When the shared searchText is "3", resume leaves the screen as it is. Otherwise
        // activityViewModel and its searchText must be non-null here, since !! throws on null.
        if ("3" != activityViewModel?.searchText) {
            currentQuery = activityViewModel?.searchText!!
            applyQuery(currentQuery)
            // Clears every top-list selection and then marks only entries whose queryId equals the
            // query. The title takes the first marked name, or null if none matches.
            AppConstants.topList.forEach {
                it.sel = 0
                if (currentQuery == it.queryId) {
                    it.sel = 1
                }
            }
            viewBinding.tvTitle.text = AppConstants.topList.find { it.sel == 1 }?.name
        }
    }

    companion object {
        const val TAG_INDEX = 0

    }

    /**
     * Subject picked in the top dialog: the title, the host's query and the home lists follow it.
     */
    class TypeSelectListener(private val fragment: TabHomeFragment) : InspTypeTopDlg.OnTopItemClickListener {
        /**
         * Writing searchText back to the host view model keeps the choice, so the next onResume
         * re-applies the same query.
         */
        override fun onItemClick(bean: TopBean) {
            fragment.viewBinding.tvTitle.text = bean.name
            fragment.activityViewModel?.searchText = bean.queryId
            fragment.currentQuery = bean.queryId
            fragment.applyQuery(bean.queryId)
        }
    }

    /** The subject dialog needs no handling of its own when it shows or closes. */
    class PopupCallback : SimpleCallback()
}
