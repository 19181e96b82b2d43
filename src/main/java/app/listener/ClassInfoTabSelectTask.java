/*
 * Runnable that, when run, selects the tab at tabIndex in the activity's curriculum TabLayout.
 */
package app.listener;

import com.google.android.material.tabs.TabLayout;
import com.zaldaren.cpa.ui.page.ClassInfoListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClassInfoTabSelectTask implements Runnable {
    public final ClassInfoListActivity activity;
    public final int tabIndex;

    public ClassInfoTabSelectTask(ClassInfoListActivity classInfoListActivity, int tabIndex) {
        this.activity = classInfoListActivity;
        this.tabIndex = tabIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClassInfoListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TabLayout.Tab tab = activity.getViewBinding().curriculumTablayout.getTabAt(this.tabIndex);
        // getTabAt returns null for an index outside the tab range, and then nothing is selected.
        if (tab != null) {
            tab.select();
        }
    }
}
