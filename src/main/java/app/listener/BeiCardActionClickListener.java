/*
 * Drives the action buttons of the card-review screen through one listener type keyed by index.
 * The calculator branch builds its popup options before showing the dialog, the draw branch wipes
 * the drawing, and the remaining branch launches a settings screen with a flag extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.PopupInfo;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;
import com.zaldaren.cpa.ui.page.BeiCardActivity;
import com.zaldaren.cpa.ui.page.ProblemSettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 opens the calculator, 1 clears the draw view, and others open problem settings.
 */
public final class BeiCardActionClickListener implements View.OnClickListener {
    public final int index;
    public final BeiCardActivity activity;

    public BeiCardActionClickListener(BeiCardActivity beiCardActivity, int index) {
        this.index = index;
        this.activity = beiCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BeiCardActivity beiCardActivity = this.activity;
        switch (index) {
            case 0:
                int defaultValueForCalculator = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                PopupInfo popupOptions = new PopupInfo();
                // The calculator popup is kept after dismissal rather than destroyed, and a tap
                // outside does not close it. The activity's PopupDismissListener receives its
                // popup callbacks.
                popupOptions.isDestroyOnDismiss = false;
                popupOptions.isDismissOnTouchOutside = Boolean.FALSE;
                popupOptions.xPopupCallback = new BeiCardActivity.PopupDismissListener();
                CalculatorDlg calculatorDlg = new CalculatorDlg(beiCardActivity.getMContext());
                // The options are assigned before show so the dialog is displayed with them.
                calculatorDlg.popupInfo = popupOptions;
                calculatorDlg.show();
                return;
            case 1:
                int defaultValueForDraw = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                beiCardActivity.getDrawView().clear();
                return;
            default:
                int defaultValue = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                Intent intent = new Intent(beiCardActivity, ProblemSettingActivity.class);
                // The flag is stored as the String "1", not an int, so it must be read back as a
                // string extra.
                intent.putExtra("hideBeiTi", "1");
                beiCardActivity.startActivity(intent);
                return;
        }
    }
}
