/*
 * Handles a tap on a chapter item in the question practice list. It saves the chapter name, starts
 * BeiTiActivity or QuestionActivity for the chapter, stores the chapter id in the MMKV "base"
 * store and then refreshes the fragment's adapter.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.data.ChapterStore;

import com.zaldaren.cpa.bean.ChapterBean;
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * QuestionPracticeFragment 子章节条目点击监听器。
 */
public final class QuestionPracticeChapterClickListener implements View.OnClickListener {
    public final QuestionPracticeFragment fragment;
    public final String name;
    public final String flag;
    public final ChapterBean chapter;

    public QuestionPracticeChapterClickListener(QuestionPracticeFragment fragment, String name, String flag, ChapterBean chapter) {
        this.fragment = fragment;
        this.name = name;
        this.flag = flag;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View it) {
        QuestionPracticeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String $name = name;
        String $type = flag;
        ChapterBean $childModel = chapter;
        // flag is not null-checked; null or any value other than "1" opens QuestionActivity.
        Intrinsics.checkNotNullParameter($name, "$name");
        Intrinsics.checkNotNullParameter($childModel, "$childModel");
        fragment.getRecordStore().saveChapterName($name);
        Intent intent = new Intent(fragment.requireContext(), Intrinsics.areEqual($type, "1") ? BeiTiActivity.class : QuestionActivity.class);
        intent.putExtra("chapterId", $childModel.getChapterId());
        intent.putExtra("subjectId", fragment.getSubjectId());
        intent.putExtra("tag", $childModel.getTypeFlag());
        intent.putExtra("record", 1);
        // Keeps one value per subject and type flag, overwritten on each tap; for example subject
        // 7 and flag 3 give the key "7_3".
        MMKV.mmkvWithID("base").encode(fragment.getSubjectId() + "_" + $childModel.getTypeFlag(), String.valueOf($childModel.getChapterId()));
        fragment.startActivity(intent);
        // Unlike the other chapter listeners, this one redraws the list after startActivity rather
        // than before it.
        fragment.getAdapter().notifyDataSetChanged();
    }
}
