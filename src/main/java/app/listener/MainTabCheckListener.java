/*
 * Maps the checked bottom tab of MainActivity to a page of its view pager: home is 0, question
 * bank 1, curriculum 2 and me 3. The question bank and curriculum tabs need a login. When
 * ViewBindings reports no login, the listener sends the selection back to home, opens
 * LoginActivity and stores an empty string as "user" in MMKV "base".
 */
package app.listener;

import android.content.Intent;
import android.widget.RadioGroup;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.page.LoginActivity;
import com.zaldaren.cpa.ui.page.MainActivity;
import com.tencent.mmkv.MMKV;

import util.ViewBindings;

public final class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    public MainTabCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MainActivity mainActivity = this.activity;
        switch (i) {
            case R.id.tabCurriculum:
                if (!ViewBindings.isLoggedIn()) {
                    // Here the checked id is still the tab just chosen, so check moves the
                    // selection to home. RadioGroup then calls this listener again with tabHome,
                    // which shows page 0.
                    if (mainActivity.getViewBinding().tabGroup.getCheckedRadioButtonId() != R.id.tabHome) {
                        mainActivity.getViewBinding().tabGroup.check(R.id.tabHome);
                    }
                    mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
                    MMKV.mmkvWithID("base").encode("user", "");
                    return;
                }
                // false turns off smooth scrolling, so the pager jumps straight to the page.
                mainActivity.getViewBinding().viewPager.setCurrentItem(2, false);
                return;
            case R.id.tabHome:
                mainActivity.getViewBinding().viewPager.setCurrentItem(0, false);
                return;
            case R.id.tabMe:
                mainActivity.getViewBinding().viewPager.setCurrentItem(3, false);
                return;
            case R.id.tabQuestionbank:
                if (!ViewBindings.isLoggedIn()) {
                    if (mainActivity.getViewBinding().tabGroup.getCheckedRadioButtonId() != R.id.tabHome) {
                        mainActivity.getViewBinding().tabGroup.check(R.id.tabHome);
                    }
                    mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
                    MMKV.mmkvWithID("base").encode("user", "");
                    return;
                }
                mainActivity.getViewBinding().viewPager.setCurrentItem(1, false);
                return;
            default:
                return;
        }
    }
}
