/*
 * View binding for the exam-guide screen: bind resolves an included toolbar, a start text view,
 * four step containers, and a title and a description text view for each step, then passes them to
 * the constructor. A screen would normally reach it through inflate. Because every view is
 * required, a layout missing any of the fourteen ids fails at bind time rather than later, when a
 * field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_baokao_guide: four step tabs, each with a title and a description.
 */
public final class ActivityBaokaoGuideBinding implements ViewBinding {
    public final View rootView;
    public final ToolbarBinding nameToolbar;
    public final TextView tvStartDoit;
    /**
     * The step containers are typed as plain View, so a caller can set their visibility,
     * background or click handling, but has no layout-specific methods without a cast.
     */
    public final View llStep1;
    public final View llStep2;
    public final View llStep3;
    public final View llStep4;
    /**
     * Eight text views follow, a title and a description for each step number, and bind requires
     * all of them.
     */
    public final TextView tvStep1Title;
    public final TextView tvStep2Title;
    public final TextView tvStep3Title;
    public final TextView tvStep4Title;
    public final TextView tvStep1Desc;
    public final TextView tvStep2Desc;
    public final TextView tvStep3Desc;
    public final TextView tvStep4Desc;

    /**
     * The constructor takes the views in field order and checks none of them; only bind guarantees
     * that every field is non-null.
     */
    public ActivityBaokaoGuideBinding(
            View rootView,
            ToolbarBinding nameToolbar,
            TextView tvStartDoit,
            View llStep1,
            View llStep2,
            View llStep3,
            View llStep4,
            TextView tvStep1Title,
            TextView tvStep2Title,
            TextView tvStep3Title,
            TextView tvStep4Title,
            TextView tvStep1Desc,
            TextView tvStep2Desc,
            TextView tvStep3Desc,
            TextView tvStep4Desc) {
        this.rootView = rootView;
        this.nameToolbar = nameToolbar;
        this.tvStartDoit = tvStartDoit;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.llStep3 = llStep3;
        this.llStep4 = llStep4;
        this.tvStep1Title = tvStep1Title;
        this.tvStep2Title = tvStep2Title;
        this.tvStep3Title = tvStep3Title;
        this.tvStep4Title = tvStep4Title;
        this.tvStep1Desc = tvStep1Desc;
        this.tvStep2Desc = tvStep2Desc;
        this.tvStep3Desc = tvStep3Desc;
        this.tvStep4Desc = tvStep4Desc;
    }

    public static ActivityBaokaoGuideBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent and left unattached, so the caller places getRoot() in its
        // window or container itself.
        return bind(layoutInflater.inflate(R.layout.activity_baokao_guide, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityBaokaoGuideBinding bind(View rootView) {
        int id;
        // Every lookup failure breaks out of this labeled block to the shared throw, with id still
        // holding the resource that was just searched.
        missingId:
        {
            // Each id is stored before its lookup; the error message reads this variable, so a
            // lookup without its assignment would report the previous view.
            id = R.id.nameToolbar;
            View nameToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (nameToolbarView == null) {
                break missingId;
            }
            // nameToolbar comes from an include, so the root view found here is wrapped by
            // ToolbarBinding.bind rather than stored directly.
            ToolbarBinding nameToolbar = ToolbarBinding.bind(nameToolbarView);
            id = R.id.tvStartDoit;
            TextView tvStartDoit = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDoit == null) {
                break missingId;
            }
            // The four step containers are checked before any title or description, so when
            // several views are absent, the first missing container is the one named.
            id = R.id.llStep1;
            View llStep1 = ViewBindings.findChildViewById(rootView, id);
            if (llStep1 == null) {
                break missingId;
            }
            id = R.id.llStep2;
            View llStep2 = ViewBindings.findChildViewById(rootView, id);
            if (llStep2 == null) {
                break missingId;
            }
            id = R.id.llStep3;
            View llStep3 = ViewBindings.findChildViewById(rootView, id);
            if (llStep3 == null) {
                break missingId;
            }
            id = R.id.llStep4;
            View llStep4 = ViewBindings.findChildViewById(rootView, id);
            if (llStep4 == null) {
                break missingId;
            }
            id = R.id.tvStep1Title;
            TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Title == null) {
                break missingId;
            }
            id = R.id.tvStep2Title;
            TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Title == null) {
                break missingId;
            }
            id = R.id.tvStep3Title;
            TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Title == null) {
                break missingId;
            }
            id = R.id.tvStep4Title;
            TextView tvStep4Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep4Title == null) {
                break missingId;
            }
            id = R.id.tvStep1Desc;
            TextView tvStep1Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Desc == null) {
                break missingId;
            }
            id = R.id.tvStep2Desc;
            TextView tvStep2Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Desc == null) {
                break missingId;
            }
            id = R.id.tvStep3Desc;
            TextView tvStep3Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Desc == null) {
                break missingId;
            }
            id = R.id.tvStep4Desc;
            TextView tvStep4Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep4Desc == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeed.
            return new ActivityBaokaoGuideBinding(rootView, nameToolbar, tvStartDoit, llStep1, llStep2, llStep3, llStep4, tvStep1Title, tvStep2Title, tvStep3Title, tvStep4Title, tvStep1Desc, tvStep2Desc, tvStep3Desc, tvStep4Desc);
        }
        // The id becomes its full resource name, so the exception names the missing view instead
        // of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
