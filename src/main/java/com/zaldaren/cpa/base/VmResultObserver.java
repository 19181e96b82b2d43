/*
 * Dispatches LiveData values by selector to an activity's loading dialog, a fragment's error
 * handler, or a version check on the study data screen.
 */
package com.zaldaren.cpa.base;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.page.AllStudyDataActivity;

import kotlin.jvm.internal.Intrinsics;

// Observer whose handling is picked by selector.
public final class VmResultObserver implements Observer {
    public final int selector;
    /**
     * Typed as Object and cast per branch, so the selector must match the runtime type: an
     * activity for 0, a fragment for 1, the study data screen for any other value.
     */
    public final Object target;

    public VmResultObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                if ((Boolean) obj) ((BaseVmActivity) this.target).showLoadingDialog();
                else ((BaseVmActivity) this.target).dismissLoadingDialog();
                return;
            case 1:
                ((BaseVmFragment) this.target).errorData((ErrorResultBean) obj);
                return;
            default: {
                AllStudyDataActivity activity = (AllStudyDataActivity) this.target;
                int defaultValue = AllStudyDataActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Ignores the emitted value and starts a version check with separate success and
                // error callbacks, both built around the activity.
                activity.checkVersion(new AllStudyDataActivity.VersionResultCallback(activity, null), new AllStudyDataActivity.VersionErrorCallback(activity, null));
                return;
            }
        }
    }
}
