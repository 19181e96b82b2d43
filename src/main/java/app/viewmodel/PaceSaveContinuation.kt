/*
 * Wraps the three pace values in a PaceSaveReq2 and returns the service response unchanged.
 */
package app.viewmodel

import com.zaldaren.cpa.network.req.PaceSaveReq2

suspend fun StenographyCardViewModel.paceSave(
    paceKey: String,
    paceCount: Int,
    paceTime: Int
) = mService.paceSave(PaceSaveReq2(paceKey, paceCount, paceTime))
