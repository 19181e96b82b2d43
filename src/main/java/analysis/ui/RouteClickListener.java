/*
 * Handles clicks by choosing one of three navigations by type, reading the captured first and
 * second objects in type-specific roles. Type 0 opens ValviZoActivity for a list item with its
 * subject id, chapter id and tag. Type 1 runs a callback and closes a PrivacyDialog only once the
 * user has agreed. Any other type launches BeiTiAnswerCardActivity for a result and attaches the
 * question list when it has entries.
 */
package analysis.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaldaren.cpa.bean.ExamListBean;
import com.zaldaren.cpa.bean.QuestionBean;
import com.zaldaren.cpa.ui.dialog.PrivacyDialog;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.BeiTiAnswerCardActivity;
import com.zaldaren.cpa.ui.page.ValviZoActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RouteClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, type, second.
     */
    public RouteClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseViewHolder holder = (BaseViewHolder) this.first;
                ExamListBean item = (ExamListBean) this.second;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The item view's context starts the activity, so no Activity reference needs to
                // be captured.
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(holder.itemView.getContext(), (Class<?>) ValviZoActivity.class);
                intent.putExtra("subjectId", item.getSubjectId());
                intent.putExtra("chapterId", item.getChapterId());
                intent.putExtra("tag", item.getTag());
                context.startActivity(intent);
                break;
            case 1:
                PrivacyDialog dialog = (PrivacyDialog) this.first;
                Function0 method = (Function0) this.second;
                int i = PrivacyDialog.NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(method, "$method");
                // Without agreement the click does nothing and the dialog stays open; with it, the
                // callback runs before the dismiss.
                if (dialog.getAgreed()) {
                    method.invoke();
                    dialog.dismiss();
                }
                break;
            default:
                ActivityResultLauncher someActivityResultLauncher = (ActivityResultLauncher) this.first;
                BeiTiActivity activity = (BeiTiActivity) this.second;
                Intrinsics.checkNotNullParameter(someActivityResultLauncher, "$someActivityResultLauncher");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent2 = new Intent(activity, (Class<?>) BeiTiAnswerCardActivity.class);
                ArrayList<QuestionBean> arrayList = activity.getAdapter().getQuestionList();
                // A null or empty list adds no "data" extra, but the answer card is still
                // launched.
                if (!(arrayList == null || arrayList.isEmpty())) {
                    intent2.putParcelableArrayListExtra("data", activity.getAdapter().getQuestionList());
                }
                someActivityResultLauncher.launch(intent2);
                break;
        }
    }
}
