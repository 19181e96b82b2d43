/*
 * Binds the fragment_tab_question layout for the question bank tab: the llTop LinearLayout with
 * its title text, a TabLayout and a ViewPager2. inflate builds the tree detached and passes it to
 * bind. bind resolves the four views in order and creates the binding only when all of them exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_tab_question.
 */
public final class TabQuestionBankBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout llTop;
    public final TextView tvTitle;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public TabQuestionBankBinding(
            View rootView,
            LinearLayout llTop,
            TextView tvTitle,
            TabLayout tabLayout,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.tvTitle = tvTitle;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    public static TabQuestionBankBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_* attributes are not turned into LayoutParams, and
        // the caller must attach the root itself.
        return bind(layoutInflater.inflate(R.layout.fragment_tab_question, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static TabQuestionBankBinding bind(View rootView) {
        // Tracks the id being looked up, so the message names the first absent view. For instance,
        // it names R.id.tabLayout when the tabs are missing, even if pager is missing too.
        int id;
        missingId:
        {
            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // Reached only when all four lookups returned non-null.
            return new TabQuestionBankBinding(rootView, llTop, tvTitle, tabLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
