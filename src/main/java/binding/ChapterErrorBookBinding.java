/*
 * Binds the chapter error book screen. inflate() builds the layout without a parent and hands the
 * root to bind(). bind() looks up eleven required views in order and returns them all or throws
 * for the first one missing. The public constructor stores its arguments as they are, with no
 * checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.chapter_error_book.
 */
public final class ChapterErrorBookBinding implements ViewBinding {
    /**
     * Also returned by getRoot(); for an inflated binding it is the layout's top view.
     */
    public final View rootView;
    public final LinearLayout llToolbarBack;
    public final TextView tvTitle;
    public final LinearLayout llSearch;
    public final LinearLayout llDownload;
    public final ImageView ivExp;
    public final TextView tvCancel;
    public final RecyclerView rvChapterError;
    public final LinearLayout llAllSel;
    public final ImageView ivAllSel;
    public final LinearLayout llExpQuestion;
    public final ImageView ivExpQuestion;

    /**
     * Same parameter order as the lookups in bind(). Callers building a binding directly may pass
     * null views, which nothing here rejects.
     */
    public ChapterErrorBookBinding(
            View rootView,
            LinearLayout llToolbarBack,
            TextView tvTitle,
            LinearLayout llSearch,
            LinearLayout llDownload,
            ImageView ivExp,
            TextView tvCancel,
            RecyclerView rvChapterError,
            LinearLayout llAllSel,
            ImageView ivAllSel,
            LinearLayout llExpQuestion,
            ImageView ivExpQuestion) {
        this.rootView = rootView;
        this.llToolbarBack = llToolbarBack;
        this.tvTitle = tvTitle;
        this.llSearch = llSearch;
        this.llDownload = llDownload;
        this.ivExp = ivExp;
        this.tvCancel = tvCancel;
        this.rvChapterError = rvChapterError;
        this.llAllSel = llAllSel;
        this.ivAllSel = ivAllSel;
        this.llExpQuestion = llExpQuestion;
        this.ivExpQuestion = ivExpQuestion;
    }

    public static ChapterErrorBookBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToParent false, the root's layout_* attributes are dropped
        // and the root stays detached until the caller adds it.
        return bind(layoutInflater.inflate(R.layout.chapter_error_book, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ChapterErrorBookBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still names the missing view.
        int id;
        // A break from any lookup skips the return and reaches the throw after the block.
        missingId:
        {
            id = R.id.llToolbarBack;
            // Only the children of rootView and their descendants are searched; the root itself is
            // never matched.
            LinearLayout llToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToolbarBack == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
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
            id = R.id.rvChapterError;
            // A view of another class under this id fails with ClassCastException at the
            // assignment instead of the missing-view message.
            RecyclerView rvChapterError = ViewBindings.findChildViewById(rootView, id);
            if (rvChapterError == null) {
                break missingId;
            }
            id = R.id.llAllSel;
            LinearLayout llAllSel = ViewBindings.findChildViewById(rootView, id);
            if (llAllSel == null) {
                break missingId;
            }
            id = R.id.ivAllSel;
            ImageView ivAllSel = ViewBindings.findChildViewById(rootView, id);
            if (ivAllSel == null) {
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
            // Arguments follow the constructor's order. Swapping two views of the same type, e.g.
            // llAllSel and llExpQuestion, would still compile.
            return new ChapterErrorBookBinding(rootView, llToolbarBack, tvTitle, llSearch, llDownload, ivExp, tvCancel, rvChapterError, llAllSel, ivAllSel, llExpQuestion, ivExpQuestion);
        }
        // Example: with llSearch missing, the message ends in id/llSearch, and later views such as
        // ivExp are not looked up at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Returns the same view object bind() was given.
        return rootView;
    }
}
