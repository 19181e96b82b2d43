/*
 * Wraps a view tree the caller has already inflated, since bind is its factory here. The toolbar
 * child is found as a plain View and turned into a nested ToolbarBinding before the ShapeEditText
 * is looked up, and the root is cast to LinearLayout last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holder for the nickname screen: root, nested toolbar binding and edit field; bind looks them
 * up.
 */
public final class NicknameModifyBinding implements ViewBinding {
    public final com.hjq.shape.view.ShapeEditText shInputNickName;
    public final LinearLayout rootView;

    public final ToolbarBinding niknameModifytoolbar;

    public NicknameModifyBinding(
            LinearLayout rootView, ToolbarBinding niknameModifytoolbar, com.hjq.shape.view.ShapeEditText shInputNickName) {
        this.rootView = rootView;
        this.niknameModifytoolbar = niknameModifytoolbar;
        this.shInputNickName = shInputNickName;
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static NicknameModifyBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.niknameModifytoolbar;
            // A plain View is enough, since ToolbarBinding.bind resolves the toolbar's own
            // children.
            View niknameModifytoolbarView = ViewBindings.findChildViewById(rootView, id);
            if (niknameModifytoolbarView == null) {
                break missingId;
            }
            // Runs before the edit field lookup, so an exception from inside ToolbarBinding.bind
            // comes first.
            ToolbarBinding niknameModifytoolbar = ToolbarBinding.bind(niknameModifytoolbarView);
            id = R.id.shInputNickName;
            com.hjq.shape.view.ShapeEditText shInputNickName = ViewBindings.findChildViewById(rootView, id);
            if (shInputNickName == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a LinearLayout, after both
            // lookups succeed.
            return new NicknameModifyBinding((LinearLayout) rootView, niknameModifytoolbar, shInputNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
