/*
 * Question-screen click listener. Kind 0 redoes a drawing step, and any other kind saves quiz
 * progress to the activity's record store and closes the screen.
 */
package app.listener;

import android.view.View;

import app.json.JsonUtils;
import com.zaldaren.cpa.bean.SaveDataBean;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final QuestionActivity activity;

    public QuestionSaveClickListener(QuestionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.getDrawView().redo();
                return;
            }
            default: {
                QuestionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Defaults apply when the intent lacks the extras: subject 1014, tag 2 and chapter
                // 0. These values form the base key subject_tag_chapter.
                int subjectId = activity.getIntent().getIntExtra("subjectId", 1014);
                int tag = activity.getIntent().getIntExtra("tag", 2);
                int chapterId = activity.getIntent().getIntExtra("chapterId", 0);
                // Index entry: subject 1014, tag 2 and chapter 7 store "save_file_name_1014_2_7"
                // mapped to "1014_2_7", which is the key of the data entry below.
                activity.getRecordStore().put("save_file_name_" + subjectId + "_" + tag + "_" + chapterId,
                        subjectId + "_" + tag + "_" + chapterId);
                SaveDataBean bean = new SaveDataBean(activity.getAdapter().getQuestionList(), activity.getQuestionView().getViewPager().getCurrentItem());
                String json = JsonUtils.getInstance().toJson(bean);
                // The question list and current page go under the base key as JSON. finish runs
                // only after both writes.
                activity.getRecordStore().put(subjectId + "_" + tag + "_" + chapterId, json);
                activity.finish();
                return;
            }
        }
    }
}
