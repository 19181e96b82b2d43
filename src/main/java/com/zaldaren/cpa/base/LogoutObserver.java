/*
 * Handles LiveData emissions for either a fragment's loading flag or a settings screen's logout
 * result, picked by the selector. Logout shows a confirmation toast, clears the token and user
 * entries in the "base" MMKV store, and closes the screen.
 */
package com.zaldaren.cpa.base;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.page.SettingActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

// Observer whose handling is picked by selector.
public final class LogoutObserver implements Observer {
    public final int selector;
    public final Object target;

    public LogoutObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                // A null flag throws on unboxing; true shows the fragment's loading dialog, false
                // hides it.
                if ((Boolean) obj) ((BaseVmFragment) this.target).showLoadingDialog();
                else ((BaseVmFragment) this.target).dismissLoadingDialog();
                return;
            // Any selector other than 0 treats the target as the settings screen and ignores the
            // emitted value.
            default: {
                SettingActivity settingActivity = (SettingActivity) this.target;
                int unsetFlag = SettingActivity.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                String string = settingActivity.getString(R.string.loginoutok);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.loginoutok)");
                settingActivity.showToast(string);
                Intrinsics.checkNotNullParameter("token ".concat(""), "msg");
                // Clear the stored login state.
                MMKV.mmkvWithID("base").encode("token", "");
                // Both keys are overwritten with empty strings rather than removed, and only then
                // is the screen finished.
                MMKV.mmkvWithID("base").encode("user", "");
                settingActivity.finish();
                return;
            }
        }
    }
}
