package app.listener

import android.content.Context
import com.zaldaren.cpa.ui.dialog.ZwBottomDlg
import com.lxj.xpopup.core.BasePopupView
import o9.h as PopupOptions

// 显示底部弹窗
class BottomDialogAction(private val context: Context) : Function0<Unit> {
    /**
     * Each invoke builds a new options object and dialog, so repeated taps create separate popups.
     */
    override fun invoke() {
        val builder = PopupOptions()
        builder.p = true
        builder.d = true
        builder.j = BottomDialogCallback()

        val bottomDialog: BasePopupView = ZwBottomDlg(context)
        // The options are assigned before x() is called, so the dialog is shown with them.
        bottomDialog.a = builder
        bottomDialog.x()
    }
}
