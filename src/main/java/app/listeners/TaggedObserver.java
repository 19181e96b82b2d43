package app.listeners;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment;
import com.zaldaren.cpa.ui.fragments.FenXiFragment;
import com.zaldaren.cpa.ui.fragments.MineFragment;
import com.zaldaren.cpa.ui.fragments.MyCollectionChapterFragment;
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity;
import com.zaldaren.cpa.ui.page.ErrorBookActivity;
import com.zaldaren.cpa.ui.page.SimulationYearsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * LiveData 观察回调桥接类。
 */
public final class TaggedObserver implements Observer<Object> {
    public final int type;
    public final Function1 action;

    public TaggedObserver(int type, Function1 action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public void onChanged(Object value) {
        // Each case reads an unused static of a different screen class, so the cases differ only
        // in which class gets touched before the callback runs.
        switch (this.type) {
            case 0: {
                int i = ChapterPracticeFragment.DEFAULT_VALUE;
                // Throws if the action is null, so a missing callback fails here instead of as a
                // plain NullPointerException.
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 1: {
                int i2 = FenXiFragment.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 2: {
                int i3 = MineFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 3: {
                int i4 = MyCollectionChapterFragment.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 4: {
                int i5 = ChapterErrorBookActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 5: {
                int i6 = ErrorBookActivity.UNUSED_FLAG;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            default: {
                int i7 = SimulationYearsActivity.ZERO;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
        }
    }
}
