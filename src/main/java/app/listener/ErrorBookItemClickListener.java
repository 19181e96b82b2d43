/*
 * Routes a tap on an error-book list item to a detail screen according to the item's tag. Tags 1,
 * 9 and 11 open ExaminationErrorBookActivity with the whole bean. Tags 2, 8 and 10 open
 * ChapterErrorBookActivity with different extras, and tag 0 opens PagerExmErrorActivity. Any other
 * tag does nothing.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.bean.WrongNumBean;
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity;
import com.zaldaren.cpa.ui.page.ErrorBookActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zaldaren.cpa.ui.page.ExaminationErrorBookActivity;
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorBookItemClickListener implements OnItemClickListener {
    public final ErrorBookActivity activity;

    public ErrorBookItemClickListener(ErrorBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ErrorBookActivity errorBookActivity = this.activity;
        Intrinsics.checkNotNullParameter(errorBookActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");

        // The adapter's data must hold WrongNumBean items, and the position indexes it directly.
        WrongNumBean wrongNumBean = (WrongNumBean) adapter.getData().get(position);
        int tag = wrongNumBean.getTag();
        if (1 == tag) {
            Intent intent = new Intent(errorBookActivity.getMContext(), ExaminationErrorBookActivity.class);
            // The whole bean goes in as one extra, which putExtra accepts only because
            // WrongNumBean is Parcelable or Serializable.
            intent.putExtra("WrongNumBean", wrongNumBean);
            errorBookActivity.startActivity(intent);
        } else if (2 == tag || 8 == tag) {
            Intent intent = new Intent(errorBookActivity.getMContext(), ChapterErrorBookActivity.class);
            // Tags 2 and 8 send flag 1 and keep the item's own tag as myTag; for example, 8 stays
            // 8.
            intent.putExtra("pSubjectId", wrongNumBean.getSubjectId());
            intent.putExtra("flag", 1);
            intent.putExtra("myTag", wrongNumBean.getTag());
            errorBookActivity.startActivity(intent);
        } else if (0 == tag) {
            // Tag 0 does not forward its own tag: myTag is fixed at 4 and showFlag is true.
            Intent intent = new Intent(errorBookActivity.getMContext(), PagerExmErrorActivity.class);
            intent.putExtra("pSubjectId", wrongNumBean.getSubjectId());
            intent.putExtra("showFlag", true);
            intent.putExtra("myTag", 4);
            errorBookActivity.startActivity(intent);
        } else if (9 == tag) {
            Intent intent = new Intent(errorBookActivity.getMContext(), ExaminationErrorBookActivity.class);
            intent.putExtra("WrongNumBean", wrongNumBean);
            errorBookActivity.startActivity(intent);
        } else if (10 == tag) {
            Intent intent = new Intent(errorBookActivity.getMContext(), ChapterErrorBookActivity.class);
            // Tag 10 uses pTag instead of myTag, adds the bean's tag name as the title and sends
            // no flag extra.
            intent.putExtra("pSubjectId", wrongNumBean.getSubjectId());
            intent.putExtra("pTag", 10);
            intent.putExtra("title", wrongNumBean.getTagName());
            errorBookActivity.startActivity(intent);
        } else if (11 == tag) {
            Intent intent = new Intent(errorBookActivity.getMContext(), ExaminationErrorBookActivity.class);
            intent.putExtra("WrongNumBean", wrongNumBean);
            errorBookActivity.startActivity(intent);
        }
    }
}
