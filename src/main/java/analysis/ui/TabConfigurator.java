/*
 * Sets each tab's text from a captured title list when TabLayoutMediator configures the tabs, so
 * the tab at position i shows the list's entry at i.
 */
package analysis.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final ArrayList titles;

    public TabConfigurator(ArrayList arrayList, int i) {
        this.type = i;
        this.titles = arrayList;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ArrayList list = this.titles;
        // All five branches do the same thing and differ only in the parameter name used in the
        // null-check message. The list needs an entry for every tab position, and each entry must
        // be a CharSequence, or the get or the cast throws.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "$tabList");
                tab.setText((CharSequence) list.get(i));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(list, "$tabList");
                tab.setText((CharSequence) list.get(i));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(list, "$titles");
                tab.setText((CharSequence) list.get(i));
                break;
            case 3:
                Intrinsics.checkNotNullParameter(list, "$tabList");
                tab.setText((CharSequence) list.get(i));
                break;
            default:
                Intrinsics.checkNotNullParameter(list, "$titles");
                tab.setText((CharSequence) list.get(i));
                break;
        }
    }
}
