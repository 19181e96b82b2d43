/*
 * Holds the root of the card layout and nineteen views under it: a container and two face views, a
 * run of TextViews, a SeekBar, and several ImageViews with the plain Views around them. The class
 * only collects references. It sets no listeners, text or progress, so showing a face, moving the
 * SeekBar or changing any icon is left to the code that reads the fields. inflate feeds a fresh
 * tree to bind. bind checks all nineteen views in field order and throws at the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_sten_question: a flash card with front and back faces and its audio controls.
 */
public final class FragmentStenQuestionBinding implements ViewBinding {
    public final View rootView;
    /**
     * The container and both faces are separate required views. bind checks each, so removing
     * either face from the layout makes binding fail even where that face goes unused.
     */
    public final View mCardMainContainer;
    public final View cardFront;
    public final View cardBack;
    public final TextView title;
    public final TextView tvTitle;
    public final TextView tvTitle2;
    public final TextView complexTitle;
    public final TextView content;
    public final TextView questionCount;
    public final View zhishidian;
    /**
     * Stored as found, with whatever max and progress the layout gives it. Nothing here ties it to
     * durationText or to the image controls.
     */
    public final SeekBar seekBar;
    public final TextView durationText;
    public final ImageView ivPlayAudio;
    /**
     * llLoop and llSpeed are plain Views kept apart from the ImageViews ivLoop and ivBeisu. bind
     * finds each by its own id and does not check that one contains another.
     */
    public final View llLoop;
    public final ImageView ivLoop;
    public final TextView tvMode;
    public final View llSpeed;
    public final ImageView ivBeisu;
    public final TextView tvSpeedTip;

    /**
     * Assigns each argument to its field without checks. Only bind ensures none of the nineteen
     * views is null, so direct callers carry that duty.
     */
    public FragmentStenQuestionBinding(
            View rootView,
            View mCardMainContainer,
            View cardFront,
            View cardBack,
            TextView title,
            TextView tvTitle,
            TextView tvTitle2,
            TextView complexTitle,
            TextView content,
            TextView questionCount,
            View zhishidian,
            SeekBar seekBar,
            TextView durationText,
            ImageView ivPlayAudio,
            View llLoop,
            ImageView ivLoop,
            TextView tvMode,
            View llSpeed,
            ImageView ivBeisu,
            TextView tvSpeedTip) {
        this.rootView = rootView;
        this.mCardMainContainer = mCardMainContainer;
        this.cardFront = cardFront;
        this.cardBack = cardBack;
        this.title = title;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.complexTitle = complexTitle;
        this.content = content;
        this.questionCount = questionCount;
        this.zhishidian = zhishidian;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.ivPlayAudio = ivPlayAudio;
        this.llLoop = llLoop;
        this.ivLoop = ivLoop;
        this.tvMode = tvMode;
        this.llSpeed = llSpeed;
        this.ivBeisu = ivBeisu;
        this.tvSpeedTip = tvSpeedTip;
    }

    public static FragmentStenQuestionBinding inflate(LayoutInflater layoutInflater) {
        // The tree is inflated without a parent and not attached, so the caller must add getRoot
        // to a container before it is shown.
        return bind(layoutInflater.inflate(R.layout.fragment_sten_question, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentStenQuestionBinding bind(View rootView) {
        // Kept outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        missingId:
        {
            id = R.id.mCardMainContainer;
            // The generic return of findChildViewById means a view of the wrong class under this
            // id throws ClassCastException here instead of reaching the null check.
            View mCardMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mCardMainContainer == null) {
                break missingId;
            }
            id = R.id.cardFront;
            View cardFront = ViewBindings.findChildViewById(rootView, id);
            if (cardFront == null) {
                break missingId;
            }
            id = R.id.cardBack;
            View cardBack = ViewBindings.findChildViewById(rootView, id);
            if (cardBack == null) {
                break missingId;
            }
            // title, tvTitle and tvTitle2 are distinct resources, each checked on its own, so the
            // layout must declare all three.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }
            id = R.id.complexTitle;
            TextView complexTitle = ViewBindings.findChildViewById(rootView, id);
            if (complexTitle == null) {
                break missingId;
            }
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.questionCount;
            TextView questionCount = ViewBindings.findChildViewById(rootView, id);
            if (questionCount == null) {
                break missingId;
            }
            id = R.id.zhishidian;
            View zhishidian = ViewBindings.findChildViewById(rootView, id);
            if (zhishidian == null) {
                break missingId;
            }
            id = R.id.seekBar;
            // Example: if the layout has every view up to zhishidian but no seekBar, the first ten
            // lookups pass and id stays R.id.seekBar. The exception then names seekBar, and the
            // remaining eight views are never searched.
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.ivPlayAudio;
            ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayAudio == null) {
                break missingId;
            }
            id = R.id.llLoop;
            View llLoop = ViewBindings.findChildViewById(rootView, id);
            if (llLoop == null) {
                break missingId;
            }
            id = R.id.ivLoop;
            ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
            if (ivLoop == null) {
                break missingId;
            }
            id = R.id.tvMode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }
            id = R.id.llSpeed;
            View llSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llSpeed == null) {
                break missingId;
            }
            id = R.id.ivBeisu;
            ImageView ivBeisu = ViewBindings.findChildViewById(rootView, id);
            if (ivBeisu == null) {
                break missingId;
            }
            id = R.id.tvSpeedTip;
            TextView tvSpeedTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTip == null) {
                break missingId;
            }
            // Reached only after all nineteen lookups returned a view. The argument order matches
            // the constructor's parameters.
            return new FragmentStenQuestionBinding(rootView, mCardMainContainer, cardFront, cardBack, title, tvTitle, tvTitle2, complexTitle, content, questionCount, zhishidian, seekBar, durationText, ivPlayAudio, llLoop, ivLoop, tvMode, llSpeed, ivBeisu, tvSpeedTip);
        }
        // Turns the numeric id left by the break into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
