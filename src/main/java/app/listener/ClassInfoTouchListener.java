/*
 * Touch listener that turns on the activity's sync-tab-on-scroll flag on every touch event of the
 * attached view.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zaldaren.cpa.ui.page.ClassInfoListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClassInfoTouchListener implements View.OnTouchListener {
    public final ClassInfoListActivity activity;

    public ClassInfoTouchListener(ClassInfoListActivity classInfoListActivity) {
        this.activity = classInfoListActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        ClassInfoListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setSyncTabOnScroll(true);
        event.getAction();
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // scrolling, still runs.
        return false;
    }
}
