/*
 * Handles three TabHomeFragment taps chosen by the action code. Code 0 switches MainActivity to
 * its curriculum tab, and code 1 opens LiwuActivity for a logged-in user or LoginActivity
 * otherwise. Any other code opens ZJBaoKaoGuideActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import util.ViewBindings;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.fragments.TabHomeFragment;
import com.zaldaren.cpa.ui.page.LiwuActivity;
import com.zaldaren.cpa.ui.page.LoginActivity;
import com.zaldaren.cpa.ui.page.MainActivity;
import com.zaldaren.cpa.ui.page.ZJBaoKaoGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabHomeCurriculumClickListener implements View.OnClickListener {
    public final TabHomeFragment fragment;
    public final int action;

    public TabHomeCurriculumClickListener(TabHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                // A host other than MainActivity, or a detached fragment whose getActivity is
                // null, makes the tap do nothing.
                MainActivity mainActivity = mActivity instanceof MainActivity ? (MainActivity) mActivity : null;
                if (mainActivity != null) {
                    // The tab is checked only when it is not already selected, so a tap while on
                    // the curriculum tab leaves the group untouched.
                    if (mainActivity.getViewBinding().tabGroup.getCheckedRadioButtonId() != R.id.tabCurriculum) {
                        mainActivity.getViewBinding().tabGroup.check(R.id.tabCurriculum);
                    }
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Login state is read at tap time, so the same listener sends the user to
                // LiwuActivity or LoginActivity depending on the current state.
                if (ViewBindings.isLoggedIn()) {
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, LiwuActivity.class);
                    fragment.startActivity(intent);
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // Unlike TabHomeActionClickListener, this path adds no mode extra.
                Intent intent = new Intent(activity, ZJBaoKaoGuideActivity.class);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
