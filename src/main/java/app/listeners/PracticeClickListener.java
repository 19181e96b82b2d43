/*
 * Click handler for two cases chosen by kind. Kind 0 opens a chapter from the question practice
 * list. Kind 1 opens the feedback screen for one question from BeiCardActivity. Values are held in
 * four generic Object fields plus kind, and onClick casts them back to the types its case expects.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.data.ChapterStore;

import com.zaldaren.cpa.bean.ChapterBean;
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment;
import com.zaldaren.cpa.ui.page.BeiCardActivity;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * 章节列表、试题反馈入口等的点击监听器。
 */
public final class PracticeClickListener implements View.OnClickListener {
    /**
     * The owning screen for the case: QuestionPracticeFragment for kind 0 and BeiCardActivity for
     * kind 1.
     */
    public final Object owner;
    /**
     * first, second and third hold the chapter name, type flag and chapter bean for kind 0, and
     * the tag, chapter id and question id for kind 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PracticeClickListener(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                QuestionPracticeFragment fragment = (QuestionPracticeFragment) this.owner;
                String $name = (String) this.first;
                String $type = (String) this.second;
                ChapterBean $childModel = (ChapterBean) this.third;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter($name, "$name");
                Intrinsics.checkNotNullParameter($childModel, "$childModel");
                // The chapter name is saved and the adapter refreshed before the intent is built.
                fragment.getRecordStore().saveChapterName($name);
                fragment.getAdapter().notifyDataSetChanged();
                // A type flag of "1" picks BeiTiActivity, and other values, null included, pick
                // QuestionActivity; the flag itself is not null-checked.
                Intent intent = new Intent(fragment.requireContext(), Intrinsics.areEqual($type, "1") ? BeiTiActivity.class : QuestionActivity.class);
                intent.putExtra("chapterId", $childModel.getChapterId());
                intent.putExtra("subjectId", fragment.getSubjectId());
                intent.putExtra("record", 1);
                intent.putExtra("tag", $childModel.getTypeFlag());
                MMKV.mmkvWithID("base").encode(fragment.getSubjectId() + "_" + $childModel.getTypeFlag(), String.valueOf($childModel.getChapterId()));
                fragment.startActivity(intent);
                return;
            case 1:
                BeiCardActivity activity = (BeiCardActivity) this.owner;
                String $tagm = (String) this.first;
                String $chapterIdm = (String) this.second;
                String $questionIdm = (String) this.third;
                int i2 = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // In kind 1 all three strings are null-checked, so a missing tag or id throws
                // before the feedback screen opens.
                Intrinsics.checkNotNullParameter($tagm, "$tagm");
                Intrinsics.checkNotNullParameter($chapterIdm, "$chapterIdm");
                Intrinsics.checkNotNullParameter($questionIdm, "$questionIdm");
                Intent feedbackIntent = new Intent(activity, QuestionFeedbackActivity.class);
                feedbackIntent.putExtra("tag", $tagm);
                feedbackIntent.putExtra("chapterId", $chapterIdm);
                feedbackIntent.putExtra("questionId", $questionIdm);
                activity.startActivity(feedbackIntent);
                return;
            default:
                // Only kinds 0 and 1 are built.
                return;
        }
    }
}
