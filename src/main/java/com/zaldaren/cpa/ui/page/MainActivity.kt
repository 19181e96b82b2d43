/*
 * Hosts the app's four main tabs in a ViewPager2 that only the bottom radio group can change, and
 * shows rotating pop-up ads. A stored "uminit" flag in umengHelper controls the SDK setup: it is
 * set to "1" only when the privacy dialog is agreed, and layoutView and loadPopList check it
 * before they do anything. initData runs the version check and then the ad request inside a
 * coroutine, and after that shows the privacy dialog. initLister sends each ad list emitted by the
 * view model to onPopListChanged. That method keeps a rotating index in MMKV across launches.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zaldaren.cpa.App
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.network.QiNiuService
import com.zaldaren.cpa.network.QiNiuWrapper
import com.zaldaren.cpa.ui.dialog.AdvertisingDialog
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.fragments.TabHomeFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.launch
import app.listener.MainTabCheckListener
import app.viewmodel.PopListViewModel
import app.viewmodel.MainBannerClickCoroutine
import app.listeners.ObserverDispatcher
import app.callback.ListenerDispatcher
import app.data.ChapterStore
import app.data.WeChatHelper
import app.data.postToParent
import app.data.AppConstants
import app.ui.binding.RadioPagerBinding
import analysis.ui.FenXiPagerAdapter
import analysis.ui.ActivityClickListener
import adapter.DialogClickListener
import task.ShowTabPostTask
import task.ShowThirdTabTask
import task.ShowTabPostTask as ShowSecondTabTask

class MainActivity : BaseVmActivity<PopListViewModel>() {

    /**
     * Holds the "uminit" flag that layoutView, showPrivacyDialogIfNeeded and loadPopList all read;
     * only the privacy dialog's agree handler writes it, as "1".
     */
    val umengHelper: ChapterStore by lazy { ChapterStore(this, "umeng") }

    // 广告弹窗
    val advertisingDialog: AdvertisingDialog by lazy {
        // Created on first access, so the dismiss call in finish() also creates the dialog if no
        // ad was ever shown.
        AdvertisingDialog(this)
    }
    /**
     * Lazy, so layoutView and the companion's openQuestionBank share one binding instance.
     */
    val viewBinding by lazy { RadioPagerBinding.inflate(layoutInflater) }

    /**
     * Before consent this only returns the root view. After consent it requests the OAID again and
     * rebuilds qiNiuService, but only when no unique device id is stored.
     */
    override fun layoutView(): View {
        //检查友盟是否已初始化
        if (umengHelper.getString("", "uminit") == "1") {
            //本地没有oaid时重新获取
            if (TextUtils.isEmpty(App.AppAccessor.getInstance().uniqueDeviceId)) {
                val app = App.AppAccessor.getInstance()
                UMConfigure.getOaid(
                    app,
                    ListenerDispatcher(app, 1)
                )
                App.qiNiuService = QiNiuService(QiNiuWrapper.sharedWrapper())
            }
        }
        return viewBinding.root
    }

    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 makes the
     * first press always show the toast.
     */
    private var lastBackPressTime: Long = 0
    private lateinit var mMyViewPagerAdapter: FenXiPagerAdapter
    /**
     * Filled in initView in the order home, question bank, curriculum, mine. openQuestionBank
     * depends on index 1 being the question bank fragment.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        this.mMyViewPagerAdapter = FenXiPagerAdapter(this, fragments)
        TabHomeFragment().apply {
            arguments = Bundle()
        }.let {
            fragments.add(it)
        }
        TabQuestionBankFragment().apply {
            arguments = Bundle()
        }.let {
            fragments.add(it)
        }
        CurriculumFragmentNew().apply {
            arguments = Bundle()
        }.let {
            fragments.add(it)
        }
        MineFragment().apply {
            arguments = Bundle()
        }.let {
            fragments.add(it)
        }
        viewBinding.viewPager.apply {
            adapter = mMyViewPagerAdapter
            offscreenPageLimit = 3 // 预加载所有页面
            // Because swiping is off, pages change only through the tab group's checked-change
            // listener.
            isUserInputEnabled = false // 是否允许滑动
        }
        viewBinding.tabGroup.check(R.id.tabHome)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 ms with last 0 shows the toast and stores 10000. A second
        // press at 11500 is only 1500 ms later, so it exits.
        if (currentTime - lastBackPressTime > 2000) {
            showToast(R.string.str_login_exit)
            lastBackPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        //切换到题库页并定位到对应分类
        fun openQuestionBank(activity: MainActivity, name: String) {
            // Does nothing when the question bank tab is already checked. Otherwise it checks that
            // tab and matches name against the key sets of three maps. A name found in several
            // maps runs each matching block, and the last block sets the title and tabs.
            if (activity.viewBinding.tabGroup.checkedRadioButtonId != R.id.tabQuestionbank) {
                activity.viewBinding.tabGroup.check(R.id.tabQuestionbank)
                // A safe cast, so if the fragment at index 1 is a different type the whole block
                // is skipped.
                val fragment = activity.fragments[1] as? TabQuestionBankFragment
                fragment?.apply {
                    if (AppConstants.firstTabNames.keys.contains(name)) {
                        var key = name
                        AppConstants.topBeans[1].sel = 0
                        AppConstants.topBeans[1].sel = 1
                        getViewBinding().tvTitle.text = AppConstants.topBeans[1].name
                        updateTabs("2")
                        // Posted to the root view so the tab task runs later on the UI thread,
                        // after updateTabs has returned.
                        getViewBinding().root.post(ShowTabPostTask(AppConstants.firstTabNames.keys, key, this, 1))
                    }
                    if (AppConstants.secondTabNames.keys.contains(name)) {
                        var key = name
                        getViewBinding().tvTitle.text = AppConstants.topBeans[2].name
                        updateTabs("3")
                        getViewBinding().root.post(ShowSecondTabTask(AppConstants.secondTabNames.keys, key, this, 1))
                    }
                    if (AppConstants.thirdTabNames.keys.contains(name)) {
                        var key = name
                        AppConstants.topBeans[1].apply {
                            sel = 1
                            sel = 0
                        }
                        getViewBinding().tvTitle.text = AppConstants.topBeans[0].name
                        updateTabs("")
                        getViewBinding().root.post(ShowThirdTabTask(this, key))
                    }
                }
            }
        }
    }

    //底部导航切换监听与广告列表监听
    override fun initLister() {
        viewBinding.tabGroup.setOnCheckedChangeListener(MainTabCheckListener(this))
        //监听广告列表
        mViewModel.popListLiveData.observe(this, ObserverDispatcher(7, this::onPopListChanged))
    }

    //未同意隐私协议时弹出隐私弹窗
    private fun showPrivacyDialogIfNeeded() {
        // Runs on every launch until the user agrees, because only the agree handler stores "1".
        if (umengHelper.getString("", "uminit") != "1") {
            val dialog = PrivacyDialog(this)
            val dialogView = dialog.dialogView
            val icon = dialogView.icon
            postToParent(getDp(10), icon)
            //不重复弹出友盟sdk初始化前提是点击初始化隐私协议按钮
            dialogView.agreeButton.setOnClickListener(DialogClickListener(dialog, 1) {
                App.qiNiuService = QiNiuService(QiNiuWrapper.sharedWrapper())
                App.AppAccessor.getInstance().setInitCallback(AppInitCallback(this@MainActivity))
                umengHelper.putString("uminit", "1")
                App.AppAccessor.getInstance().initOneLogin()
                //初始化友盟sdk
                val context = this@MainActivity.applicationContext
                // Stays "" when the package lookup throws NameNotFoundException.
                var channel: String? = ""
                try {
                    channel = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        .metaData.getString("CHANNEL")
                } catch (e: PackageManager.NameNotFoundException) {
                }
                UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
            })
            dialog.show()
        }
    }

    //检查版本，未同意隐私协议时弹出隐私弹窗
    override fun initData() {
        // Any Exception thrown by checkVersion is caught and ignored, so the privacy dialog still
        // gets its chance to show afterwards.
        lifecycleScope.launch {
            try {
                checkVersion {
                    //获取主页广告
                    loadPopList()
                }
            } catch (e: Exception) {
            }
            showPrivacyDialogIfNeeded()
        }
    }

    override fun onDestroy() {
        Log.e("onDestroy", "onDestroy onDestroy")
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Dismissed after super.finish() so the ad dialog does not stay attached to a finishing
        // activity.
        advertisingDialog.dismiss()
        Log.e("onDestroy", "onDestroy finish")
    }

    //友盟已初始化时获取主页广告
    private fun loadPopList() {
        // Before consent the ad request is skipped, so no ad list arrives in that run.
        if (umengHelper.getString("", "uminit") == "1") {
            mViewModel.getPopList()
        }
    }

    //轮流展示广告列表中的广告
    private fun onPopListChanged(list: List<PopListBean>) {
        // An empty list changes nothing, including the stored index. Example with 3 ads: a stored
        // 2 shows list[2] and stores 3. Next time, 3 >= 3 shows list[0] and stores 0.
        if (list.isNotEmpty()) {
            // On first use the key is absent, so decodeInt returns 0 and the rotation starts at
            // the first ad.
            val index = MMKV.mmkvWithID("popIndex").decodeInt("popIndex")

            val bean = if (index >= list.size) {
                list[0]
            } else {
                list[index]
            }

            val weChatHelper = WeChatHelper(this)

            // The dialog is shown below without waiting for this image load to finish.
            Glide.with(this).load(bean.imageUrl).listener(MainGlideRequestListener(this))
                .into(advertisingDialog.dialogView.imageView)
            // Only an ad with a non-empty url opens BaseWebActivity and reports the click.
            // Otherwise the click is handled by ActivityClickListener with the WeChat helper.
            if (!TextUtils.isEmpty(bean.url)) {
                advertisingDialog.dialogView.apply {
                    setOnClickListener {
                        // The ad opens in the web page and its click is reported, as on the home tab.
                        advertisingDialog.dismiss()
                        startActivity(Intent(this@MainActivity, BaseWebActivity::class.java).apply {
                            putExtra("url", bean.url)
                            putExtra("title", bean.title)
                            putExtra("ButtonText", bean.buttonCopywriting)
                            putExtra("id", bean.id)
                        })
                        mViewModel.launch(MainBannerClickCoroutine(mViewModel, bean.id, 1), mViewModel.messageLiveData, false)
                    }
                }
            } else {
                advertisingDialog.dialogView.apply {
                    setOnClickListener(ActivityClickListener(weChatHelper, 17))
                }
            }
            advertisingDialog.show()
            // 检查索引是否有效
            if (index >= list.size) { //重新开始
                MMKV.mmkvWithID("popIndex").encode("popIndex", 0) // 重置索引
            } else { //继续展示下一个
                MMKV.mmkvWithID("popIndex").encode("popIndex", index + 1)
            }
        }
    }
}
