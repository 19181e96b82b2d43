/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each value the LiveData emits
 * is forwarded to it. The int type only picks a branch. Every branch null-checks the function and
 * invokes it with the emitted value, discarding the result, so all types treat the function the
 * same way.
 */
package analysis.ui;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.fragments.AskQuestionFragment;
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment;
import com.zaldaren.cpa.ui.fragments.TabHomeFragment;
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity;
import com.zaldaren.cpa.ui.page.ClassInfoListActivity;
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity;
import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity;
import com.zaldaren.cpa.ui.page.RegisterActivity;
import com.zaldaren.cpa.ui.page.TestPointDistributionListActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {
    public final int type;
    /**
     * LiveData delivers changes to observers on the main thread, so this function runs there.
     */
    public final Function1 function;

    public LiveDataObserver(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Function1 p0 = this.function;
        // The type chooses among eleven branches that differ only in name, not in what they do
        // with the value.
        switch (this.type) {
            case 0:
                // The null check runs on each change rather than at construction, so a null
                // function fails on the first emitted value.
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 5:
                int i5 = AnswerAnalysisActivity.ZERO;
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj);
                break;
        }
    }
}
