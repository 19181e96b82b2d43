package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.NotesTypeDlg;
import com.zaldaren.cpa.ui.page.ExamErrorBookAdapter;
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity;
import com.lxj.xpopup.core.BasePopupView;

import popup.PopupOptions;

/**
 * Index 0 enters edit mode for the exam error list; any other index opens the note type selector.
 */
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
                int i2 = PagerExmErrorActivity.zeroIndex;
                // 0 is VISIBLE and 8 is GONE: the bottom bar and cancel button appear while edit
                // hides.
                pagerExmErrorActivity.getBinding().bottomBar.setVisibility(0);
                ExamErrorBookAdapter papersAdapter = pagerExmErrorActivity.getAdapter();
                // The adapter is notified after the flag changes so every row redraws in its
                // expanded form.
                papersAdapter.expanded = true;
                papersAdapter.notifyDataSetChanged();
                pagerExmErrorActivity.getBinding().cancelButton.setVisibility(0);
                pagerExmErrorActivity.getBinding().editButton.setVisibility(8);
                return;
            default:
                int i3 = PagerExmErrorActivity.zeroIndex;
                // The dialog is stored on the activity so its selection callback can reach it
                // later.
                pagerExmErrorActivity.notesTypeDlg = new NotesTypeDlg(pagerExmErrorActivity.getMContext(), pagerExmErrorActivity.tabTitles, pagerExmErrorActivity.currentTab, "试卷错题本", new PagerExmErrorActivity.NoteTypeSelectCallback(pagerExmErrorActivity));
                pagerExmErrorActivity.getMContext();
                PopupOptions noteLogger = new PopupOptions();
                noteLogger.popupType = 1;
                // Destroyed on dismiss, so each click builds a fresh dialog.
                noteLogger.destroyOnDismiss = true;
                noteLogger.borderRadius = 20.0f;
                noteLogger.offsetY = 12;
                BasePopupView basePopupView = pagerExmErrorActivity.notesTypeDlg;
                // Options must be attached before show so the radius and offset take effect.
                basePopupView.popupInfo = noteLogger;
                basePopupView.show();
                return;
        }
    }
}
