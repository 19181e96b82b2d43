/*
 * Routes several unrelated callbacks through one class: an int kind picks the tab-labelling
 * branch, and target holds the object that branch reads. onConfigureTab labels a tab from a
 * fragment, an activity or a title collection; invoke reports the held TaskException to an
 * ErrorCallback; onGetOaid stores a received device identifier on the App held as target. Both
 * fields are fixed at construction, so each instance serves one role.
 */
package app.callback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zaldaren.cpa.App;
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment;
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment;
import com.zaldaren.cpa.ui.page.FenXiActivity;
import com.zaldaren.cpa.ui.page.MyCollectionActivity;
import com.zaldaren.cpa.ui.page.MyNotesActivity;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.ListenerSet;

import analysis.ui.ImagePickerAdapter;

/** Shared listener; {@code kind} selects which behaviour runs. */
public final class ListenerDispatcher implements ListenerSet.Event, OnGetOaidListener, TabLayoutMediator.TabConfigurationStrategy, ImagePickerAdapter.PickerHost {
    /**
     * Chooses the onConfigureTab branch; invoke and onGetOaid ignore it.
     */
    public final int kind;
    /**
     * Cast to the type the selected role expects, so a kind paired with the wrong target fails
     * with ClassCastException when called.
     */
    public final Object target;

    public ListenerDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Kinds 2, 3, 5 and 6 set text titles; kind 4 and any other value use a custom view from
        // MyNotesActivity.
        switch (this.kind) {
            case 2:
                QuestionBankFragment fragment = (QuestionBankFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                tab.setText(fragment.getChapterTabTitles().get(i));
                return;
            case 3:
                Set zTitles = (Set) this.target;
                Intrinsics.checkNotNullParameter(zTitles, "$zTitles");
                // Titles follow the set's iteration order, so position 1 gets the second element
                // iterated.
                tab.setText((CharSequence) kotlin.collections.CollectionsKt.elementAt(zTitles, i));
                return;
            case 4:
            default:
                MyNotesActivity notesActivity = (MyNotesActivity) this.target;
                Intrinsics.checkNotNullParameter(notesActivity, "this$0");
                tab.setCustomView(notesActivity.createTabView(i));
                return;
            case 5:
                ArrayList titles = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(titles, "$titles");
                tab.setText((CharSequence) titles.get(i));
                return;
            case 6:
                MyCollectionActivity collectionActivity = (MyCollectionActivity) this.target;
                Intrinsics.checkNotNullParameter(collectionActivity, "this$0");
                tab.setText(collectionActivity.getTabTitles().get(i));
                return;
        }
    }

    /**
     * Ignores kind and passes target, cast to TaskException, as the error.
     */
    @Override
    public final void invoke(Object obj) {
        ((ErrorCallback) obj).onError((TaskException) this.target);
    }

    @Override
    public final void onGetOaid(String oaid) {
        App app = (App) this.target;
        App instance = App.instance;
        Intrinsics.checkNotNullParameter(app, "this$0");
        // A null identifier leaves the stored device id unchanged.
        if (oaid != null) {
            app.setUniqueDeviceId(oaid);
        }
    }
}
