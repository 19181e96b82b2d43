/*
 * Binds the layout_analy_top header: an answer-time text and two parallel rows, A and B. Each row
 * is a LinearLayout with a score text, a ProgressBar and an accuracy text. inflate builds the tree
 * detached and passes it to bind. bind resolves the nine views in a fixed order inside a labeled
 * block and builds the binding only when all exist; otherwise it puts the last id it tried into
 * the exception message. The public constructor checks nothing, so code that calls it directly
 * must pass non-null views itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.layout_analy_top.
 */
public final class LayoutAnalyTopBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvAnswerTime;
    public final LinearLayout llA;
    public final TextView tvFenA;
    public final ProgressBar cpvProgressA;
    public final TextView tvAccuracyA;
    public final LinearLayout llB;
    public final TextView tvFenB;
    /**
     * Declared among the B row's views; unlike cpvProgressA it has no letter suffix, so code that
     * reaches this bar must use this exact name.
     */
    public final ProgressBar cpvProgress;
    public final TextView tvAccuracyB;

    public LayoutAnalyTopBinding(
            View rootView,
            TextView tvAnswerTime,
            LinearLayout llA,
            TextView tvFenA,
            ProgressBar cpvProgressA,
            TextView tvAccuracyA,
            LinearLayout llB,
            TextView tvFenB,
            ProgressBar cpvProgress,
            TextView tvAccuracyB) {
        this.rootView = rootView;
        this.tvAnswerTime = tvAnswerTime;
        this.llA = llA;
        this.tvFenA = tvFenA;
        this.cpvProgressA = cpvProgressA;
        this.tvAccuracyA = tvAccuracyA;
        this.llB = llB;
        this.tvFenB = tvFenB;
        this.cpvProgress = cpvProgress;
        this.tvAccuracyB = tvAccuracyB;
    }

    public static LayoutAnalyTopBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and not attached, so the caller is responsible for placing the returned
        // root.
        return bind(layoutInflater.inflate(R.layout.layout_analy_top, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static LayoutAnalyTopBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id whose view came back
        // null.
        int id;
        // A break leaves this block past its return and lands on the throw below. The block cannot
        // complete normally because it ends in a return.
        missingId:
        {
            id = R.id.tvAnswerTime;
            TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerTime == null) {
                break missingId;
            }
            id = R.id.llA;
            LinearLayout llA = ViewBindings.findChildViewById(rootView, id);
            if (llA == null) {
                break missingId;
            }
            id = R.id.tvFenA;
            TextView tvFenA = ViewBindings.findChildViewById(rootView, id);
            if (tvFenA == null) {
                break missingId;
            }
            id = R.id.cpvProgressA;
            ProgressBar cpvProgressA = ViewBindings.findChildViewById(rootView, id);
            if (cpvProgressA == null) {
                break missingId;
            }
            id = R.id.tvAccuracyA;
            TextView tvAccuracyA = ViewBindings.findChildViewById(rootView, id);
            if (tvAccuracyA == null) {
                break missingId;
            }
            id = R.id.llB;
            LinearLayout llB = ViewBindings.findChildViewById(rootView, id);
            if (llB == null) {
                break missingId;
            }
            id = R.id.tvFenB;
            TextView tvFenB = ViewBindings.findChildViewById(rootView, id);
            if (tvFenB == null) {
                break missingId;
            }
            id = R.id.cpvProgress;
            ProgressBar cpvProgress = ViewBindings.findChildViewById(rootView, id);
            if (cpvProgress == null) {
                break missingId;
            }
            id = R.id.tvAccuracyB;
            TextView tvAccuracyB = ViewBindings.findChildViewById(rootView, id);
            if (tvAccuracyB == null) {
                break missingId;
            }
            return new LayoutAnalyTopBinding(rootView, tvAnswerTime, llA, tvFenA, cpvProgressA, tvAccuracyA, llB, tvFenB, cpvProgress, tvAccuracyB);
        }
        // Example: if llA and llB are both missing, the break happens at llA, so only llA is named
        // and llB is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
