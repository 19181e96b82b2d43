/*
 * Click handler for the analysis screen, chosen by index: 0 acts as back. Any other index switches
 * the section to 2 and restyles the three period tabs so that tvNian is highlighted and tvZhou and
 * tvYue are plain. It then rebuilds the view pager from the tab items stored under key "2".
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.page.FenXiActivity;

import java.util.ArrayList;

import app.data.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FenXiClickListener implements View.OnClickListener {
    public final int index;
    public final FenXiActivity activity;

    public FenXiClickListener(FenXiActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        FenXiActivity fenxiActivity = this.activity;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(fenxiActivity, "this$0");
                fenxiActivity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(fenxiActivity, "this$0");
                // A click while section 2 is already active does nothing, so the pager is rebuilt
                // only on an actual change.
                if (fenxiActivity.getSectionIndex() != 2) {
                    // The section is set first because setupViewPager below reads it back through
                    // getSectionIndex.
                    fenxiActivity.setSectionIndex(2);
                    TextView textView = fenxiActivity.getViewBinding().tvNian;
                    // The highlight is a filled background with an 8 dp corner radius, converted
                    // to pixels for the device density.
                    ViewUtilsKt.setBackgroundWithRadius(textView, "#FFFFA30C", ViewUtilsKt.dpToPixelsFloat(8.0F));
                    fenxiActivity.getViewBinding().tvNian.setTextColor(fenxiActivity.getColor(R.color.white));
                    fenxiActivity.getViewBinding().tvZhou.setBackground(null);
                    fenxiActivity.getViewBinding().tvZhou.setTextColor(fenxiActivity.getColor(R.color.text_gray));
                    fenxiActivity.getViewBinding().tvYue.setBackground(null);
                    fenxiActivity.getViewBinding().tvYue.setTextColor(fenxiActivity.getColor(R.color.text_gray));
                    // getTabItemsByType is keyed by strings, and key "2" must be present, since a
                    // missing entry throws at the checkNotNull below.
                    ArrayList arrayList = (ArrayList) fenxiActivity.getTabItemsByType().get("2");
                    Intrinsics.checkNotNull(arrayList);
                    fenxiActivity.setupViewPager(arrayList, fenxiActivity.getSubjectId(), fenxiActivity.getSectionIndex());
                    return;
                }
                return;
        }
    }
}
