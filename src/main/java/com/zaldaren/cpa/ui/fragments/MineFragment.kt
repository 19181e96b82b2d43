/*
 * Builds the "Mine" tab: a user header, a practice-summary card, a version entry and several menu
 * rows, all inside a MineFragmentViewNew that onCreateView returns. The header is filled from a
 * JSON user record kept in MMKV. The card and version row are filled by observers on a
 * SettingViewModel that initLister registers. onResume reloads the header. When signed in, it asks
 * for fresh practice data and sets card3's visibility from the host activity's version check. When
 * signed out, it resets the card to zeros. A separate observer on the base MineViewModel either
 * opens the first pop-list item's web page or calls shareHelper.addTutor.
 */
package com.zaldaren.cpa.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dialog.DialogButtonListener
import app.data.WeChatHelper
import app.listeners.MineClickListener
import app.listeners.MineClickListener2
import app.listeners.MineMenuClickListener
import listeners.MultipleNextClickListener
import app.listeners.TaggedObserver
import app.viewmodel.MineViewModel as LazyLiveDataViewModel
import app.viewmodel.SettingPracticeCoroutine
import app.viewmodel.SettingViewModel
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import util.ViewBindings as SubjectiveTabSelectListener
import util.installIntent as getUpdateIntent
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.base.compareVersion
import com.zaldaren.cpa.base.PageLambdaObserver
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.bean.ThyLoginBean
import com.zaldaren.cpa.bean.UserInfoBean
import com.zaldaren.cpa.bean.VersionBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.Density
import com.zaldaren.cpa.network.resp.PracticeBean
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.FullWebViewActivity
import com.zaldaren.cpa.ui.view.MineFragmentViewNew
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.ui.page.CommitClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The base class supplies mViewModel as a MineViewModel, imported under the alias
 * LazyLiveDataViewModel. A second, SettingViewModel, is added below.
 */
class MineFragment : BaseVmFragment<LazyLiveDataViewModel>() {

    override fun layoutId(): Int {
        return 0
    }

    /**
     * Scoped to this fragment; it carries versionLiveData and practiceLiveData, which initLister
     * observes.
     */
    val viewModel by viewModels<SettingViewModel>()
    /**
     * Only the version observer reads this flag, and it sets it back to false; nothing in this
     * class sets it to true.
     */
    var versionClicked = false
    /**
     * onResume resets this to 0 when the user is signed out.
     */
    var selectedIndex = DEFAULT_INDEX
    /**
     * Passed to SettingPracticeCoroutine on every practice-data request, both in initLister and in
     * onResume.
     */
    var subjectId = 1014
    /**
     * Written to the card title on each signed-in resume; restored to this default when signed
     * out.
     */
    var progressTitle = "会计-练习总结"

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * A null or empty token opens the bare page; otherwise the token is appended as a query
         * parameter.
         */
        fun openKtEducationWeb(mineFragment: MineFragment, token: String?) {
            val intent = Intent(mineFragment.requireContext(), FullWebViewActivity::class.java)
            intent.putExtra("title", "示例学堂")
            intent.putExtra("extDlg", 1)
            if (TextUtils.isEmpty(token)) {
                intent.putExtra("url", "https://learn.example/")
            } else {
                intent.putExtra("url", "https://learn.example/#/?token=${token}")
            }
            mineFragment.startActivity(intent)
        }
    }

    /**
     * A missing or empty "user" entry in the "base" MMKV store yields a placeholder bean with an
     * empty userId. That bean takes the signed-out branch below.
     */
    private fun loadUserInfo() {
        val json = MMKV.mmkvWithID("base").decodeString("user")
        val user = if (json.isNullOrEmpty()) {
            UserInfoBean("", "", "", false, 0, "")
        } else {
            Gson().fromJson(json, UserInfoBean::class.java) as UserInfoBean
        }
        // A non-empty userId counts as signed in. If the avatar URL is empty, nothing is loaded,
        // so the previous image stays.
        if (user.userId.length > 0) {
            if (user.avatar.isNotEmpty()) Glide.with(this).load(user.avatar).into(mineView.avatarView.avatar)
            mineView.avatarView.nickName.text = user.nickName
        } else {
            mineView.avatarView.nickName.text = "注册/登录"
            Glide.with(this).load(R.drawable.avatar_test).into(mineView.avatarView.avatar)
        }
    }

    /**
     * Both outcomes open the page; a failure passes "", so the page opens without a token.
     */
    class TokenCallback(private val mineFragment: MineFragment) : MyHttpCallBack<ThyLoginBean> {
        override fun onSuccess(data: ThyLoginBean, msg: String) {
            openKtEducationWeb(mineFragment, data.token)
        }

        override fun onFail(errorMessage: String) {
            // An empty string takes the no-token URL branch in openKtEducationWeb.
            openKtEducationWeb(mineFragment, "")
        }
    }

    /**
     * Built on first access. requireContext throws if the fragment isn't attached yet, and every
     * later access reuses the same view instance.
     */
    val mineView by lazy {
        MineFragmentViewNew(requireContext())
    }

    /**
     * Used only by the pop-list observer; the share button gets its own WeChatHelper below.
     */
    private val shareHelper by lazy {
        WeChatHelper(requireContext())
    }

    override fun initData() {

        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val todayStr = simpleDateFormat.format(Date())

        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val lastDay = calendar.getActualMaximum(Calendar.DATE)

        val calendarList = arrayListOf<Density>()

        for (day in 1..lastDay) {
            val _month = String.format("%02d", currentMonth)
            val _day = String.format("%02d", day)
            val dayStr = currentYear.toString() + _month + _day
            val density = Density(dayStr, 0L)
            if (todayStr == dayStr) density.today = 1
            calendarList.add(density)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initLister() {

        // The same listener classes are reused with different integer codes, so the code is what
        // tells one row's action from another's.
        mineView.progressCard.text6.setOnClickListener(MineClickListener(this, DEFAULT_INDEX))

        mineView.card3.setOnClickListener(MineClickListener(this, 1))
        mineView.card1.setOnClickListener(MineClickListener2(this, 1))

        // Only the first list item is used. An empty list, or a first item with an empty URL,
        // falls back to shareHelper.addTutor. The unchecked cast throws if the emitted value isn't
        // a list.
        mViewModel.liveDataLazy.value.observe(viewLifecycleOwner, PageLambdaObserver(2) { resp ->
            val result = resp as ArrayList<PopListBean>

            if (result.isEmpty()) {
                shareHelper.addTutor()
            } else {
                val dataBean: PopListBean = result[0]
                val url = dataBean.url
                if (!TextUtils.isEmpty(url)) {
                    val baseIntent = Intent(context, BaseWebActivity::class.java)
                    baseIntent.putExtra("url", url)
                    baseIntent.putExtra("title", dataBean.title)
                    baseIntent.putExtra("ButtonText", dataBean.buttonCopywriting)
                    baseIntent.putExtra("id", dataBean.id)
                    startActivity(baseIntent)
                } else shareHelper.addTutor()

            }
        })

        mineView.card2.setOnClickListener(MineMenuClickListener(this, 2))

        mineView.progressCard.title.setOnClickListener(MultipleNextClickListener(this, 1))
        mineView.progressCard.imageDrop.setOnClickListener(MineClickListener(this, 2))
        mineView.avatarView.setOnClickListener(MineClickListener2(this, 2))
        mineView.avatarView.nickName.setOnClickListener(ClickDispatcher2(this, 7))
        mineView.setting.setOnClickListener(MineMenuClickListener(this, 3))
        mineView.version.setOnClickListener(MineClickListener2(this, DEFAULT_INDEX))

        // Handles an emission in one of two ways, chosen by versionClicked.
        viewModel.versionLiveData.observe(viewLifecycleOwner, PageLambdaObserver(1) {
            val item = it as VersionBean
            // Dots are stripped and the digits are read as one integer, so "1.3.8" becomes 138; only
            // the rating check below reads it. A name with any non-digit character besides '.'
            // makes toInt() throw.
            val onlineVersionId = item.versionName.filter { c -> c != '.' }.toInt()
            // The installed version is fixed here as "1.3.8". It must match the version shown in
            // the toasts below.
            val usedVersion = "1.3.8"


            if (versionClicked) {
                // Cleared before acting, so later emissions take the passive branch.
                versionClicked = false

                if (onlineVersionId == 100) ToastUtils.showShort("觉得好用的话，请去应用市场给个评价！")
                else startActivity(getUpdateIntent())

            } else {
                // In the passive branch the current-version toast always shows. The update intent
                // is started only when compareVersion reports a negative result and
                // getUpdateIntent returns non-null.
                when {
                    (compareVersion(usedVersion, item.versionName) < 0) -> {

                        if (getUpdateIntent() == null) {
                            ToastUtils.showShort("当前版本为1.3.8")
                        } else {
                            ToastUtils.showShort("当前版本为1.3.8")
                            startActivity(getUpdateIntent())
                        }

                    }

                    else -> ToastUtils.showShort("当前版本为1.3.8")
                }
            }


        })

        mineView.encourage.setOnClickListener(MineMenuClickListener(this, DEFAULT_INDEX))

        mineView.help.setOnClickListener(MultipleNextClickListener(this, DEFAULT_INDEX))

        // A second WeChatHelper, separate from shareHelper, used only by the share button.
        val getDayListener = WeChatHelper(requireContext())

        mineView.shareToFriend.setOnClickListener(ClickDispatcher(getDayListener, 5))

        // Built once per initLister call. Tapping cleanCache shows it through
        // DialogButtonListener, and its confirm button goes to CommitClickListener with code 3.
        val baseDialog = BaseDialog(requireContext())
        baseDialog.dialogView.apply {
            title.text = "是否清理缓存"
            content.text = "请确认是否清理缓存，一旦清理无法恢复"
            confirm.setOnClickListener(CommitClickListener(baseDialog, 3, this@MineFragment))
        }
        mineView.cleanCache.setOnClickListener(DialogButtonListener(baseDialog, 1))

        mineView.minedown.setOnClickListener(MineMenuClickListener(this, 1))

        // Missing per-type counts and accuracies fall back to DEFAULT_INDEX (0), shown as "0" or
        // "0%".
        viewModel.practiceLiveData.observe(viewLifecycleOwner, TaggedObserver(2) {

            val bean: PracticeBean = it as PracticeBean

            with(mineView.progressCard) {

                iText1.text = bean.qnumber.toString()
                iText2.text = bean.trueNum.toString()
                iText3.text = "${bean.accuracy}%"
                iText5.text = "${bean.percent}/${bean.total}"
                // The bar's scale comes from total and its fill from percent: percent 30 and total
                // 120 show "30/120" with the bar a quarter full.
                progress.max = bean.total
                progress.progress = bean.percent

                if (bean.singleQnumber == null) {
                    progressCardItem1.text2.text = DEFAULT_INDEX.toString()
                } else {
                    progressCardItem1.text2.text = bean.singleQnumber.toString()
                }

                if (bean.singleAccuracy == null) {
                    progressCardItem2.text2.text = "${DEFAULT_INDEX}%"
                } else {
                    progressCardItem2.text2.text = "${bean.singleAccuracy}%"
                }

                if (bean.multipleQnumber == null) {
                    progressCardItem3.text2.text = DEFAULT_INDEX.toString()
                } else {
                    progressCardItem3.text2.text = bean.multipleQnumber.toString()
                }

                if (bean.multipleAccuracy == null) {
                    progressCardItem4.text2.text = "${DEFAULT_INDEX}%"
                } else {
                    progressCardItem4.text2.text = "${bean.multipleAccuracy}%"
                }

            }
        })

        // Launched after the observer is registered, so the result reaches the card.
        viewModel.launch(SettingPracticeCoroutine(viewModel, subjectId), viewModel.practiceLiveData)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are unused; the lazily built view is returned each time.
        return mineView
    }

    override fun initView(rootView: View) {
        // Fills the header once here; onResume repeats it so sign-in changes show up on return.
        loadUserInfo()
    }

    override fun onResume() {
        super.onResume()
        loadUserInfo()

        // Chooses between refreshing practice data and clearing the card to zeros.
        if (SubjectiveTabSelectListener.isLoggedIn()) {

            viewModel.launch(SettingPracticeCoroutine(viewModel, subjectId), viewModel.practiceLiveData)
            mineView.progressCard.title.text = progressTitle

            (activity as? BaseVmActivity<*>)?.checkVersion({
                mineView.card3.visibility = View.VISIBLE
            }, {
                mineView.card3.visibility = View.GONE
            })
        } else { // 没登陆，重置数据
            // Sets the same zero values the practice observer uses for missing fields. max = 100
            // with progress 0 shows an empty bar.
            mineView.progressCard.iText1.text = "0"
            mineView.progressCard.iText2.text = "0"
            mineView.progressCard.iText3.text = "0%"
            mineView.progressCard.iText5.text = "0/0"
            mineView.progressCard.progress.max = 100
            mineView.progressCard.progress.progress = 0
            // Restores the default title and index, so the next sign-in starts from the default
            // subject view.
            selectedIndex = 0
            progressTitle = "会计-练习总结"
            mineView.progressCard.title.text = progressTitle
            mineView.card3.visibility = View.GONE

            mineView.progressCard.progressCardItem1.text2.text = 0.toString()
            mineView.progressCard.progressCardItem2.text2.text = "0%"
            mineView.progressCard.progressCardItem3.text2.text = 0.toString()
            mineView.progressCard.progressCardItem4.text2.text = "0%"
        }
    }
}
