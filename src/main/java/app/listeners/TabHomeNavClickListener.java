/*
 * Routes three TabHomeFragment navigation taps by the action code fixed at construction. Code 0
 * opens AllZhiNanActivity and code 1 opens BaoKaoGuideActivity. Any other code opens
 * AllStudyDataActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaldaren.cpa.ui.fragments.TabHomeFragment;
import com.zaldaren.cpa.ui.page.AllStudyDataActivity;
import com.zaldaren.cpa.ui.page.AllZhiNanActivity;
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabHomeNavClickListener implements View.OnClickListener {
    public final TabHomeFragment fragment;
    /**
     * Every value other than 0 and 1 leads to AllStudyDataActivity.
     */
    public final int action;

    public TabHomeNavClickListener(TabHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                Intent intent = new Intent(mActivity, AllZhiNanActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                Intent intent = new Intent(mActivity, BaoKaoGuideActivity.class);
                fragment.startActivity(intent);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                Intent intent = new Intent(mActivity, AllStudyDataActivity.class);
                // The fragment's current query is read at tap time and sent as the type extra,
                // even when it is null.
                intent.putExtra("type", fragment.getCurrentQuery());
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
