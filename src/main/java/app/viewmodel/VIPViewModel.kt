/*
 * Holds the user info that MemberActivation reloads after a successful activation.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.UserInfoBean

class VIPViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfoBean>()
}
