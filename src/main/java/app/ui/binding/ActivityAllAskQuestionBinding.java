/*
 * View binding for the all-questions screen: bind finds the toolbar include, the tab strip and the
 * pager under a root view and exposes them as public fields, and it fails fast if any of them is
 * absent. inflate is the usual entry point; it builds the layout first and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_all_ask_question: the shared toolbar, the tab strip and the pager.
 */
public final class ActivityAllAskQuestionBinding implements ViewBinding {
    public final View rootView;
    public final ToolbarBinding allAskToolbar;
    public final TabLayout anserTablayout;
    public final ViewPager2 vpAnser;

    public ActivityAllAskQuestionBinding(
            View rootView,
            ToolbarBinding allAskToolbar,
            TabLayout anserTablayout,
            ViewPager2 vpAnser) {
        this.rootView = rootView;
        this.allAskToolbar = allAskToolbar;
        this.anserTablayout = anserTablayout;
        this.vpAnser = vpAnser;
    }

    public static ActivityAllAskQuestionBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the inflated root is left unattached, and its
        // layout_ attributes have no parent to build params from.
        return bind(layoutInflater.inflate(R.layout.activity_all_ask_question, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityAllAskQuestionBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each id is assigned before its lookup so that, after a break, id still names the
            // view that was missing.
            id = R.id.allAskToolbar;
            View allAskToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (allAskToolbarView == null) {
                break missingId;
            }
            // The toolbar is an included layout, so its root view is found here and then wrapped
            // in its own binding.
            ToolbarBinding allAskToolbar = ToolbarBinding.bind(allAskToolbarView);
            id = R.id.anserTablayout;
            TabLayout anserTablayout = ViewBindings.findChildViewById(rootView, id);
            if (anserTablayout == null) {
                break missingId;
            }
            id = R.id.vpAnser;
            ViewPager2 vpAnser = ViewBindings.findChildViewById(rootView, id);
            if (vpAnser == null) {
                break missingId;
            }
            return new ActivityAllAskQuestionBinding(rootView, allAskToolbar, anserTablayout, vpAnser);
        }
        // Reached only by a break out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
