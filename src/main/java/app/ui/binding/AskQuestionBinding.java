/*
 * Typed holder for the ask_question layout: inflate inflates it without a parent and passes the
 * root to bind, which resolves an EditText, a LinearLayout, a RecyclerView and four TextViews in a
 * fixed order, then casts the root to LinearLayout. The lookup order decides which id is reported
 * when several views are missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class AskQuestionBinding implements ViewBinding {
    public final EditText edText;
    public final LinearLayout rootView;

    public final LinearLayout llToobarBack;
    public final RecyclerView rvSelImg;

    public final TextView tvLabel;
    public final TextView tvSourceContent;

    public final TextView tvSubmit;
    public final TextView tvCanNum;

    public AskQuestionBinding(
            LinearLayout rootView,
            EditText edText,
            LinearLayout llToobarBack,
            RecyclerView rvSelImg,
            TextView tvLabel,
            TextView tvSourceContent,
            TextView tvSubmit,
            TextView tvCanNum) {
        this.rootView = rootView;
        this.edText = edText;
        this.llToobarBack = llToobarBack;
        this.rvSelImg = rvSelImg;
        this.tvLabel = tvLabel;
        this.tvSourceContent = tvSourceContent;
        this.tvSubmit = tvSubmit;
        this.tvCanNum = tvCanNum;
    }

    public static AskQuestionBinding inflate(LayoutInflater layoutInflater) {
        // The inflated root is left detached, and with a null parent its XML layout params are not
        // applied.
        return bind(layoutInflater.inflate(R.layout.ask_question, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static AskQuestionBinding bind(View rootView) {
        int id;
        // A failed lookup leaves the block with id naming that view, and the code after the block
        // turns it into the error; a full pass returns from inside and skips the throw.
        missingId:
        {
            id = R.id.edText;
            // findChildViewById searches only below rootView, so the root itself cannot match an
            // id, and it returns null when the root is not a ViewGroup.
            EditText edText = ViewBindings.findChildViewById(rootView, id);
            if (edText == null) {
                break missingId;
            }
            id = R.id.llToobarBack;
            LinearLayout llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.rvSelImg;
            RecyclerView rvSelImg = ViewBindings.findChildViewById(rootView, id);
            if (rvSelImg == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tvSourceContent;
            TextView tvSourceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceContent == null) {
                break missingId;
            }
            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            id = R.id.tvCanNum;
            TextView tvCanNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCanNum == null) {
                break missingId;
            }
            // The unchecked cast throws ClassCastException if the layout root is not a
            // LinearLayout.
            return new AskQuestionBinding((LinearLayout) rootView, edText, llToobarBack, rvSelImg, tvLabel, tvSourceContent, tvSubmit, tvCanNum);
        }
        // getResourceName throws Resources.NotFoundException for an id unknown to the app's
        // resources, which would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
