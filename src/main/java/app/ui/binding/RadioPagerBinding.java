/*
 * Binds the radio_pager layout: a RadioGroup of tabs, a ViewPager2, a plain content View and a
 * title TextView under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * checks all four children and either returns a binding holding them or throws naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class RadioPagerBinding implements ViewBinding{
    public final LinearLayout root;
    public final RadioGroup tabGroup;
    public final ViewPager2 viewPager;
    public final View contentView;
    public final TextView tabTitle;

    public RadioPagerBinding(LinearLayout root, RadioGroup tabGroup, ViewPager2 viewPager, View contentView, TextView tabTitle) {
        this.root = root;
        this.tabGroup = tabGroup;
        this.viewPager = viewPager;
        this.contentView = contentView;
        this.tabTitle = tabTitle;
    }

    public static RadioPagerBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root stays detached until the caller adds it.
        return bind(layoutInflater.inflate(R.layout.radio_pager, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static RadioPagerBinding bind(View rootView) {
        // Lookup order is tabGroup, viewPager, contentView, tabTitle; with both viewPager and
        // tabTitle absent, id stops at R.id.viewPager and only that name is reported.
        int id;
        missingId:
        {
            id = R.id.tabGroup;
            RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.tabTitle;
            TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type fails with a ClassCastException instead.
            return new RadioPagerBinding((LinearLayout) rootView, tabGroup, viewPager, contentView, tabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
