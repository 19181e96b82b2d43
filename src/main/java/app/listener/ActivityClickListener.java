package app.listener;

import android.view.View;

import com.zaldaren.cpa.base.BaseActivity;
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg;
import com.zaldaren.cpa.ui.page.TakeQuestionRecordActivity;
import com.zaldaren.cpa.ui.page.TakeQuestionRecordActivity.NotesTypeListener;
import com.zaldaren.cpa.ui.page.VIPActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 shows the VIP dialog; any other type opens the paper type filter.
 */
public final class ActivityClickListener implements View.OnClickListener {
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
                int defaultValue = VIPActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                vipActivity.getVipDialog().show();
                return;
            default:
                TakeQuestionRecordActivity takeQuestionRecordActivity = (TakeQuestionRecordActivity) baseActivity;
                int defaultTabIndex = TakeQuestionRecordActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(takeQuestionRecordActivity, "this$0");
                takeQuestionRecordActivity.getMContext();
                // The popup settings are fixed here and attached to the dialog before it is shown.
                o9.h popupOptions = new o9.h();
                popupOptions.o = 1;
                popupOptions.q = true;
                popupOptions.h = 20.0f;
                popupOptions.f = 12;
                // The dialog gets the current types and selection, and its listener reports a
                // choice back to the record screen.
                NotesTypeDlg notesTypeDlg = new NotesTypeDlg(takeQuestionRecordActivity.getMContext(), takeQuestionRecordActivity.paperTypes, takeQuestionRecordActivity.selectedType, "试卷做题记录", new NotesTypeListener(takeQuestionRecordActivity));
                notesTypeDlg.a = popupOptions;
                notesTypeDlg.x();
                return;
        }
    }
}
