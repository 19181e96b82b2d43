/*
 * Dispatches three taps on MineFragment by the action code fixed at construction. Code 0 opens
 * FenXiActivity for the selected index, and code 1 launches a ThyLoginCoroutine on the fragment's
 * view model when a user is logged in. Any other code shows ModelSelectDialog. Several instances
 * can share one fragment, and each reads the selected index at click time, not when built.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ModelSelectDialog;
import util.ViewBindings;
import app.viewmodel.MineViewModel;
import app.viewmodel.ThyLoginCoroutine;
import com.zaldaren.cpa.ui.fragments.MineFragment;
import com.zaldaren.cpa.ui.page.FenXiActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MineClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls into the dialog branch.
     */
    public final int action;

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                int DEFAULT_INDEX = MineFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity it = fragment.getActivity();
                Intent intent = new Intent(it, FenXiActivity.class);
                // clickP carries the index selected at the moment of the tap.
                intent.putExtra("clickP", fragment.getSelectedIndex());
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                int DEFAULT_INDEX = MineFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When no user is logged in, this action does nothing.
                if (ViewBindings.isLoggedIn()) {
                    MineViewModel $this$launchByCallBack$iv = fragment.getMViewModel();
                    MineFragment.TokenCallback cb$iv = new MineFragment.TokenCallback(fragment);
                    $this$launchByCallBack$iv.getClass();
                    boolean showLoading$iv = false;
                    ThyLoginCoroutine impl$iv = new ThyLoginCoroutine($this$launchByCallBack$iv, null);
                    // The coroutine runs without a loading indicator (false) and reports through
                    // TokenCallback, which holds the fragment.
                    $this$launchByCallBack$iv.launchByCallBack(impl$iv, showLoading$iv, cb$iv);
                }
                break;
            }
            default: {
                int DEFAULT_INDEX = MineFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int sIndex = fragment.getSelectedIndex();
                // The dialog starts on the fragment's current selection, and
                // SubjectSelectListener, built on the same fragment, receives the pick.
                ModelSelectDialog.Builder builder = new ModelSelectDialog.Builder(fragment.requireContext(), sIndex);
                builder.listener = new SubjectSelectListener(fragment);
                View contentView = builder.rootView;
                Dialog dialog = builder.dialog;
                dialog.setContentView(contentView);
                // The dialog closes on back press or on a tap outside it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }
        }
    }
}
