/*
 * Handles a tap on one chapter row of the chapter practice list. It records the chapter name as
 * the last one opened, refreshes the adapter, stores the chapter id under a subject-and-type key,
 * and then starts the practice screen. The host fragment supplies the record store, subject id and
 * context. The adapter, name, type and chapter bean are fixed when the listener is built, so each
 * row needs its own instance.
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

public final class ChapterItemClickListener3 implements View.OnClickListener {
    public final ChapterPracticeFragment fragment;
    public final String name;
    public final ChapterPracticeAdapter adapter;
    public final String type;
    public final ChapterBean childModel;

    public ChapterItemClickListener3(ChapterPracticeFragment fragment, String name, ChapterPracticeAdapter adapter, String type, ChapterBean childModel) {
        this.fragment = fragment;
        this.name = name;
        this.adapter = adapter;
        this.type = type;
        this.childModel = childModel;
    }

    @Override
    public final void onClick(View view) {
        ChapterPracticeFragment this$0 = this.fragment;
        // Each captured reference is null-checked before use, so a null fragment, name, adapter or
        // chapter throws here before any state is written.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String $name = this.name;
        Intrinsics.checkNotNullParameter($name, "$name");
        ChapterPracticeAdapter $this_apply = this.adapter;
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        ChapterBean $childModel = this.childModel;
        Intrinsics.checkNotNullParameter($childModel, "$childModel");
        this$0.getQuestionRecordStore().setLastChapterName($name);
        $this_apply.notifyDataSetChanged();
        // A type of exactly "1" opens BeiTiActivity; any other value, including null (areEqual
        // accepts null), opens QuestionActivity.
        Intent intent = new Intent(this$0.requireContext(), Intrinsics.areEqual(this.type, "1") ? BeiTiActivity.class : QuestionActivity.class);
        intent.putExtra("chapterId", $childModel.getChapterId());
        intent.putExtra("subjectId", this$0.getSubjectId());
        intent.putExtra("tag", $childModel.getTypeFlag());
        // This listener always sends record 1, while the error-book flows in
        // ErrorBookChildClickListener and FenXiChildClickListener send wrongFlag instead.
        intent.putExtra("record", 1);
        Intrinsics.checkNotNullParameter("keySTR " + this$0.getSubjectId() + "_" + $childModel.getTypeFlag(), "msg");
        // Remember the opened chapter per subject and type
        String keyStr = this$0.getSubjectId() + "_" + $childModel.getTypeFlag();
        // Example: subject 3, type flag 2 and chapter 15 store "15" under key "3_2", so opening
        // another chapter with the same subject and type overwrites the value.
        String valueStr = String.valueOf($childModel.getChapterId());
        Intrinsics.checkNotNullParameter(keyStr, "keyStr");
        Intrinsics.checkNotNullParameter(valueStr, "valueStr");
        // The value goes to the MMKV instance with id "base" before startActivity, so it is
        // already stored when the new screen starts.
        MMKV.mmkvWithID("base").encode(keyStr, valueStr);
        this$0.startActivity(intent);
    }
}
