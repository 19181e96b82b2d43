/*
 * Binds the practice layout to its single ExpandableListView. inflate builds the tree and passes
 * its root to bind, which returns a binding only if that list is present and otherwise throws with
 * the list's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_question_bank_practice.
 */
public final class FragmentQuestionBankPracticeBinding implements ViewBinding {
    public final View rootView;
    public final ExpandableListView expandableListview;

    public FragmentQuestionBankPracticeBinding(
            View rootView,
            ExpandableListView expandableListview) {
        this.rootView = rootView;
        this.expandableListview = expandableListview;
    }

    public static FragmentQuestionBankPracticeBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the caller receives a detached root that it
        // must place in a container itself.
        return bind(layoutInflater.inflate(R.layout.fragment_question_bank_practice, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentQuestionBankPracticeBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.expandableListview;
            // With only one required view, the labeled block has a single exit: a null list breaks
            // out and leaves id at R.id.expandableListview.
            ExpandableListView expandableListview = ViewBindings.findChildViewById(rootView, id);
            if (expandableListview == null) {
                break missingId;
            }
            return new FragmentQuestionBankPracticeBinding(rootView, expandableListview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
