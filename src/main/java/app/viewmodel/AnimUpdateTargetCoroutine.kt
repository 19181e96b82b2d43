/*
 * Sends the update-target request through the view model's service and returns its result.
 */
package app.viewmodel

import com.zaldaren.cpa.network.req.UpdateTargetReq

suspend fun AnimViewModel.animUpdateTargetCoroutine(updateTargetBean: UpdateTargetReq) =
    mService.updateTarget(updateTargetBean)
