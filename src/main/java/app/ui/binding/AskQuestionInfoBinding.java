/*
 * Typed holder for the ask_question_info layout: inflate inflates it with no parent and passes the
 * root to bind, which resolves a toolbar, one ImageView, three LinearLayouts, six
 * ShapeableImageViews and five TextViews in a fixed order before casting the root to LinearLayout.
 * The toolbar is found as a plain View and wrapped in its own ToolbarBinding, so its children are
 * reached through askInfoToolbar rather than through fields here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class AskQuestionInfoBinding implements ViewBinding {
    public final android.widget.ImageView ivIsjd;
    public final LinearLayout rootView;

    public final LinearLayout llLink;
    public final LinearLayout llImga;

    public final LinearLayout llImgb;

    public final ShapeableImageView shImgOne;
    public final ShapeableImageView shImgTwo;

    public final ShapeableImageView shImgThree;
    public final ShapeableImageView shImgBOne;

    public final ShapeableImageView shImgBTwo;
    public final ShapeableImageView shImgBThree;
    public final TextView tvInfoTitle;

    public final TextView tvInfoProblem;
    public final TextView tvInfoLabel;
    public final TextView tvSourceContent;
    public final TextView tvInfoAnswer;

    /**
     * Nested binding over the toolbar view, made in bind before any later lookups.
     */
    public final ToolbarBinding askInfoToolbar;

    /**
     * Stores the views exactly as given; bind supplies them in the order it finds them, and a
     * caller using this constructor directly must pass matching views.
     */
    public AskQuestionInfoBinding(
            LinearLayout rootView,
            ToolbarBinding askInfoToolbar,
            android.widget.ImageView ivIsjd,
            LinearLayout llLink,
            LinearLayout llImga,
            LinearLayout llImgb,
            ShapeableImageView shImgOne,
            ShapeableImageView shImgTwo,
            ShapeableImageView shImgThree,
            ShapeableImageView shImgBOne,
            ShapeableImageView shImgBTwo,
            ShapeableImageView shImgBThree,
            TextView tvInfoTitle,
            TextView tvInfoProblem,
            TextView tvInfoLabel,
            TextView tvSourceContent,
            TextView tvInfoAnswer) {
        this.rootView = rootView;
        this.askInfoToolbar = askInfoToolbar;
        this.ivIsjd = ivIsjd;
        this.llLink = llLink;
        this.llImga = llImga;
        this.llImgb = llImgb;
        this.shImgOne = shImgOne;
        this.shImgTwo = shImgTwo;
        this.shImgThree = shImgThree;
        this.shImgBOne = shImgBOne;
        this.shImgBTwo = shImgBTwo;
        this.shImgBThree = shImgBThree;
        this.tvInfoTitle = tvInfoTitle;
        this.tvInfoProblem = tvInfoProblem;
        this.tvInfoLabel = tvInfoLabel;
        this.tvSourceContent = tvSourceContent;
        this.tvInfoAnswer = tvInfoAnswer;
    }

    public static AskQuestionInfoBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the detached root, whose XML layout params
        // are not applied.
        return bind(layoutInflater.inflate(R.layout.ask_question_info, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static AskQuestionInfoBinding bind(View rootView) {
        int id;
        // The labeled block is the single exit for failures: each break leaves with id set to the
        // lookup that returned null, and only a complete pass returns.
        missingId:
        {
            id = R.id.askInfoToolbar;
            // Fetched as a plain View because only its children are bound, by ToolbarBinding.bind
            // below; findChildViewById looks only below rootView and returns null for a root that
            // is not a ViewGroup.
            View askInfoToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (askInfoToolbarView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from inside ToolbarBinding.bind
            // surfaces ahead of a missing view later in this list.
            ToolbarBinding askInfoToolbar = ToolbarBinding.bind(askInfoToolbarView);
            id = R.id.ivIsjd;
            android.widget.ImageView ivIsjd = ViewBindings.findChildViewById(rootView, id);
            if (ivIsjd == null) {
                break missingId;
            }
            id = R.id.llLink;
            LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
            if (llLink == null) {
                break missingId;
            }
            id = R.id.llImga;
            LinearLayout llImga = ViewBindings.findChildViewById(rootView, id);
            if (llImga == null) {
                break missingId;
            }
            id = R.id.llImgb;
            LinearLayout llImgb = ViewBindings.findChildViewById(rootView, id);
            if (llImgb == null) {
                break missingId;
            }
            id = R.id.shImgOne;
            // The six ShapeableImageView lookups share one declared type, so a view with one of
            // these ids but another class fails with ClassCastException at the assignment rather
            // than taking the missing-view path.
            ShapeableImageView shImgOne = ViewBindings.findChildViewById(rootView, id);
            if (shImgOne == null) {
                break missingId;
            }
            id = R.id.shImgTwo;
            ShapeableImageView shImgTwo = ViewBindings.findChildViewById(rootView, id);
            if (shImgTwo == null) {
                break missingId;
            }
            id = R.id.shImgThree;
            ShapeableImageView shImgThree = ViewBindings.findChildViewById(rootView, id);
            if (shImgThree == null) {
                break missingId;
            }
            id = R.id.shImgBOne;
            ShapeableImageView shImgBOne = ViewBindings.findChildViewById(rootView, id);
            if (shImgBOne == null) {
                break missingId;
            }
            id = R.id.shImgBTwo;
            ShapeableImageView shImgBTwo = ViewBindings.findChildViewById(rootView, id);
            if (shImgBTwo == null) {
                break missingId;
            }
            id = R.id.shImgBThree;
            ShapeableImageView shImgBThree = ViewBindings.findChildViewById(rootView, id);
            if (shImgBThree == null) {
                break missingId;
            }
            id = R.id.tvInfoTitle;
            TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoTitle == null) {
                break missingId;
            }
            id = R.id.tvInfoProblem;
            TextView tvInfoProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoProblem == null) {
                break missingId;
            }
            id = R.id.tvInfoLabel;
            TextView tvInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoLabel == null) {
                break missingId;
            }
            id = R.id.tvSourceContent;
            TextView tvSourceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceContent == null) {
                break missingId;
            }
            id = R.id.tvInfoAnswer;
            TextView tvInfoAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoAnswer == null) {
                break missingId;
            }
            // The root cast to LinearLayout runs last, so a wrongly typed root is noticed only
            // after every child lookup has succeeded.
            return new AskQuestionInfoBinding((LinearLayout) rootView, askInfoToolbar, ivIsjd, llLink, llImga, llImgb, shImgOne, shImgTwo, shImgThree, shImgBOne, shImgBTwo, shImgBThree, tvInfoTitle, tvInfoProblem, tvInfoLabel, tvSourceContent, tvInfoAnswer);
        }
        // getResourceName throws Resources.NotFoundException for an id the resources do not know,
        // which would replace this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout root, typed as View as the ViewBinding interface requires.
        return rootView;
    }
}
