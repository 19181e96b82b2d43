/*
 * Edits the user profile; both the direct update and the avatar upload's follow-up request target
 * userLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaren.cpa.network.resp.UpdateUserReq
import java.io.File
import kotlinx.coroutines.launch

/**
 * ViewModel for modifying the user.
 */
class UserModifyViewModel : BaseViewModel() {

    val userLiveData = MutableLiveData<Any>()

    fun fetchUpdateUser(req: UpdateUserReq) = launch({ AppUpdateUserCoroutine(this@UserModifyViewModel, req)() }, userLiveData)

    fun uploadAvatar(file: File) {
        // Started straight in viewModelScope; invoke returns Unit, so only its success callback
        // reaches userLiveData.
        viewModelScope.launch { AvatarUploadCoroutine(this@UserModifyViewModel, file)() }
    }
}
