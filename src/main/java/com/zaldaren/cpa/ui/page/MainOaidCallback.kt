/*
 * Receives the device OAID and sends an activation request carrying it through the main activity's
 * view model, with errors routed to errorLiveData.
 */
package com.zaldaren.cpa.ui.page

import app.viewmodel.ActivateRequester
import com.zaldaren.cpa.bean.ActivateReq

class MainOaidCallback(private val activity: MainActivity) : Function1<String, Unit> {

    override fun invoke(oaid: String) {
        val viewModel = activity.mViewModel
        val req = ActivateReq()
        req.oaid = oaid
        viewModel.launch(ActivateRequester(viewModel, req, null), viewModel.errorLiveData, false)
    }
}
