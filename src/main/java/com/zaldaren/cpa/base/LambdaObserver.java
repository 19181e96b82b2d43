/*
 * Forwards each value an androidx Observer receives to a Kotlin one-argument callback, unchanged,
 * and drops whatever the callback returns. The selector only chooses which branch runs; every
 * branch ends in the same invoke, and all but branch 0 first check that the callback is non-null.
 */
package com.zaldaren.cpa.base;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment;
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew;
import com.zaldaren.cpa.ui.fragments.ExamPagersFragment;
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment;
import com.zaldaren.cpa.ui.fragments.MyNotesFragment;
import com.zaldaren.cpa.ui.fragments.TabHomeFragment;
import com.zaldaren.cpa.ui.page.AllZhiNanActivity;
import com.zaldaren.cpa.ui.page.AskSearchActivity;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.FenXiActivity;
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.SimulationYearsActivity;
import com.zaldaren.cpa.ui.page.StenographyCardInfoActivity;
import com.zaldaren.cpa.ui.page.VIPActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Observer that passes each change on to the callback.
public final class LambdaObserver implements Observer {
    /**
     * Receives every value unchanged, whatever the selector.
     */
    public final Function1 callback;
    /**
     * Any int is accepted; it never changes what the callback receives, only whether the null
     * check runs first.
     */
    public final int selector;

    /**
     * Takes the selector first and the callback second, the reverse of the order used by the
     * target-holding observers in this package.
     */
    public LambdaObserver(int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    /**
     * A null value is passed on as is; whether that is accepted is up to the callback.
     */
    @Override
    public final void onChanged(Object obj) {
        // Copied to a local once so every branch works on the same reference.
        Function1 callback = this.callback;
        // Every selector, 0 to 14 and any other value, calls the callback directly, so an unknown
        // selector still delivers the value.
        switch (this.selector) {
            // Skips the null check, so a null callback here fails inside invoke with a
            // NullPointerException rather than at a check.
            case 0:
                // The callback's return value plays no part in delivery and is discarded.
                callback.invoke(obj);
                return;
            case 1: {
                int defaultValue = ChapterPracticeFragment.DEFAULT_VALUE;
                // Throws before invoke if the callback is null, so none of the checked branches
                // ever calls a null callback.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                int zeroTag = CurriculumFragmentNew.ZERO_TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                int zeroTag = ExamPagersFragment.ZERO_TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                int defaultTag = ExaminationErrorBookFragment.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                int defaultTag = MyNotesFragment.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                int sentinel = TabHomeFragment.TAG_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                int defaultValue = AllZhiNanActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                int initialPosition = AskSearchActivity.initialPosition;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                int defaultValue = BeiTiActivity.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                int defaultIndex = FenXiActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                int zeroIndex = PagerExmErrorActivity.zeroIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                int zero = SimulationYearsActivity.ZERO;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                // Like every numbered case after 0, the check here guards only the callback, not
                // the value, which may still be null.
                int initialPage = StenographyCardInfoActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Negative selectors and those above 14 land here and behave exactly like cases 1 to
            // 14.
            default: {
                int defaultValue = VIPActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
