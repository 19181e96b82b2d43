/*
 * Index 0 switches PagerExmErrorActivity into expanded mode: it shows the llExp panel and the
 * cancel label, hides the expand icon, and marks the adapter expanded. Any other index builds a
 * NotesTypeDlg from the activity's tab titles and current tab. It stores that dialog on the
 * activity and shows it as a popup.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.NotesTypeDlg;
import com.zaldaren.cpa.ui.page.ExamErrorBookAdapter;
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

public final class ExamErrorClickListener implements View.OnClickListener {
    private final int index;
    private final PagerExmErrorActivity activity;

    public ExamErrorClickListener(PagerExmErrorActivity pagerExmErrorActivity, int i) {
        this.index = i;
        this.activity = pagerExmErrorActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        PagerExmErrorActivity pagerExmErrorActivity = this.activity;
        switch (i) {
            case 0:
                // 0 is View.VISIBLE and 8 is View.GONE, so the cancel label takes the expand
                // icon's place.
                pagerExmErrorActivity.getViewBinding().llExp.setVisibility(0);
                ExamErrorBookAdapter papersAdapter = pagerExmErrorActivity.getAdapter();
                // setExpanded changes only the adapter's state; notifyDataSetChanged makes the
                // list rebind so every row reflects it.
                papersAdapter.setExpanded(true);
                papersAdapter.notifyDataSetChanged();
                pagerExmErrorActivity.getViewBinding().tvCancel.setVisibility(0);
                pagerExmErrorActivity.getViewBinding().ivExp.setVisibility(8);
                return;
            default:
                // A new dialog is built on each click and stored on the activity before being read
                // back for display. The NoteTypeSelectCallback is bound to this activity.
                pagerExmErrorActivity.setInspTypedlg(new NotesTypeDlg(pagerExmErrorActivity.getMContext(), pagerExmErrorActivity.getTabTitles(), pagerExmErrorActivity.getCurrentTab(), "试卷错题本", new PagerExmErrorActivity.NoteTypeSelectCallback(pagerExmErrorActivity)));
                PopupInfo noteLogger = new PopupInfo();
                // The popup is destroyed when dismissed, which suits building a fresh dialog on
                // each click. Its corners have a radius of 20, and it is shifted 12 down.
                noteLogger.isDestroyOnDismiss = true;
                noteLogger.borderRadius = 20.0f;
                noteLogger.offsetY = 12;
                BasePopupView basePopupView = pagerExmErrorActivity.getInspTypedlg();
                basePopupView.popupInfo = noteLogger;
                basePopupView.show();
                return;
        }
    }
}
