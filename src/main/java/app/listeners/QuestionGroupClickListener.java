/*
 * Handles taps on a chapter group header in the question practice list. It expands or collapses
 * the group by hand, and asks the fragment to load children when a group with no children is
 * opened.
 */
package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 题库练习页章节分组点击：展开/收起并按需加载子项。
 */
public final class QuestionGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final QuestionPracticeFragment fragment;

    public QuestionGroupClickListener(QuestionPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        QuestionPracticeFragment f = fragment;
        // When the fragment's position is 2, the tap does nothing but is still reported as
        // handled.
        if (f.getPosition() != 2) {
            if (f.getBinding().expandableListview.isGroupExpanded(groupPosition)) {
                f.getBinding().expandableListview.collapseGroup(groupPosition);
            } else {
                ArrayList childArray = f.getChapterGroups().get(groupPosition);
                Intrinsics.checkNotNullExpressionValue(childArray, "childArray[groupPosition]");
                // An empty child list means the group has no children yet, so loadChapters is
                // called with the position, subject id and group index instead of expanding the
                // group.
                if (((ArrayList) childArray).isEmpty()) {
                    f.loadChapters(f.getPosition(), f.getSubjectId(), groupPosition);
                } else {
                    f.getBinding().expandableListview.expandGroup(groupPosition, true);
                }
            }
        }
        // Returning true stops the list's own expand and collapse handling, so only the branches
        // above change the group's state.
        return true;
    }
}
