/*
 * Runnable with two jobs picked by kind. 0 selects a curriculum tab in a ClassInfoListActivity,
 * and any other kind sets a video player's buffer progress. value holds the tab index or the
 * progress amount.
 */
package app.listener;

import com.google.android.material.tabs.TabLayout;
import com.zaldaren.cpa.ui.page.ClassInfoListActivity;
import app.ui.handlers.VideoMediaInterface;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectOrBufferTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * target must match kind: a ClassInfoListActivity for 0 and a
     * VideoMediaInterface.VideoPlayerProgressHolder otherwise. A mismatch makes run throw
     * ClassCastException.
     */
    public TabSelectOrBufferTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ClassInfoListActivity activity = (ClassInfoListActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TabLayout.Tab tab = activity.getViewBinding().curriculumTablayout.getTabAt(this.value);
                // A null tab, which comes from an out-of-range index, is skipped.
                if (tab != null) {
                    tab.select();
                }
                return;
            }
            default:
                ((VideoMediaInterface.VideoPlayerProgressHolder) this.target).owner().jzvd.setBufferProgress(this.value);
                return;
        }
    }
}
