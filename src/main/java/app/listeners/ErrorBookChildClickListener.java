/*
 * Opens the entry behind a tapped child row in the exam error book. The row comes from the
 * fragment's child lists, indexed first by group position and then by child position. The
 * fragment's errorBookFlag chooses the target: QuestionActivity with the wrong flag set, or
 * MyCollectionInfoActivity for the same subject and type.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.bean.ExamErrorBookChild;
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment;
import com.zaldaren.cpa.ui.page.MyCollectionInfoActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorBookChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ExaminationErrorBookFragment fragment;

    public ErrorBookChildClickListener(ExaminationErrorBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        ExaminationErrorBookFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ArrayList<ExamErrorBookChild> childModels = this$0.getChildLists().get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(childModels, "childArray[groupPosition]");
        // An empty group does nothing. In a non-empty group, childPosition must be within the
        // group's size, or get throws.
        if (!childModels.isEmpty()) {
            ExamErrorBookChild childModel = childModels.get(childPosition);
            Intrinsics.checkNotNullExpressionValue(childModel, "childModels[childPosition]");
            ExamErrorBookChild $childModel = childModel;
            if (this$0.getErrorBookFlag()) {
                Context context = this$0.requireContext();
                Intent intent = new Intent(context, QuestionActivity.class);
                // This branch sends the row's chapterId and wrongFlag 1. The other branch sends
                // the row's own id as chapterId, plus its name as chapterName and the type flag as
                // pTag.
                intent.putExtra("chapterId", $childModel.getChapterId());
                intent.putExtra("subjectId", this$0.getSubjectId());
                intent.putExtra("tag", $childModel.getTypeFlag());
                intent.putExtra("wrongFlag", 1);
                this$0.startActivity(intent);
            } else {
                Context context = this$0.requireContext();
                Intent intent = new Intent(context, MyCollectionInfoActivity.class);
                intent.putExtra("subjectId", this$0.getSubjectId());
                intent.putExtra("pTag", $childModel.getTypeFlag());
                intent.putExtra("chapterId", $childModel.getId());
                intent.putExtra("chapterName", $childModel.getName());
                this$0.startActivity(intent);
            }
        }
        // Returning false reports the click as not consumed, so the list's own child-click
        // handling still runs.
        return false;
    }
}
