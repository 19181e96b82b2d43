/*
 * Binds the card-question screen: two plain Views, an ImageView and a ViewPager2. Only bind is
 * offered, so the caller supplies a root it has already inflated. bind checks the four views in
 * field order and throws an exception naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_stencard_question.
 */
public final class StenCardQuestionBinding implements ViewBinding {
    public final View rootView;
    /**
     * llToolbarBack and llLike are plain Views, so only the base View API is available without a
     * cast.
     */
    public final View llToolbarBack;
    public final View llLike;
    public final ImageView ivLike;
    /**
     * Stored as found; this class never sets an adapter, so any pages come from the caller.
     */
    public final ViewPager2 vpCardQuestion;

    public StenCardQuestionBinding(
            View rootView,
            View llToolbarBack,
            View llLike,
            ImageView ivLike,
            ViewPager2 vpCardQuestion) {
        this.rootView = rootView;
        this.llToolbarBack = llToolbarBack;
        this.llLike = llLike;
        this.ivLike = ivLike;
        this.vpCardQuestion = vpCardQuestion;
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static StenCardQuestionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.llToolbarBack;
            View llToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToolbarBack == null) {
                break missingId;
            }
            id = R.id.llLike;
            View llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }
            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }
            id = R.id.vpCardQuestion;
            // Last lookup. If the pager is absent, the three earlier views were found and the
            // message names vpCardQuestion.
            ViewPager2 vpCardQuestion = ViewBindings.findChildViewById(rootView, id);
            if (vpCardQuestion == null) {
                break missingId;
            }
            return new StenCardQuestionBinding(rootView, llToolbarBack, llLike, ivLike, vpCardQuestion);
        }
        // Converts the id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
