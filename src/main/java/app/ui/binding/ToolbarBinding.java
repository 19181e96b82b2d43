/*
 * Binds a toolbar layout whose root is a LinearLayout: bind looks up six children in a fixed order
 * through nested checks, keeps four of them in the binding, and throws a NullPointerException
 * naming the first one that is absent. Other bindings call bind on their toolbar container view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zaldaren.cpa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the shared toolbar; it keeps the back container, the share icon, the toolbar and the
 * right-hand text.
 */
public final class ToolbarBinding implements ViewBinding{
    public final LinearLayout root;
    public final LinearLayout llToobarBack;
    public final ImageView btnShare;
    public final Toolbar toolbar;
    public final TextView toolbarRight;

    public ToolbarBinding(
            LinearLayout root,
            LinearLayout llToobarBack,
            ImageView btnShare,
            Toolbar toolbar,
            TextView toolbarRight) {
        this.root = root;
        this.llToobarBack = llToobarBack;
        this.btnShare = btnShare;
        this.toolbar = toolbar;
        this.toolbarRight = toolbarRight;
    }

    public static ToolbarBinding bind(View rootView) {
        // id of the first required child view that is missing
        int id;
        missingId:
        {
            // Checking order is ivMyBackImg, iv_share, llToobarBack, toolbar, toolbar_right,
            // toolbar_title; each else branch sets id to the view whose lookup failed at that
            // depth.
            ImageView shareIcon;
            // The back image is required to exist but is not kept, so missing it still fails the
            // bind.
            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivMyBackImg) != null) {
                shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_share);
                if (shareIcon != null) {
                    LinearLayout llToobarBack = ViewBindings.findChildViewById(rootView, R.id.llToobarBack);
                    if (llToobarBack != null) {
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_right);
                            if (rightText != null) {
                                // toolbar_title is also required but, like the back image, not
                                // kept in the binding.
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title) != null) {
                                    // Reached only when all six lookups succeed; the cast needs
                                    // the root to be a LinearLayout.
                                    return new ToolbarBinding((LinearLayout) rootView, llToobarBack, shareIcon, toolbar, rightText);
                                }
                                id = R.id.toolbar_title;
                            } else {
                                id = R.id.toolbar_right;
                            }
                        } else {
                            id = R.id.toolbar;
                        }
                    } else {
                        id = R.id.llToobarBack;
                    }
                    // The inner failures break here so that the R.id.iv_share assignment below
                    // does not overwrite them; for example, a missing toolbar_right leaves id at
                    // R.id.toolbar_right.
                    break missingId;
                }
                // Reached only when iv_share is absent; control then leaves the block at its end.
                id = R.id.iv_share;
            } else {
                id = R.id.ivMyBackImg;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
