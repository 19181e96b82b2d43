package app.viewmodel

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.CityPhoneBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 *@description 登录相关的协程函数
 */
suspend fun LoginViewModel.loginInternationalCodeCoroutine() = apiService.internationalCode()

/**
 * The block that callers hand to launch; completion stands in for the continuation argument of
 * the suspend-lambda form they are written in and is not used.
 */
class LoginInternationalCodeCoroutine(
    private val viewModel: LoginViewModel,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> BaseResult<ArrayList<CityPhoneBean>> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loginInternationalCodeCoroutine()
}
