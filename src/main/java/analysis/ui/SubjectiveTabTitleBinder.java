/*
 * Names each tab linked by a TabLayoutMediator with the list entry at that tab's position.
 */
package analysis.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class SubjectiveTabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final ArrayList tabList;
    public final int mode;

    public SubjectiveTabTitleBinder(ArrayList list, int mode) {
        this.mode = mode;
        this.tabList = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ArrayList tabList = this.tabList;
        // Both branches set the same text, so mode does not change the result. Each entry must be
        // a CharSequence, and the list must hold at least as many entries as there are tabs.
        switch (mode) {
            case 0: {
                tab.setText((CharSequence) tabList.get(i));
                break;
            }
            default: {
                tab.setText((CharSequence) tabList.get(i));
                break;
            }
        }
    }
}
