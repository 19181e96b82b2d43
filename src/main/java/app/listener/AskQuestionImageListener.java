/*
 * Image-picker callback that appends the picked images to the ask-question activity's selected
 * list and refreshes its adapter so the list redraws.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldaren.cpa.ui.page.AskQuestionActivity;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AskQuestionImageListener implements OnImagePickCompleteListener, Serializable {
    public final AskQuestionActivity activity;

    public AskQuestionImageListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImagePickComplete(ArrayList arrayList) {
        AskQuestionActivity askQuestionActivity = this.activity;
        Intrinsics.checkNotNullParameter(askQuestionActivity, "this$0");
        // Appends to the existing selection rather than replacing it, so picking twice keeps both
        // batches, and duplicates are not filtered.
        askQuestionActivity.getSelectedImages().addAll(arrayList);
        RecyclerView.Adapter adapter = askQuestionActivity.mAdapter;
        // mAdapter must be set before a pick completes; if it is still null, the
        // uninitialized-property exception is raised instead of a refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }
}
