/*
 * Reloads the curriculum list when the user switches between the two radio buttons. It passes 1 or
 * 2 to loadCourses and scrolls the nested scroll view back to the top, so the new list is seen
 * from its start.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew;

import kotlin.jvm.internal.Intrinsics;

public final class CurriculumCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CurriculumFragmentNew fragment;

    public CurriculumCheckListener(CurriculumFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        CurriculumFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any other checked id, including -1 when the group is cleared, is ignored.
        switch (checkedId) {
            case R.id.radio_button_1: {
                this$0.loadCourses(1);
                this$0.getBinding().mNestedScrollView.scrollTo(0, 0);
                break;
            }
            case R.id.radio_button_2: {
                this$0.loadCourses(2);
                this$0.getBinding().mNestedScrollView.scrollTo(0, 0);
                break;
            }
        }
    }
}
