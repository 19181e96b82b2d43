/*
 * Shared click handler whose int type picks the action: type 0 treats the held activity as a
 * VIPActivity and shows its VIP dialog, and any other type treats it as a
 * TakeQuestionRecordActivity and opens a paper-type picker popup. Each branch casts the activity,
 * so it must match the type or the click throws ClassCastException.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.base.BaseActivity;
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg;
import com.zaldaren.cpa.ui.page.TakeQuestionRecordActivity;
import com.zaldaren.cpa.ui.page.NotesTypeListener;
import com.lxj.xpopup.core.PopupInfo;
import com.zaldaren.cpa.ui.page.VIPActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is special, and every other value takes the default
     * branch.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                VIPActivity vipActivity = (VIPActivity) baseActivity;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                vipActivity.getVipDialog().show();
                return;
            default:
                TakeQuestionRecordActivity takeQuestionRecordActivity = (TakeQuestionRecordActivity) baseActivity;
                Intrinsics.checkNotNullParameter(takeQuestionRecordActivity, "this$0");
                // The options give a shadowed background and a 20-unit corner radius, and they are
                // attached to the dialog before show so they take effect.
                PopupInfo popupOptions = new PopupInfo();
                popupOptions.hasShadowBg = true;
                popupOptions.borderRadius = 20.0f;
                // The dialog gets the activity's paper types and current selection, and its
                // NotesTypeListener reports the choice back to the same activity.
                NotesTypeDlg notesTypeDlg = new NotesTypeDlg(takeQuestionRecordActivity.getMContext(), takeQuestionRecordActivity.getPaperTypes(), takeQuestionRecordActivity.getSelectedType(), "试卷做题记录", new NotesTypeListener(takeQuestionRecordActivity));
                notesTypeDlg.popupInfo = popupOptions;
                notesTypeDlg.show();
                return;
        }
    }
}
