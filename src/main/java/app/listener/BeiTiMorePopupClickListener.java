/*
 * Opens the "more" popup menu of BeiTiActivity under the question view's more button. Before
 * inflating, it captures three strings: the tag and chapter id from construction, and the id of
 * the question currently in the pager. The pop_add rows then get three listeners. The first is a
 * DispatchClickListener with code 14. The second is a BeiTiToolbarClickListener with index 1,
 * which opens the problem settings page. The third is a ChapterItemClickListener2 holding all
 * three strings.
 */
package app.listener;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.QuestionBean;
import com.zaldaren.cpa.ui.page.BeiTiActivity;

import analysis.ui.QuestionPagerAdapter;
import app.dialog.DispatchClickListener;
import app.listeners.ChapterItemClickListener2;

public final class BeiTiMorePopupClickListener implements View.OnClickListener {
    private final BeiTiActivity activity;
    /**
     * Neither value is used directly; both are only turned into strings for the settings row's
     * listener.
     */
    private final int chapterId;
    private final int tag;

    public BeiTiMorePopupClickListener(BeiTiActivity beiTiActivity, int i, int i2) {
        this.activity = beiTiActivity;
        this.tag = i;
        this.chapterId = i2;
    }

    @Override
    public final void onClick(View view) {
        BeiTiActivity beiTiActivity = this.activity;
        String valueOf = String.valueOf(this.tag);
        String valueOf2 = String.valueOf(this.chapterId);
        QuestionPagerAdapter beiTiAdapter = beiTiActivity.getAdapter();
        // The current pager position must be a valid index into the adapter's question list, or
        // get throws before any popup is shown.
        int currentItem = beiTiActivity.getQuestionView().getViewPager().getCurrentItem();
        Object obj = beiTiAdapter.getQuestionList().get(currentItem);
        String valueOf3 = String.valueOf(((QuestionBean) obj).getQuestionId());
        View inflate = LayoutInflater.from(beiTiActivity).inflate(R.layout.pop_add, null);
        beiTiActivity.getPopupWindow().setContentView(inflate);
        // -2 is WRAP_CONTENT, so the popup takes the size of the inflated layout.
        beiTiActivity.getPopupWindow().setWidth(-2);
        beiTiActivity.getPopupWindow().setHeight(-2);
        beiTiActivity.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        beiTiActivity.getPopupWindow().setAnimationStyle(R.style.pop_add);
        beiTiActivity.getPopupWindow().setFocusable(true);
        beiTiActivity.getPopupWindow().setTouchable(true);
        beiTiActivity.getPopupWindow().setOutsideTouchable(true);
        // Anchors the popup below the more button and shifts it 260 pixels left, with no vertical
        // offset.
        beiTiActivity.getPopupWindow().showAsDropDown(beiTiActivity.getQuestionView().getMore(), -260, 0);
        ((LinearLayout) inflate.findViewById(R.id.ll_pc)).setOnClickListener(new DispatchClickListener(beiTiActivity, 14));
        ((LinearLayout) inflate.findViewById(R.id.ll_jc)).setOnClickListener(new BeiTiToolbarClickListener(beiTiActivity, 1));
        ((LinearLayout) inflate.findViewById(R.id.ll_bcsetting)).setOnClickListener(new ChapterItemClickListener2(beiTiActivity, valueOf, valueOf2, valueOf3));
    }
}
