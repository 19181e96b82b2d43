/*
 * Handles four TabHomeFragment taps chosen by the action code. Code 0 shows the type popup, 1
 * expands or collapses the llModetype panel, and 2 opens QuestionsAnswerActivity. Any other code
 * opens AllStudyDataActivity for the current query. The popup and the panel both rely on fragment
 * state: the current query marks the selected type, and the pending refresh flag records whether
 * the panel is expanded.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.data.AppConstants;
import app.data.ViewUtilsKt;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.TopBean;
import com.zaldaren.cpa.ui.dialog.InspTypeTopDlg;
import com.zaldaren.cpa.ui.fragments.TabHomeFragment;
import com.zaldaren.cpa.ui.page.AllStudyDataActivity;
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabHomeClickListener implements View.OnClickListener {
    public final TabHomeFragment fragment;
    public final int action;

    public TabHomeClickListener(TabHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getMViewModel().getClass();
                // topBeans is a shared static list, so the selection flags written here are
                // visible to every other reader of it.
                ArrayList<TopBean> topList = AppConstants.topBeans;
                for (TopBean element : topList) {
                    // Every entry is cleared first. Then any entry whose query id equals the
                    // current query is marked 1, so with no match nothing is selected.
                    element.setSel(0);
                    if (Intrinsics.areEqual(fragment.getCurrentQuery(), element.getQueryId())) {
                        element.setSel(1);
                    }
                }
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                TabHomeFragment.TypeSelectListener listener = new TabHomeFragment.TypeSelectListener(fragment);
                // The popup receives this same list instance, and TypeSelectListener, built on the
                // fragment, handles the choice.
                InspTypeTopDlg popupView = new InspTypeTopDlg(requireActivity, topList, listener);
                BasePopupView it = popupView;
                FragmentActivity requireActivity2 = fragment.requireActivity();
                // Popup options are set on the view before show() is called, so they apply when it is
                // shown.
                PopupInfo popupOptions = new PopupInfo();
                popupOptions.hasShadowBg = true;
                popupOptions.borderRadius = 20.0f;
                popupOptions.xPopupCallback = new TabHomeFragment.PopupCallback();
                // Assigning popupInfo replaces whatever info the popup view held before.
                it.popupInfo = popupOptions;
                it.show();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewGroup.LayoutParams layoutParams = fragment.getViewBinding().llModetype.getLayoutParams();
                // A true flag means the panel is expanded. This branch collapses it to 253 dp with
                // the arrow back at 0 degrees, and the other branch expands it to 442 dp with the
                // arrow turned 180 degrees; both animate over 300 ms.
                if (fragment.getPendingRefresh()) {
                    fragment.getViewBinding().arrowImage.animate().setDuration(300L).rotation(0.0f).start();
                    fragment.getViewBinding().expandText.setText("展开全部");
                    fragment.getViewBinding().llModetype.setBackgroundResource(R.drawable.img_questionbank_a_bg);
                    // The height is changed on the view's existing layout params object, not on a
                    // new one.
                    layoutParams.height = ViewUtilsKt.dpToPixels(253);
                } else {
                    fragment.getViewBinding().arrowImage.animate().setDuration(300L).rotation(180.0f).start();
                    fragment.getViewBinding().expandText.setText("收起全部");
                    layoutParams.height = ViewUtilsKt.dpToPixels(442);
                    fragment.getViewBinding().llModetype.setBackgroundResource(R.drawable.img_questionbank_bg);
                }
                // The flag flips only after the views are updated, so the test above always sees
                // the state from before this tap.
                fragment.setPendingRefresh(!fragment.getPendingRefresh());
                // The model adapter is refreshed so its rows are rebound for the new panel state.
                fragment.getModelAdapter().notifyDataSetChanged();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity it = fragment.getActivity();
                Intent intent = new Intent(it, QuestionsAnswerActivity.class);
                fragment.startActivity(intent);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity mActivity = fragment.getActivity();
                Intent intent = new Intent(mActivity, AllStudyDataActivity.class);
                intent.putExtra("type", fragment.getCurrentQuery());
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
