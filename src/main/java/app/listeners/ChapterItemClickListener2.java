/*
 * Click handler with two modes, chosen by which constructor built it. Kind 0 opens a chapter's
 * practice screen from the chapter practice list. Kind 1 opens the question feedback screen from
 * BeiTiActivity. The four Object fields hold each mode's captured values and onClick casts them
 * back, so each field's type depends on kind. In kind 0 a click refreshes the adapter, stores the
 * chosen chapter id in the MMKV "base" store and then starts the activity; kind 1 only builds and
 * starts the feedback intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.bean.ChapterBean;
import com.zaldaren.cpa.ui.fragments.ChapterPracticeAdapter;
import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterItemClickListener2 implements View.OnClickListener {
    /**
     * Set to 0 by the chapter-list constructor and to 1 by the feedback constructor; onClick
     * treats every value other than 0 as the feedback case.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final String tag;
    public final Object extra;

    // 章节练习条目点击
    public ChapterItemClickListener2(ChapterPracticeAdapter adapter, ChapterPracticeFragment fragment,
                              String flag, ChapterBean chapter) {
        this.kind = 0;
        this.owner = adapter;
        this.target = fragment;
        this.tag = flag;
        this.extra = chapter;
    }

    // 背题页点击 -> 试题反馈
    public ChapterItemClickListener2(BeiTiActivity activity, String tagm, String chapterIdm, String questionIdm) {
        this.kind = 1;
        this.owner = activity;
        this.tag = tagm;
        this.target = chapterIdm;
        this.extra = questionIdm;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChapterPracticeAdapter adapter = (ChapterPracticeAdapter) this.owner;
                ChapterPracticeFragment fragment = (ChapterPracticeFragment) this.target;
                String $type = this.tag;
                ChapterBean $childModel = (ChapterBean) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "$this_apply");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter($childModel, "$childModel");
                adapter.notifyDataSetChanged();
                // areEqual is null-safe, so a flag of "1" opens BeiTiActivity and any other value,
                // null included, opens QuestionActivity.
                Intent intent = new Intent(fragment.requireContext(), Intrinsics.areEqual($type, "1") ? BeiTiActivity.class : QuestionActivity.class);
                intent.putExtra("chapterId", $childModel.getChapterId());
                intent.putExtra("subjectId", fragment.getSubjectId());
                intent.putExtra("tag", $childModel.getTypeFlag());
                intent.putExtra("record", 1);
                // The key is the subject id, an underscore and the type flag, and each click
                // overwrites it; for example subject 7, flag 3 and chapter 42 store "42" under
                // "7_3".
                MMKV.mmkvWithID("base").encode(fragment.getSubjectId() + "_" + $childModel.getTypeFlag(), String.valueOf($childModel.getChapterId()));
                fragment.startActivity(intent);
                return;
            default:
                BeiTiActivity activity = (BeiTiActivity) this.owner;
                String $chapterIdm = (String) this.target;
                String $questionIdm = (String) this.extra;
                // Each captured value is null-checked before use, so a null one throws here,
                // before any intent is built.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(this.tag, "$tagm");
                Intrinsics.checkNotNullParameter($chapterIdm, "$chapterIdm");
                Intrinsics.checkNotNullParameter($questionIdm, "$questionIdm");
                Intent feedbackIntent = new Intent(activity, QuestionFeedbackActivity.class);
                feedbackIntent.putExtra("tag", this.tag);
                feedbackIntent.putExtra("chapterId", $chapterIdm);
                feedbackIntent.putExtra("questionId", $questionIdm);
                activity.startActivity(feedbackIntent);
                return;
        }
    }

}
