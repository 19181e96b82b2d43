/*
 * Holds the LiveData that login-related calls write to and starts each request through the base
 * class's launch, passing it the LiveData meant to receive the outcome. The Retrofit service is
 * created lazily on first access, so phoneLogin and VerificationCodeRequester reuse one instance
 * per view model.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.CityPhoneBean
import com.zaldaren.cpa.bean.LoginBean
import com.zaldaren.cpa.bean.UserInfoBean
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.RetrofitManager
import com.zaldaren.cpa.network.resp.RegisterResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.zaldaren.cpa.network.req.RegisterBean

class LoginViewModel : BaseViewModel() {
    val phoneLoginLiveData = MutableLiveData<LoginBean>()
    val codeLoginLiveData = MutableLiveData<LoginBean>()
    val userInfoLiveData = MutableLiveData<UserInfoBean>()
    val apiService: ApiService by lazy {
        RetrofitManager.getInstance().create()
    }
    val registerLiveData = MutableLiveData<RegisterResponse>()
    val cityPhoneListLiveData = MutableLiveData<ArrayList<CityPhoneBean>>()
    val registerResult = MutableLiveData<Any>()

    /**
     * Passes false as the third argument where phoneLogin passes true; loginGuideInfo omits it and
     * so takes launch's default.
     */
    fun requestUserInfo() = launch({ loginGetUserInfoCoroutine() }, userInfoLiveData, false)

    fun loginGuideInfo(registerBean: RegisterBean) =
        launch({ loginGuideInfoCoroutine(registerBean) }, registerLiveData)

    /**
     * Forwards unchanged to phoneLogin.
     */
    fun login(phone: String, captcha: String) = phoneLogin(phone, captcha)

    fun phoneLogin(phone: String, captcha: String) {
        // Values are inserted as they are, without escaping: phone 138 and captcha 42 give
        // {"phone":"138","captcha":"42"}.
        val jsonData = "{\"phone\":\"$phone\",\"captcha\":\"$captcha\"}"
        val body = jsonData.toRequestBody("application/json".toMediaType())
        launch({
            apiService.userLogin(body)
        }, phoneLoginLiveData, true)
    }
}
