package app.callback;

import bb.p_2;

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

import x6.AppState;

import analysis.ui.ImageSelectAdapter;

/** Shared listener; {@code kind} selects which behaviour runs. */
public final class ListenerDispatcher implements AppState.ResultCallback, OnGetOaidListener, TabLayoutMediator.TabConfigurationStrategy, ImageSelectAdapter.OnImageSelectListener {
    /**
     * Picks the tab branch: 2, 3, 5 and 6 are title sources; 4 and any unknown value use the notes
     * activity.
     */
    public final int kind;
    public final Object target;

    public ListenerDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.kind) {
            case 2:
                QuestionBankFragment fragment = (QuestionBankFragment) this.target;
                int i2 = QuestionBankFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                tab.c(fragment.chapterTabTitles.get(i));
                return;
            case 3:
                Set zTitles = (Set) this.target;
                int i3 = TabQuestionBankFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zTitles, "$zTitles");
                // Index into a Set, so tab order follows the set's iteration order.
                tab.c((CharSequence) p_2.k1(zTitles, i));
                return;
            case 4:
            // Default sits beside case 4, so unlisted kinds also cast target to MyNotesActivity
            // and fail if it is something else.
            default:
                MyNotesActivity notesActivity = (MyNotesActivity) this.target;
                int i4 = MyNotesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(notesActivity, "this$0");
                // Uses a custom view instead of a text title.
                tab.b(notesActivity.createTabView(i));
                return;
            case 5:
                ArrayList titles = (ArrayList) this.target;
                int i5 = FenXiActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(titles, "$titles");
                tab.c((CharSequence) titles.get(i));
                return;
            case 6:
                MyCollectionActivity collectionActivity = (MyCollectionActivity) this.target;
                int i6 = MyCollectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(collectionActivity, "this$0");
                tab.c(collectionActivity.tabTitles.get(i));
                return;
        }
    }

    @Override
    public final void e(Object obj) {
        ((ErrorCallback) obj).onError((TaskException) this.target);
    }

    @Override
    public final void onGetOaid(String oaid) {
        App app = (App) this.target;
        App instance = App.instance;
        Intrinsics.checkNotNullParameter(app, "this$0");
        // A null OAID keeps the previous uniqueDeviceId.
        if (oaid != null) {
            app.uniqueDeviceId = oaid;
        }
    }
}
