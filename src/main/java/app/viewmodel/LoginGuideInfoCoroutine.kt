/*
 * Sends the register bean to the service's guide-info request and returns its result.
 */
package app.viewmodel

import com.zaldaren.cpa.network.req.RegisterBean

suspend fun LoginViewModel.loginGuideInfoCoroutine(registerBean: RegisterBean) = mService.guideInfo(registerBean)
