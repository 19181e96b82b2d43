/*
 * Builds the question-bank screen for one mode value taken from the arguments. That mode decides
 * which entry rows and the tab strip are shown, how far the settings row is indented, and which
 * pages the view pager gets. create stores the mode and a bankInfo flag, and onCreateView reads
 * them back. initView lays out the rows, and onResume fills the pager once per view, guarded by
 * loaded. A banner image follows the view model's selectedPopList, and each entry row gets a click
 * listener carrying an index.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.data.WeChatHelper
import app.data.dpToPixels
import app.data.loadImageUrl
import app.dialog.DispatchClickListener
import app.listeners.BankActionListener
import app.listeners.BankActionListener2
import app.listeners.BankActionListener3
import app.ui.binding.FragmentQuestionBankBinding
import app.viewmodel.PopListViewModel
import analysis.ui.ItemClickHandler as BankImageClickListener
import analysis.ui.ClickDispatcher2
import analysis.ui.FenXiPagerAdapter
import analysis.ui.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import app.data.AppConstants

class QuestionBankFragment : BaseVmFragment<PopListViewModel>() {
    //tab标题
    val tabTitles = arrayListOf("考点", "章节", "高频考点", "先行班")
    //只有章节时的tab标题
    val chapterTabTitles = arrayListOf("章节")
    /**
     * Mode value read from the arguments and matched against the chapter, practice and year mode
     * sets in AppConstants; it stays -1 until onCreateView runs.
     */
    var modelType = -1
    var bankInfo = false
    /**
     * True once onResume has built the pager for the current view; onDestroyView clears it so that
     * a recreated view is filled again.
     */
    var loaded = false
    /**
     * Inflated on first use from the fragment's layoutInflater; every view access in this class
     * goes through this one binding.
     */
    val binding by lazy {
        FragmentQuestionBankBinding.inflate(layoutInflater)
    }

    override fun layoutId() = R.layout.fragment_question_bank

    override fun initView(rootView: View) {
        val xf = AppConstants.DEFAULT_TAG
        val lp = binding.llSetting.layoutParams as ViewGroup.MarginLayoutParams
        dpToPixels(46)
        // Chapter and practice modes show only the chapter title and hide the extra entries,
        // banner and tabs, with a 23 dp indent; every other mode shows them all and uses 46 dp.
        // Example: a modelType found in practiceModeTypes gives leftMargin = dpToPixels(23).
        val marginDp = if (AppConstants.chapterModeTypes.values.contains(modelType) || AppConstants.practiceModeTypes.values.contains(modelType)){
            binding.tvZjTitle.visibility = View.VISIBLE
            binding.llSimulation.visibility = View.GONE
            binding.llYears.visibility = View.GONE
            binding.llQuetionbankAi.visibility = View.GONE
            binding.ivShiping.visibility = View.GONE
            binding.ivTips.visibility = View.GONE
            binding.shImgOne.visibility = View.GONE
            binding.myQuestionTablayout.visibility = View.GONE
            23
        }
        else {
            binding.tvZjTitle.visibility = View.GONE
            binding.myQuestionTablayout.visibility = View.VISIBLE
            binding.llSimulation.visibility = View.VISIBLE
            binding.ivShiping.visibility = View.VISIBLE
            binding.shImgOne.visibility = View.VISIBLE
            binding.llYears.visibility = View.VISIBLE
            binding.llQuetionbankAi.visibility = View.VISIBLE
            binding.ivTips.visibility = View.VISIBLE
            46
        }
        // The params object is edited and then set back on the view so that the new margin is
        // applied.
        lp.leftMargin = dpToPixels(marginDp)
        binding.llSetting.layoutParams = lp
    }

    override fun initLister() {



        mViewModel.selectedPopList.observe(viewLifecycleOwner) {
            // A null or empty list hides the banner; otherwise only the first entry is used: its
            // image is loaded, and its bean goes to the click handler with a new WeChatHelper each
            // time the list changes.
            if (it.isNullOrEmpty()) {
                binding.shImgOne.visibility = View.GONE
            } else {
                binding.shImgOne.visibility = View.VISIBLE
                val popListBean = it[0]
                val wechatHelper = WeChatHelper(requireActivity())
                binding.shImgOne.loadImageUrl(requireContext(), popListBean.imageUrl)
                binding.shImgOne.setOnClickListener(BankImageClickListener(popListBean, this, wechatHelper, 1))
            }
        }
        //各入口的点击处理按编号区分
        binding.llSetting.setOnClickListener(BankActionListener(this, 0))
        // Each listener class serves two rows, with index 0 on the upper row (settings, years
        // questions, error book) and index 1 on the lower entry (simulation, years, AI).
        binding.yearsQuestions.setOnClickListener(BankActionListener2(this, 0))
        binding.errorBook.setOnClickListener(BankActionListener3(this, 0))
        binding.llErrorBook.setOnClickListener(DispatchClickListener(this, 5))
        binding.llMyNotes.setOnClickListener(ClickDispatcher2(this, 8))
        binding.llSimulation.setOnClickListener(BankActionListener(this, 1))
        binding.llYears.setOnClickListener(BankActionListener2(this, 1))
        binding.llQuetionbankAi.setOnClickListener(BankActionListener3(this, 1))
    }

    override fun initData() {
        mViewModel.popList(false)
    }

    companion object Factory {
        const val DEFAULT_INDEX = 0

        /**
         * Puts modelType and bankInfo under the same keys that onCreateView reads back; those keys
         * must stay in step.
         */
        fun create(modelType: Int, bankInfo: Boolean): QuestionBankFragment {
            return QuestionBankFragment().apply {
                arguments = Bundle().apply {
                    putInt("modelType", modelType)
                    putBoolean("bankInfo", bankInfo)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The arguments must be set: a null bundle makes !! throw, while a missing key reads as 0
        // or false.
        modelType = arguments?.getInt("modelType")!!
        bankInfo = arguments?.getBoolean("bankInfo")!!
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        // The pager is set up only the first time a shown view resumes; a hidden fragment waits
        // until it resumes while visible.
        if (!loaded && !isHidden) {
            // This default serves the one-page modes; year modes raise it to 4 below.
            binding.vpPractice.offscreenPageLimit = 1;
            // Chapter and practice modes build the same one-page pager, with the single tab titled
            // from chapterTabTitles[0]. If a modelType sat in both sets, the later adapter would
            // replace the earlier one.
            if (AppConstants.chapterModeTypes.values.contains(modelType)) {
                binding.vpPractice.adapter =
                    FenXiPagerAdapter(
                        activity as AppCompatActivity,
                        arrayListOf(
                            ChapterPracticeFragment.create(
                                modelType, 2
                            )
                        )
                    )
                // The tab strip is hidden in these modes by initView, but the mediator still names
                // the lone tab.
                TabLayoutMediator(binding.myQuestionTablayout, binding.vpPractice) { tab, position ->
                    tab.text = chapterTabTitles[position]
                }.attach()
            }
            if (AppConstants.practiceModeTypes.values.contains(modelType)) {
                binding.vpPractice.adapter =
                    FenXiPagerAdapter(
                        activity as AppCompatActivity,
                        arrayListOf(
                            ChapterPracticeFragment.create(
                                modelType, 2
                            )
                        )
                    )
                TabLayoutMediator(binding.myQuestionTablayout, binding.vpPractice) { tab, position ->
                    tab.text = chapterTabTitles[position]
                }.attach()
            }
            // The page order here, from QuestionPracticeFragment with position 1 to position 11,
            // is the order the TabConfigurator tabs are matched to.
            if (AppConstants.yearModeTypes.values.contains(modelType)) {
                // With four pages, a limit of 4 keeps every page created while the user swipes.
                binding.vpPractice.offscreenPageLimit = 4;
                binding.vpPractice.adapter =
                    FenXiPagerAdapter(
                        activity as AppCompatActivity,
                        arrayListOf<Fragment>(
                            QuestionPracticeFragment.create(modelType, 1),
                            ChapterPracticeFragment.create(
                                modelType, 2
                            ),
                            QuestionPracticeFragment.create(modelType, 9),
                            QuestionPracticeFragment.create(modelType, 11),
                        )
                    )


                // Tab text comes from TabConfigurator, given tabTitles, whose four titles line up
                // one to one with the four pages.
                TabLayoutMediator(
                    binding.myQuestionTablayout,
                    binding.vpPractice,
                    TabConfigurator(tabTitles, 0)
                ).attach()
            }
            // Only with bankInfo does the bank-type row get a 12 dp top margin.
            if (bankInfo) {
                val lys = binding.llBankType.layoutParams as LinearLayout.LayoutParams
                lys.topMargin = dpToPixels(12)
            }
            loaded = true
        }
    }
}
