/*
 * Holds the six views of the fragment_question_bank_practice layout that callers use, plus the
 * inflated root. There is an expandable list, three LinearLayout rows and two ImageView icons.
 * inflate builds the view tree without a parent and hands it to bind. bind resolves every view by
 * id before any binding object exists, so a caller gets either all fields set or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_question_bank_practice.
 */
public final class FragmentExaminationErrorBookBinding implements ViewBinding {
    public final View rootView;
    public final ExpandableListView expandableListview;
    public final LinearLayout llExp;
    public final LinearLayout llAllsel;
    public final ImageView ivSelectAll;
    public final LinearLayout llExpQuestion;
    public final ImageView ivExport;

    public FragmentExaminationErrorBookBinding(
            View rootView,
            ExpandableListView expandableListview,
            LinearLayout llExp,
            LinearLayout llAllsel,
            ImageView ivSelectAll,
            LinearLayout llExpQuestion,
            ImageView ivExport) {
        this.rootView = rootView;
        this.expandableListview = expandableListview;
        this.llExp = llExp;
        this.llAllsel = llAllsel;
        this.ivSelectAll = ivSelectAll;
        this.llExpQuestion = llExpQuestion;
        this.ivExport = ivExport;
    }

    public static FragmentExaminationErrorBookBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToParent false, the root comes back unattached and its
        // layout_* attributes get no parent LayoutParams, so the caller must add it to a
        // container.
        return bind(layoutInflater.inflate(R.layout.fragment_question_bank_practice, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentExaminationErrorBookBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so that after a break it still names the view
        // that was missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw. The
        // block cannot finish normally because it ends in a return.
        missingId:
        {
            id = R.id.expandableListview;
            ExpandableListView expandableListview = ViewBindings.findChildViewById(rootView, id);
            if (expandableListview == null) {
                break missingId;
            }
            id = R.id.llExp;
            LinearLayout llExp = ViewBindings.findChildViewById(rootView, id);
            if (llExp == null) {
                break missingId;
            }
            id = R.id.llAllsel;
            LinearLayout llAllsel = ViewBindings.findChildViewById(rootView, id);
            if (llAllsel == null) {
                break missingId;
            }
            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }
            id = R.id.llExpQuestion;
            LinearLayout llExpQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llExpQuestion == null) {
                break missingId;
            }
            id = R.id.ivExport;
            ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
            if (ivExport == null) {
                break missingId;
            }
            return new FragmentExaminationErrorBookBinding(rootView, expandableListview, llExp, llAllsel, ivSelectAll, llExpQuestion, ivExport);
        }
        // Example: if llAllsel is null, id is still R.id.llAllsel here, and getResourceName gives
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
