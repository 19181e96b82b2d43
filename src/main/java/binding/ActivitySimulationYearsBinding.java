/*
 * Binds the simulation years screen. inflate() builds the layout without a parent and passes its
 * root to bind(). bind() looks up fifteen required views in a fixed order and either returns a
 * binding holding all of them or throws for the first one it cannot find. The constructor only
 * stores what it is given, so views can also be passed in directly with no lookup.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_simulation_years.
 */
public final class ActivitySimulationYearsBinding implements ViewBinding {
    /**
     * Public, and also returned by getRoot(); for an inflated binding it is the layout's top view.
     */
    public final View rootView;
    public final LinearLayout llToobarBack;
    public final TextView tvCenterName;
    public final LinearLayout llDownload;
    public final ImageView ivExp;
    public final TextView tvCancel;
    public final ShapeableImageView shImgOne;
    public final TabLayout bankTablayout;
    public final LinearLayout llFilter;
    public final TextView tvNoteType;
    public final RecyclerView rvRealTest;
    public final LinearLayout llExp;
    public final LinearLayout llAllsel;
    public final ImageView ivAllsel;
    public final LinearLayout llExpQuestion;
    public final ImageView ivExpQuestion;

    /**
     * Takes the views in the same order bind() finds them; no null checks are made on this path.
     */
    public ActivitySimulationYearsBinding(
            View rootView,
            LinearLayout llToobarBack,
            TextView tvCenterName,
            LinearLayout llDownload,
            ImageView ivExp,
            TextView tvCancel,
            ShapeableImageView shImgOne,
            TabLayout bankTablayout,
            LinearLayout llFilter,
            TextView tvNoteType,
            RecyclerView rvRealTest,
            LinearLayout llExp,
            LinearLayout llAllsel,
            ImageView ivAllsel,
            LinearLayout llExpQuestion,
            ImageView ivExpQuestion) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.tvCenterName = tvCenterName;
        this.llDownload = llDownload;
        this.ivExp = ivExp;
        this.tvCancel = tvCancel;
        this.shImgOne = shImgOne;
        this.bankTablayout = bankTablayout;
        this.llFilter = llFilter;
        this.tvNoteType = tvNoteType;
        this.rvRealTest = rvRealTest;
        this.llExp = llExp;
        this.llAllsel = llAllsel;
        this.ivAllsel = ivAllsel;
        this.llExpQuestion = llExpQuestion;
        this.ivExpQuestion = ivExpQuestion;
    }

    public static ActivitySimulationYearsBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's layout_* attributes from the XML are not applied; the
        // caller attaches the root itself, e.g. through setContentView.
        return bind(layoutInflater.inflate(R.layout.activity_simulation_years, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivitySimulationYearsBinding bind(View rootView) {
        // id holds the resource currently being looked up, so after a break it names the view that
        // was missing.
        int id;
        // Every break leaves this block and falls through to the throw below; only a complete set
        // of views reaches the return.
        missingId:
        {
            id = R.id.llToobarBack;
            // findChildViewById searches only the children of rootView and their descendants, so
            // the root view itself never counts as a match.
            LinearLayout llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.tvCenterName;
            TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterName == null) {
                break missingId;
            }
            id = R.id.llDownload;
            LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
            if (llDownload == null) {
                break missingId;
            }
            id = R.id.ivExp;
            ImageView ivExp = ViewBindings.findChildViewById(rootView, id);
            if (ivExp == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.shImgOne;
            // The lookup is generic, so a view of another class under this id fails with a
            // ClassCastException at this assignment, not with the missing-view message.
            ShapeableImageView shImgOne = ViewBindings.findChildViewById(rootView, id);
            if (shImgOne == null) {
                break missingId;
            }
            id = R.id.bankTablayout;
            TabLayout bankTablayout = ViewBindings.findChildViewById(rootView, id);
            if (bankTablayout == null) {
                break missingId;
            }
            id = R.id.llFilter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }
            id = R.id.tvNoteType;
            TextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteType == null) {
                break missingId;
            }
            id = R.id.rvRealTest;
            // Each lookup searches rootView afresh, so their order decides only which missing view
            // the message names. For example, with both tvCancel and rvRealTest absent, it names
            // tvCancel.
            RecyclerView rvRealTest = ViewBindings.findChildViewById(rootView, id);
            if (rvRealTest == null) {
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
            id = R.id.ivAllsel;
            ImageView ivAllsel = ViewBindings.findChildViewById(rootView, id);
            if (ivAllsel == null) {
                break missingId;
            }
            id = R.id.llExpQuestion;
            LinearLayout llExpQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llExpQuestion == null) {
                break missingId;
            }
            id = R.id.ivExpQuestion;
            ImageView ivExpQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivExpQuestion == null) {
                break missingId;
            }
            // Arguments must keep the constructor's order. Several are LinearLayout or ImageView,
            // so two swapped views of one type would still compile and bind the wrong widgets.
            return new ActivitySimulationYearsBinding(rootView, llToobarBack, tvCenterName, llDownload, ivExp, tvCancel, shImgOne, bankTablayout, llFilter, tvNoteType, rvRealTest, llExp, llAllsel, ivAllsel, llExpQuestion, ivExpQuestion);
        }
        // getResourceName gives the full package:type/entry name; for a missing llFilter, for
        // example, it ends in id/llFilter.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying that name, thrown instead of returning a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
