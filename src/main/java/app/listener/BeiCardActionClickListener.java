package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;
import com.zaldaren.cpa.ui.page.BeiCardActivity;
import com.zaldaren.cpa.ui.page.ProblemSettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 opens the calculator, 1 calls b() on the draw view, and others open problem settings.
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
                beiCardActivity.getMContext();
                o9.h popupOptions = new o9.h();
                // The calculator popup gets its settings and dismiss listener before it is shown.
                popupOptions.p = false;
                popupOptions.d = Boolean.FALSE;
                popupOptions.j = new BeiCardActivity.PopupDismissListener();
                CalculatorDlg calculatorDlg = new CalculatorDlg(beiCardActivity.getMContext());
                calculatorDlg.a = popupOptions;
                calculatorDlg.x();
                return;
            case 1:
                int defaultValueForDraw = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                beiCardActivity.getDrawView().b();
                return;
            default:
                int defaultValue = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiCardActivity, "this$0");
                Intent intent = new Intent(beiCardActivity, ProblemSettingActivity.class);
                // "hideBeiTi" is sent as the string "1", so the settings screen must read a
                // string.
                intent.putExtra("hideBeiTi", "1");
                beiCardActivity.startActivity(intent);
                return;
        }
    }
}
