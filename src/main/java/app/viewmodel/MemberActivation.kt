package app.viewmodel

import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * Any response code other than 200 is reported to the user as an already-used activation code.
 */
suspend fun MemberActivation(viewModel: VIPViewModel, req: RequestBody) {
    val result = viewModel.mService.activateMember(req)
    if (result.code != 200) {
        ToastUtils.a("激活码已被使用")
    } else {
        // Reload the user info on the main thread once the code is accepted
        withContext(Dispatchers.Main) {
            // The user info refresh is pushed to userInfoLiveData once activation returns 200.
            viewModel.launch({ viewModel.mService.getUserInfo() }, viewModel.userInfoLiveData,true)
        }
    }
}
