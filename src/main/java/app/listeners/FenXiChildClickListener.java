/*
 * Opens QuestionActivity for the child row tapped in the FenXiFragment list. It passes the row's
 * chapter id and type flag, the fragment's subject id, and wrongFlag 1.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.bean.ExamErrorBookChild;
import com.zaldaren.cpa.ui.fragments.FenXiFragment;
import com.zaldaren.cpa.ui.page.QuestionActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FenXiChildClickListener implements ExpandableListView.OnChildClickListener {
    public final FenXiFragment fragment;

    public FenXiChildClickListener(FenXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        FenXiFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ArrayList<ExamErrorBookChild> childModels = this$0.getChildLists().get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(childModels, "childArray[groupPosition]");
        // Empty groups are skipped. Otherwise childPosition must be inside the group's list, or
        // get throws.
        if (!childModels.isEmpty()) {
            ExamErrorBookChild childModel = childModels.get(childPosition);
            Intrinsics.checkNotNullExpressionValue(childModel, "childModels[childPosition]");
            ExamErrorBookChild $childModel = childModel;
            Context context = this$0.requireContext();
            Intent intent = new Intent(context, QuestionActivity.class);
            intent.putExtra("chapterId", $childModel.getChapterId());
            intent.putExtra("subjectId", this$0.getSubjectId());
            intent.putExtra("tag", $childModel.getTypeFlag());
            intent.putExtra("wrongFlag", 1);
            this$0.startActivity(intent);
        }
        // Returning false leaves the click unconsumed, so the list's default child handling runs
        // after the screen is started.
        return false;
    }
}
