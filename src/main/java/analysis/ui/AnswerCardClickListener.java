/*
 * Handles clicks by picking one of six actions by int type, each reading the captured first and
 * second objects in a type-specific role. Type 0 opens AskQuestionInfoActivity with a question
 * request, and 1 toggles an error-book entry's selection and refreshes the list. Type 2 launches
 * the analysis answer card for a result, and 3 caches the analysis response and opens
 * AnalysisActivity. Type 4 clears the app caches, and any other type shows an exit dialog when a
 * note id is set. The constructor arguments must match the type's casts, or onClick throws
 * ClassCastException.
 */
package analysis.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.data.AnalysisCache;
import app.dialog.ExitConfirmDialog;
import app.ui.handlers.ItemIds;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import com.zaldaren.cpa.bean.ExamErrorBookBean;
import com.zaldaren.cpa.bean.OriginalSection;
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq;
import com.zaldaren.cpa.network.resp.AnalysisResponseBean;
import com.zaldaren.cpa.ui.dialog.BaseDialog;
import com.zaldaren.cpa.ui.page.AnalysisActivity;
import com.zaldaren.cpa.ui.page.AnalysisAnswerCardActivity;
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity;
import com.zaldaren.cpa.ui.page.AskQuestionInfoActivity;
import com.zaldaren.cpa.ui.page.SettingActivity;

public final class AnswerCardClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, type, second.
     */
    public AnswerCardClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.type) {
            case 0:
                AnalysisAdapter adapter = (AnalysisAdapter) obj2;
                AnswerQuestionAddReq clickBean = (AnswerQuestionAddReq) obj;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(clickBean, "$clickBean");
                Context context = adapter.context;
                Intent intent = new Intent(context, (Class<?>) AskQuestionInfoActivity.class);
                intent.putExtra("clickBean", clickBean);
                context.startActivity(intent);
                break;
            case 1:
                ExamErrorBookBean data = (ExamErrorBookBean) obj2;
                ErrorBookListAdapter errorBookAdapter = (ErrorBookListAdapter) obj;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(errorBookAdapter, "this$0");
                // Flips a 0/1 flag: 0 gives 1 and 1 gives 0, while any other value, say 2, becomes
                // -1.
                data.setSelFlag(1 - data.getSelFlag());
                errorBookAdapter.notifyDataSetChanged();
                // The whole list is redrawn before the optional listener gets onRefresh, so it
                // sees the updated flag.
                ErrorBookHost.ErrorBookListener adapterSelectionListener = errorBookAdapter.getListener();
                if (adapterSelectionListener != null) {
                    adapterSelectionListener.onRefresh();
                }
                break;
            case 2:
                ActivityResultLauncher someActivityResultLauncher = (ActivityResultLauncher) obj2;
                AnalysisActivity analysisActivity = (AnalysisActivity) obj;
                Intrinsics.checkNotNullParameter(someActivityResultLauncher, "$someActivityResultLauncher");
                Intrinsics.checkNotNullParameter(analysisActivity, "this$0");
                Intent intent2 = new Intent(analysisActivity, (Class<?>) AnalysisAnswerCardActivity.class);
                // The adapter's current items travel as a parcelable list under "data"; the
                // launcher's registered callback receives whatever the answer card returns.
                intent2.putParcelableArrayListExtra("data", analysisActivity.getAdapter().getItems());
                someActivityResultLauncher.launch(intent2);
                break;
            case 3:
                AnswerAnalysisActivity answerAnalysisActivity = (AnswerAnalysisActivity) obj2;
                OriginalSection item = (OriginalSection) obj;
                Intrinsics.checkNotNullParameter(answerAnalysisActivity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intent intent3 = new Intent(answerAnalysisActivity.getMContext(), (Class<?>) AnalysisActivity.class);
                intent3.putExtra("fromPost", item.getAllIndexChild());
                // allFlag is set to "1" on the shared response, and the bean goes through
                // AnalysisCache's map under "mAnalysisResponseBean" rather than in the Intent; it
                // is stored before startActivity so it is in place when the new screen starts.
                answerAnalysisActivity.getMAnalysisResponseBean().setAllFlag("1");
                AnalysisCache analysisCache = AnalysisCache.getInstance();
                AnalysisResponseBean bean = answerAnalysisActivity.getMAnalysisResponseBean();
                analysisCache.getDataMap().put("mAnalysisResponseBean", bean);
                answerAnalysisActivity.startActivity(intent3);
                break;
            case 4:
                BaseDialog clearCacheDialog = (BaseDialog) obj2;
                SettingActivity settingActivity = (SettingActivity) obj;
                Intrinsics.checkNotNullParameter(clearCacheDialog, "$clearCacheDialog");
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The dialog closes first, then both directory trees are deleted on the thread
                // handling the click.
                clearCacheDialog.dismiss();
                FilesKt.deleteRecursively(settingActivity.getCacheDir());
                // The external cache is touched only when the storage state is "mounted", the
                // MEDIA_MOUNTED value.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    FilesKt.deleteRecursively(settingActivity.getExternalCacheDir());
                }
                // Sets the displayed size straight to "0B" instead of measuring the directories
                // again.
                settingActivity.getSettingView().getClearCache().setRightText("0B");
                break;
            default:
                ItemIds itemIds = (ItemIds) obj2;
                Dialog dialog = (ExitConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(itemIds, "this$0");
                // With a note id of 0 the click does nothing.
                if (itemIds.getNoteId() != 0) {
                    dialog.show();
                }
                break;
        }
    }
}
