/*
 * Handles three TabHomeFragment taps chosen by the action code. Code 0 opens the question bank in
 * MainActivity, and code 1 opens ZJBaoKaoGuideActivity with mode "1". Any other code opens
 * AllStudyDataActivity for the fragment's current query.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaldaren.cpa.ui.fragments.TabHomeFragment;
import com.zaldaren.cpa.ui.page.AllStudyDataActivity;
import com.zaldaren.cpa.ui.page.MainActivity;
import com.zaldaren.cpa.ui.page.ZJBaoKaoGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabHomeActionClickListener implements View.OnClickListener {
    public final TabHomeFragment fragment;
    public final int action;

    public TabHomeActionClickListener(TabHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                // Only a MainActivity host can open the question bank. With any other host, or
                // with a detached fragment, the tap is ignored.
                MainActivity mainActivity = mActivity instanceof MainActivity ? (MainActivity) mActivity : null;
                if (mainActivity != null) {
                    String str = "会计";
                    // TextUtils.isEmpty treats null and "" alike. The first label is used when
                    // there is no current query, and the second whenever one is set.
                    if (!TextUtils.isEmpty(fragment.getCurrentQuery())) {
                        str = "中级会计实务";
                    }
                    MainActivity.Companion.openQuestionBank(mainActivity, str);
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, ZJBaoKaoGuideActivity.class);
                intent.putExtra("mode", "1");
                fragment.startActivity(intent);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                Intent intent = new Intent(mActivity, AllStudyDataActivity.class);
                // The current query is read at tap time and passed as is, even when null or empty.
                intent.putExtra("type", fragment.getCurrentQuery());
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
