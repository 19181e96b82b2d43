/*
 * Stores the switch state in the MMKV instance "base" under the key "darkMode". The value is the
 * string "1" when checked and "0" when unchecked. Nothing else is changed on toggle.
 */
package app.listener;

import android.widget.CompoundButton;

import com.zaldaren.cpa.ui.page.ProblemSettingActivity;
import com.tencent.mmkv.MMKV;

public final class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = ProblemSettingActivity.DEFAULT_VALUE;
        if (z) {
            MMKV.mmkvWithID("base").encode("darkMode", "1");
        } else {
            MMKV.mmkvWithID("base").encode("darkMode", "0");
        }
    }
}
