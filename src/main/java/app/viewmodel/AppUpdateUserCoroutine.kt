package app.viewmodel

import com.zaldaren.cpa.network.resp.UpdateUserReq

/**
 * Binder for use case appUpdateUser.
 *
 * @property viewModel target view model.
 * @property request the user update request.
 */
class AppUpdateUserCoroutine(
    private val viewModel: UserModifyViewModel,
    private val request: UpdateUserReq,
) {
    /**
     * The same request instance is sent again each time this binder is invoked.
     */
    suspend operator fun invoke() = viewModel.mService.appUpdateUser(request)
}
