/*
 * Index 0 wipes the drawing on BeiTiActivity: it empties both the drawn paths and the redo
 * history, then asks the view to repaint. Any other index opens a CalculatorDlg popup. That popup
 * does not request focus, is not dismissed by outside touches, and reports to a
 * BeiTiActivity.DismissListener.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.widget.DrawView;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

public final class BeiTiDrawClickListener implements View.OnClickListener {
    private final int index;
    private final BeiTiActivity activity;

    public BeiTiDrawClickListener(BeiTiActivity beiTiActivity, int i) {
        this.index = i;
        this.activity = beiTiActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BeiTiActivity beiTiActivity = this.activity;
        switch (i) {
            case 0:
                int questionId = beiTiActivity.getAdapter().getQuestionList().get(beiTiActivity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                DrawView drawView = beiTiActivity.getDrawView();
                // Redo history is cleared along with the paths, so wiped strokes cannot be brought
                // back. invalidate is needed for the emptied canvas to be redrawn.
                drawView.paths.clear();
                drawView.redoPaths.clear();
                drawView.invalidate();
                DrawView drawView2 = beiTiActivity.getDrawView();
                String.valueOf(questionId);
                drawView2.getClass();
                return;
            default:
                PopupInfo noteLogger = new PopupInfo();
                // Unlike the other popups here, the calculator neither takes focus nor closes when
                // the user touches outside it.
                noteLogger.isRequestFocus = false;
                noteLogger.isDismissOnTouchOutside = Boolean.FALSE;
                noteLogger.xPopupCallback = new BeiTiActivity.DismissListener();
                BasePopupView basePopupView = new CalculatorDlg(beiTiActivity.getMContext());
                basePopupView.popupInfo = noteLogger;
                basePopupView.show();
                return;
        }
    }
}
