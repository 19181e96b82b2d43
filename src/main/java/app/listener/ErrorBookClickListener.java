/*
 * Click handler for the chapter error-book screen with two behaviours chosen by kind. Kind 0
 * leaves multi-select mode: it restores the normal toolbar, clears every item's selection flag and
 * resets the export icon. Any other kind downloads each selected chapter through the activity's
 * view model. The first request carries a callback and a toast, and the rest are plain requests.
 */
package app.listener;

import android.view.View;

import analysis.ui.ChapterCollectionAdapter;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.ExamErrorBookBean;
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ErrorBookClickListener implements View.OnClickListener {
    /**
     * 0 cancels selection, and any other value downloads the selected chapters.
     */
    public final int kind;
    public final ChapterErrorBookActivity activity;

    public ErrorBookClickListener(ChapterErrorBookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int nextIndex;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // 8 is View.GONE and 0 is View.VISIBLE, so the select-all bar and cancel button
                // hide while the download bar and export icon show.
                this.activity.getViewBinding().llAllSel.setVisibility(8);
                this.activity.getViewBinding().llDownload.setVisibility(0);
                this.activity.getViewBinding().tvCancel.setVisibility(8);
                this.activity.getViewBinding().ivExp.setVisibility(0);
                ChapterCollectionAdapter adapter = this.activity.getAdapter();
                adapter.setSelectionMode(false);
                Iterator<ExamErrorBookBean> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    // Every item's selFlag returns to 0, so a later download pass finds nothing
                    // selected until the user picks again.
                    iterator.next().setSelFlag(0);
                }
                adapter.notifyDataSetChanged();
                this.activity.getViewBinding().ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Items with selFlag 1 count as selected, kept in adapter order. If none are
                // selected, no request is made and no toast appears.
                Iterable iterable = (Iterable) this.activity.getAdapter().getData();
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((ExamErrorBookBean) next).getSelFlag() == 1) {
                        arrayList.add(next);
                    }
                }
                Iterator selectedIterator = arrayList.iterator();
                int index = 0;
                while (true) {
                    if (selectedIterator.hasNext()) {
                        Object selected = selectedIterator.next();
                        nextIndex = index + 1;
                        // index only goes negative after int overflow, and that case throws.
                        if (index >= 0) {
                            ExamErrorBookBean examErrorBookBean = (ExamErrorBookBean) selected;
                            // Only the first selected chapter gets the download callback and the
                            // toast. Three selected chapters give one callback request, two plain
                            // requests and one toast, shown right after the first call returns.
                            if (index == 0) {
                                ChapterErrorBookActivity chapterErrorBookActivity = this.activity;
                                chapterErrorBookActivity.getMViewModel().downloadBookWithCallback(String.valueOf(this.activity.getCurrentTag()), String.valueOf(examErrorBookBean.getChapterId()), this.activity.getSubjectId(), this.activity.getFlag(), chapterErrorBookActivity.createDownloadCallback());
                                this.activity.showToast("下载成功，可前往「个人中心」👉「下载缓存」列表中查看");
                            } else {
                                this.activity.getMViewModel().downloadBook(this.activity.getSubjectId(), this.activity.getFlag(), String.valueOf(this.activity.getCurrentTag()), String.valueOf(examErrorBookBean.getChapterId()));
                            }
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    } else {
                        return;
                    }
                }
        }
    }
}
