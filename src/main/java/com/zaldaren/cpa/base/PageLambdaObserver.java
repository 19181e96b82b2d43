/*
 * Forwards every value an androidx Observer receives to a Kotlin one-argument callback, with the
 * integer selector choosing only which branch runs. All fourteen numbered branches and the default
 * end in the same invoke with the unchanged value. The branches differ only in the screen class
 * they reference and in whether the callback is checked for null first.
 */
package com.zaldaren.cpa.base;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.fragments.MineFragment;
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment;
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment;
import com.zaldaren.cpa.ui.fragments.TakeQuestionRecordFragment;
import com.zaldaren.cpa.ui.page.AllStudyDataActivity;
import com.zaldaren.cpa.ui.page.AnalysisActivity;
import com.zaldaren.cpa.ui.page.ChapterErrorBookSearchActivity;
import com.zaldaren.cpa.ui.page.CollectionListActivity;
import com.zaldaren.cpa.ui.page.LoginActivity;
import com.zaldaren.cpa.ui.page.MyCollectionInfoActivity;
import com.zaldaren.cpa.ui.page.NoteDetailActivity;
import com.zaldaren.cpa.ui.page.StenographyCardMainActivity;

import app.ui.handlers.ItemIds;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Observer that passes each change on to the callback.
public final class PageLambdaObserver implements Observer {
    /**
     * Receives every value unchanged, whatever the selector.
     */
    public final Function1 callback;
    /**
     * Set once in the constructor; it picks a branch but never alters what the callback is given.
     */
    public final int selector;

    /**
     * Argument order is selector then callback; the callback is stored as given and not checked
     * here, so a null one is only detected when a value arrives.
     */
    public PageLambdaObserver(int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Read once into a local, the reference every branch invokes.
        Function1 callback = this.callback;
        // Every value, including unknown ones, calls the callback directly, so adding a case does
        // not change delivery.
        switch (this.selector) {
            // Branch 0 invokes without the non-null check, so a null callback here surfaces as a
            // NullPointerException from the call itself.
            case 0:
                // The callback's return value is dropped.
                callback.invoke(obj);
                return;
            case 1: {
                int defaultIndex = MineFragment.DEFAULT_INDEX;
                // Throws if the callback is null, before any value reaches it.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Selectors 1 and 2 reference the same screen class and behave identically.
            case 2: {
                int defaultIndex = MineFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                int defaultIndex = QuestionBankFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                int defaultPosition = QuestionPracticeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                int defaultKey = TakeQuestionRecordFragment.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                int defaultValue = AllStudyDataActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                int initialValue = AnalysisActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                int defaultId = ChapterErrorBookSearchActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                int defaultPage = CollectionListActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                int defaultValue = MyCollectionInfoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                int defaultIndex = NoteDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                int initialPage = StenographyCardMainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Any selector below 0 or above 13 runs this branch, with the same check and delivery
            // as cases 1 to 13.
            default: {
                int defaultValue = ItemIds.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The value itself is never checked, so a null emission is handed to the callback
                // as null.
                callback.invoke(obj);
                return;
            }
        }
    }
}
