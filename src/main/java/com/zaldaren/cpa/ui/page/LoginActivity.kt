/*
 * Runs the phone-number login screen: initView builds a theme for the one-tap login SDK and
 * requests a token, and initLister wires LoginViewModel observers and the click, text and span
 * listeners onto LoginActivityView. Two text watchers set phoneComplete and codeComplete, and
 * updateLoginButtonStyle recolors the login button from both flags. A login result goes through
 * handleLoginResult, which stores the user id and token, records isNewUser and requests user info.
 * The user-info observer then saves the profile and finishes only when isNewUser is 0. loginDialog
 * is lateinit and assigned in initView, so initLister throws if it runs first.
 */
package com.zaldaren.cpa.ui.page

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback as DismissCallback
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.base.PageLambdaObserver
import com.zaldaren.cpa.bean.CityPhoneBean
import com.zaldaren.cpa.bean.GuideBean
import com.zaldaren.cpa.bean.LoginBean
import com.zaldaren.cpa.ui.custom.NewRegisterMaterialsView
import com.zaldaren.cpa.ui.dialog.CityPhoneCodeDlg
import com.zaldaren.cpa.ui.dialog.LoginDialog
import com.zaldaren.cpa.ui.view.LoginActivityView
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.R
import app.listener.LoginClickListener
import app.listener.LoginClickListener2
import app.listener.UserAgreementSpan
import app.listener.PrivacyPolicySpan
import listener.RegisterObserver
import com.zaldaren.cpa.base.ActivityResultObserver
import app.viewmodel.OnePassLoginListener
import app.viewmodel.LoginViewModel
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2
import app.dialog.DispatchClickListener
import app.data.WeChatHelper as PresenterImpl
import app.data.dpToPixels as dp2px
import util.ViewBindings.getUserInfo as loadUserInfo
import util.ViewBindings.saveUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class LoginActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun isTouchOutside(editText: EditText, ev: MotionEvent): Boolean {
            val location = intArrayOf(0, 0)
            editText.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            val viewHeight = editText.height
            val viewWidth = editText.width
            return !(ev.rawX > x && ev.rawX < x + viewWidth && ev.rawY > y && ev.rawY < y + viewHeight)
        }
    }

    //发送验证码是否可以点击
    var resendEnabled = true

    var checkAgreed = false

    val loginView by lazy { LoginActivityView(this) }

    val viewModel: LoginViewModel by viewModels()
    val presenter: PresenterImpl by lazy { PresenterImpl(this) }

    /**
     * Written by CityPickListener when a country code is picked from the dialog.
     */
    var selectedCityPhone: CityPhoneBean? = null

    lateinit var loginDialog: LoginDialog

    var phoneComplete = false

    var codeComplete = false

    /**
     * Copied from LoginBean.isNew in handleLoginResult; the user-info observer finishes the
     * activity only while this equals 0, so the screen stays open when RegisterActivity is started
     * for a new user.
     */
    var isNewUser = DEFAULT_FLAG


    val juniorImageUrl = "https://static.example/h5x/chuji.png"

    val seniorImageUrl = "https://static.example/h5x/gaoji.png"


    val guideBean = GuideBean()


    /**
     * On each ACTION_DOWN the keyboard is hidden and focus cleared, unless an EditText has focus
     * and the touch lands inside the phone field or the code field; the event is always passed on
     * to super afterwards, so taps still reach their views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            // 点击在输入框以外时收起键盘
            if (!(view is EditText && (!isTouchOutside(loginView.phoneLoginText, ev) ||
                        !isTouchOutside(loginView.verificationCode, ev)))
            ) {
                KeyboardUtils.hideSoftInput(window)
                currentFocus?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }



    /**
     * Depends on both completion flags, so each text watcher calls it after updating its own flag.
     */
    fun updateLoginButtonStyle() {
        if (phoneComplete && codeComplete) {
            loginView.loginButton.background = ResourcesCompat.getDrawable(resources, R.drawable.button_bg_blue_16, resources.newTheme())
            loginView.loginButton.setTextColor(getColor(R.color.white))
        } else {
            loginView.loginButton.background = ResourcesCompat.getDrawable(resources, R.drawable.button_bg_gray_round_16, resources.newTheme())
            loginView.loginButton.setTextColor(getColor(R.color.text_gray))
        }
    }

    override fun initLister() {
        viewModel.phoneLoginLiveData.observe(this, ActivityResultObserver(this, 2))
        viewModel.codeLoginLiveData.observe(
            this, app.listener.ActivityResultObserver(
                this, 2
            )
        )
        viewModel.registerLiveData.observe(
            this, RegisterObserver(this, 1)
        )
        // The country codes from the server open the picker; a picked code goes to CityPickListener.
        viewModel.cityPhoneListLiveData.observe(this) { list ->
            val dlg = CityPhoneCodeDlg(this, list)
            dlg.mBottomItemClick = CityPickListener(this, dlg)
            // A fresh PopupInfo replaces the dialog's own, carrying a callback whose onDismiss
            // does nothing.
            dlg.popupInfo = PopupInfo().apply { xPopupCallback = DismissListener() }
            dlg.show()
        }
        viewModel.registerResult.observe(this) {
            val materialsView = NewRegisterMaterialsView(this)
            materialsView.skip.setOnClickListener(LoginClickListener(this, 2))
            materialsView.button.setOnClickListener(LoginClickListener2(this, 1))
            // A basics value of 1 or 2 loads the junior image and 3 or 4 the senior one; any other
            // value loads no image.
            when (guideBean.basics) {
                "1", "2" -> Glide.with(this).load(juniorImageUrl).into(materialsView.image)
                "3", "4" -> Glide.with(this).load(seniorImageUrl).into(materialsView.image)
            }
            NewRegisterMaterialsCountDownTimer(materialsView).start()
            // Replaces the whole content view, so loginView is no longer on screen once
            // registerResult emits.
            setContentView(materialsView)
        }
        viewModel.userInfoLiveData.observe(this) { bean ->
            val userInfo = loadUserInfo()
            // Only these six fields are overwritten; the rest of the stored record keeps what
            // loadUserInfo returned.
            userInfo.userId = bean.userId
            userInfo.nickName = bean.nickName
            userInfo.avatar = bean.avatar
            userInfo.isMember = bean.isMember
            userInfo.days = bean.days
            userInfo.expireTime = bean.expireTime
            saveUserInfo(userInfo)
            if (isNewUser == 0) {
                finish()
            }
        }

        loginView.phoneLoginText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For +86 the number must be exactly 11 characters, a 1 followed by ten digits;
                // e.g. 13812345678 marks the phone complete and turns the request-code button
                // blue. An 11-character entry that fails the pattern leaves phoneComplete and the
                // button colors as they were.
                if (loginView.countryCode.code.text.toString().trim() == "+86") {
                    if (s != null && s.length == 11) {
                        if (s.isNotEmpty()) {
                            if (Pattern.matches("^[1]\\d{10}$", s)) {
                                phoneComplete = true
                                loginView.requestCode.setTextColor(getColor(R.color.white))
                                loginView.requestCode.setBackgroundResource(R.drawable.button_bg_blue_16)
                            }
                        }
                    } else {
                        phoneComplete = false
                        loginView.requestCode.setTextColor(getColor(R.color.text_gray))
                        loginView.requestCode.setBackgroundResource(R.drawable.button_bg_gray_round_16)
                    }
                } else {
                    // For any other code, any non-empty entry counts as complete, while the
                    // request-code button is styled active even for an empty field. This text is
                    // checked only when the number changes, not when the code does.
                    phoneComplete = !s.isNullOrEmpty()
                    loginView.requestCode.setTextColor(getColor(R.color.white))
                    loginView.requestCode.setBackgroundResource(R.drawable.button_bg_blue_16)
                }

                updateLoginButtonStyle()
            }
        })

        loginView.requestCode.setOnClickListener(LoginClickListener(this, 1))
        loginView.verificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only exactly six characters count; five or seven both clear the flag.
                codeComplete = s != null && s.length == 6
                updateLoginButtonStyle()
            }
        })


        // Reads loginDialog, which initView assigns.
        loginDialog.dialogView.button.setOnClickListener(LoginClickListener2(this, 0))
        loginView.loginButton.setOnClickListener(ClickDispatcher(this, 0x10))
        loginView.skip.setOnClickListener(DispatchClickListener(this, 0x14))
        loginView.checkImage.setOnClickListener(ClickDispatcher2(this, 0x15))
        loginView.countryCode.setOnClickListener(LoginClickListener(this, 0))

        // Each clickable span runs from the index where its bracketed title is found in the
        // resource text to that index plus the title's length.
        val agreement = resources.getText(R.string.login_check_text)
        val spanString = SpannableStringBuilder()
        spanString.append(agreement)
        var start = agreement.indexOf("《用户协议》")
        val end = start + "《用户协议》".length
        spanString.setSpan(UserAgreementSpan(this@LoginActivity), start, end, 0)

        start = agreement.indexOf("《隐私政策》")
        val end2 = start + "《隐私政策》".length
        spanString.setSpan(PrivacyPolicySpan(this@LoginActivity), start, end2, 0)
        // LinkMovementMethod lets the spans in checkText receive clicks.
        loginView.checkText.setMovementMethod(LinkMovementMethod.getInstance())
        loginView.checkText.setText(spanString, TextView.BufferType.SPANNABLE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loginDialog = LoginDialog(this)

        // Resource ids as strings, sizes and offsets are passed positionally; the privacy text is
        // assembled from a prefix, connector words and two titled links.
        val config = OneLoginThemeConfig.Builder()
            .setLogoImgView("2131231184", 144, 144, false, 100, 0, 0)
            .setLogBtnLayout("2131230913", "2131230921", 268, 40, 324, 0, 0)
            .setAuthBGImgPath("2131231185")
            .setSloganView(R.color.text_gray, 10, 386, 0, 0) // 设置标语的相关配置
            .setPrivacyClauseTextStrings(
                "请阅读并同意",
                "",
                "",
                "",
                "和",
                "《用户协议》", "https://web.example/h5x/userAgreement.html", "",
                "以及",
                "《隐私协议》", "https://web.example/h5x/privacy.html", ""
            )
            .setPrivacyClauseView(R.color.text_gray, R.color.c_5478FF, 12)
            // 设置授权页面隐私的checkBox相关配置
            .setPrivacyCheckBox(
                "2131689597",
                "2131689574",
                false,
                dp2px(5),
                dp2px(5)
            )
            .build()


        // The token request's result is delivered to OnePassLoginListener, which is given the view
        // model.
        OneLoginHelper.with().requestToken(config,OnePassLoginListener(viewModel))

    }

    fun handleLoginResult(result: LoginBean) {
        // The user id string is stored under "userId" and is also used as the key under which
        // result.inside is saved.
        SPUtils.getInstance().put("userId", result.userId.toString())
        SPUtils.getInstance().put(
            result.userId.toString(),
            result.inside
        )
        val token = result.token
        MMKV.mmkvWithID("base").encode("token", token)
        isNewUser = result.isNew
        // User info is requested for both new and returning users, before RegisterActivity is
        // started; the user-info observer later decides whether to finish.
        viewModel.requestUserInfo()
        if (result.isNew == 1) {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }


    override fun layoutView(): View {
        // Clears the "user" entry in the "base" store each time the content view is requested,
        // then returns loginView, which is created on first access.
        MMKV.mmkvWithID("base").encode("user", "")
        return loginView
    }



    /**
     * Shows the chosen code with a leading plus sign, e.g. internationalCode 44 becomes "+44". It
     * keeps the bean in selectedCityPhone and dismisses the picker it was built with.
     */
    class CityPickListener(
        private val activity: LoginActivity,

        private val dlg: CityPhoneCodeDlg

    ) : CityPhoneCodeDlg.OnCityItemClickListener {
        override fun onItemClick(view: View, cityPhoneBean: CityPhoneBean) {
            activity.loginView.countryCode.code.text = "+" + cityPhoneBean.internationalCode
            activity.selectedCityPhone = cityPhoneBean
            dlg.dismiss()
        }
    }


    class DismissListener : DismissCallback() {
        override fun onDismiss(popupView: BasePopupView) {}
    }


    /**
     * Back opens MainActivity and finishes this screen instead of returning to the previous one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // 验证码重发倒计时，每秒在主线程刷新一次按钮文字
    suspend fun countdown() {
        // Each of the 60 iterations shows 60 minus its index, so the label runs from "60s" down to
        // "1s". Only the text updates switch to the main dispatcher; the one-second blocking sleep
        // runs on the caller's context.
        repeat(60) {
            withContext(Dispatchers.Main) {
                loginView.requestCode.text = "${60 - it}s"
            }
            SystemClock.sleep(1000)
        }
        // After the last second the button shows the reacquire string in the accent color, and
        // resendEnabled is set back to true.
        withContext(Dispatchers.Main) {
            loginView.requestCode.text = getString(R.string.reacquire)
            loginView.requestCode.setTextColor(getColor(R.color.c_5478FF))
            resendEnabled = true
        }
    }

}
