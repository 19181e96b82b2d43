/*
 * Handles a tap on a chapter item in the chapter practice list. It saves the chapter name through
 * the fragment's record store, refreshes the adapter and launches BeiTiActivity or
 * QuestionActivity with the chapter's ids. It also keeps the chapter id in the MMKV "base" store
 * under a key made from the subject and type flag. All five values are captured at construction
 * and are only read on click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.data.ChapterStore;

import com.zaldaren.cpa.bean.ChapterBean;
import com.zaldaren.cpa.ui.fragments.ChapterPracticeAdapter;
import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterPracticeClickListener implements View.OnClickListener {
    public final ChapterPracticeFragment fragment;
    public final String name;
    public final ChapterPracticeAdapter adapter;
    public final String flag;
    public final ChapterBean chapter;

    public ChapterPracticeClickListener(ChapterPracticeFragment fragment, String name, ChapterPracticeAdapter adapter, String flag, ChapterBean chapter) {
        this.fragment = fragment;
        this.name = name;
        this.adapter = adapter;
        this.flag = flag;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View it) {
        ChapterPracticeFragment chapterPracticeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chapterPracticeFragment, "this$0");
        String str = this.name;
        ChapterPracticeAdapter adapter = this.adapter;
        String $type = this.flag;
        ChapterBean $childModel = this.chapter;
        // Only name, adapter and chapter are null-checked; flag may be null, and in that case the
        // question screen is chosen.
        Intrinsics.checkNotNullParameter(str, "$name");
        Intrinsics.checkNotNullParameter(adapter, "$this_apply");
        Intrinsics.checkNotNullParameter($childModel, "$childModel");
        // The name is saved and the list redrawn before the new screen is started.
        chapterPracticeFragment.getQuestionRecordStore().saveChapterName(str);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(chapterPracticeFragment.requireContext(), Intrinsics.areEqual($type, "1") ? BeiTiActivity.class : QuestionActivity.class);
        intent.putExtra("chapterId", $childModel.getChapterId());
        intent.putExtra("subjectId", chapterPracticeFragment.getSubjectId());
        intent.putExtra("tag", $childModel.getTypeFlag());
        intent.putExtra("record", 1);
        // This uses the same key scheme as the other chapter listeners, so all of them write one
        // slot per subject and type flag.
        MMKV.mmkvWithID("base").encode(chapterPracticeFragment.getSubjectId() + "_" + $childModel.getTypeFlag(), String.valueOf($childModel.getChapterId()));
        chapterPracticeFragment.startActivity(intent);
    }
}
