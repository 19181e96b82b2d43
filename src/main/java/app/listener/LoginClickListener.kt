/*
 * Routes the login page's clicks by type. Type 0 asks the view model for the international
 * dialling-code list. Type 1 requests an SMS verification code and starts the resend countdown.
 * Any other value opens the main page and closes the login page.
 */
package app.listener

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.MainActivity
import app.viewmodel.LoginInternationalCodeCoroutine
import app.viewmodel.VerificationCodeRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginClickListener(private val activity: LoginActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> { //获取国际区号列表
                with(activity) {
                    val vm = viewModel
                    vm.launch(
                        LoginInternationalCodeCoroutine(vm, null),
                        vm.cityPhoneListLiveData)
                }
            }

            1 -> { //获取验证码的点击事件
                with(activity) {
                    // The flag is cleared before the request, so further taps do nothing until
                    // something sets resendEnabled back to true.
                    if (resendEnabled) {// 防重复发送
                        resendEnabled = false
                        var tel = loginView.phoneLoginText.text.toString()
                        // A selected code other than 86 is prefixed to the number and marked with
                        // "1": code 852 and 12345678 give 85212345678 with "1". No selection, or
                        // code 86, leaves the number as typed with an empty string.
                        val internationalCode =
                            if (selectedCityPhone != null && "86" != selectedCityPhone?.internationalCode) {
                                tel = selectedCityPhone!!.internationalCode + tel
                                "1"
                            } else {
                                ""
                            }
                        with(viewModel) {
                            viewModelScope.launch(block = VerificationCodeRequester(tel, internationalCode, this@with, null))
                        }
                        loginView.requestCode.setTextColor(activity.getColor(R.color.text_gray))
                        // 启动新的协程
                        lifecycleScope.launch(Dispatchers.IO) { countdown() }
                    }
                }
            }

            else -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
