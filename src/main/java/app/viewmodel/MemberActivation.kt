package app.viewmodel

import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Any response code other than 200 is reported to the user as an already-used activation code.
 */
suspend fun MemberActivation(viewModel: VIPViewModel, req: RequestBody) {
    val result = viewModel.mService.activateMember(req)
    if (result.code != 200) {
        ToastUtils.showShort("激活码已被使用")
    } else {
        // Reload the user info on the main thread once the code is accepted
        withContext(Dispatchers.Main) {
            // The user info refresh is pushed to userInfoLiveData once activation returns 200.
            viewModel.launch({ viewModel.mService.getUserInfo() }, viewModel.userInfoLiveData,true)
        }
    }
}

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class MemberActivation(
    private val viewModel: VIPViewModel,
    private val req: RequestBody,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { MemberActivation(viewModel, req) }
}
