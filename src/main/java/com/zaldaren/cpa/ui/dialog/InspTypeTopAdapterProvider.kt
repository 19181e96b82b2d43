/*
 * Wraps a list and a dialog as a no-argument function that builds a new InspTypeTopAdapter on each
 * invoke.
 */
package com.zaldaren.cpa.ui.dialog

import com.zaldaren.cpa.bean.TopBean

class InspTypeTopAdapterProvider(
    val list: ArrayList<TopBean>,
    val dlg: InspTypeTopDlg) :
    Function0<InspTypeTopAdapter> {
    override fun invoke(): InspTypeTopAdapter {
        return InspTypeTopAdapter(list, dlg)
    }
}
