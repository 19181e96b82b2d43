/*
 * Inflates the activity_stenographycardmain layout and binds its toolbar, TabLayout and ViewPager2
 * under a LinearLayout root in one step, with no separate bind method. The toolbar container is
 * wrapped in a ToolbarBinding, and any absent required view ends in a NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldaren.cpa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabViewPagerBinding implements ViewBinding{
    public final LinearLayout root;
    public final ToolbarBinding header;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Parameters come as viewPager then tabLayout, the reverse of the field order, with header
     * last.
     */
    public TabViewPagerBinding(
            LinearLayout root, ViewPager2 viewPager, TabLayout tabLayout, ToolbarBinding header) {
        this.root = root;
        this.header = header;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabViewPagerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_stenographycardmain, null, false);
        // id of the first required child view that is missing
        int id;
        missingId:
        {
            // The toolbar is checked and bound first, so a fault inside it is thrown from
            // ToolbarBinding.bind before the tab views are looked up.
            View all_ask_toolbar = ViewBindings.findChildViewById(view, R.id.all_ask_toolbar);
            if (all_ask_toolbar != null) {
                ToolbarBinding header = ToolbarBinding.bind(all_ask_toolbar);
                // Here id is assigned only on failure, just before each break.
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.curriculumTablayout);
                if (tabLayout == null) {
                    id = R.id.curriculumTablayout;
                    break missingId;
                }
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vpCurriculum);
                if (viewPager == null) {
                    id = R.id.vpCurriculum;
                    break missingId;
                }
                return new TabViewPagerBinding((LinearLayout) view, viewPager, tabLayout, header);
            }
            // Reached only when the toolbar lookup returned null, leaving the block by its end
            // instead of by a break.
            id = R.id.all_ask_toolbar;
        }
        String missingId1 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
