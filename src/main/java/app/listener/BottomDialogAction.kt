package app.listener

import android.content.Context
import com.zaldaren.cpa.ui.dialog.ZwBottomDlg
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

// 显示底部弹窗
class BottomDialogAction(private val context: Context) : Function0<Unit> {
    /**
     * Each invoke builds a new options object and dialog, so repeated taps create separate popups.
     */
    override fun invoke() {
        val builder = PopupInfo()
        builder.isDestroyOnDismiss = true
        builder.isDismissOnTouchOutside = true
        builder.xPopupCallback = NoOpCollectionCallback()

        val bottomDialog: BasePopupView = ZwBottomDlg(context)
        // The options are assigned before show() is called, so the dialog is shown with them.
        bottomDialog.popupInfo = builder
        bottomDialog.show()
    }
}
