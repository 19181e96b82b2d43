package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zaldaren.cpa.R;

import viewbinding.ViewBindingHolder;
import util.ViewFinder;

/**
 * Binding for the shared toolbar; it keeps only the share icon, the toolbar and the right-hand
 * text.
 */
public final class ToolbarBinding implements ViewBindingHolder{
    public final LinearLayout root;
    public final ImageView shareIcon;
    public final Toolbar toolbar;
    public final TextView rightText;

    public ToolbarBinding(
            LinearLayout root,
            ImageView shareIcon,
            Toolbar toolbar,
            TextView rightText) {
        this.root = root;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.rightText = rightText;
    }

    /**
     * Views are checked in a fixed order (back image, share icon, back container, toolbar, right
     * text, title), and the first one missing is the one reported.
     */
    public static ToolbarBinding bind(View rootView) {
        // id of the first required child view that is missing
        int id;
        missingId:
        {
            ImageView shareIcon;
            // The back image and back container are required to exist but are not kept, so missing
            // them still fails the bind.
            if ((ImageView) ViewFinder.findChildView(R.id.ivMyBackImg, rootView) != null) {
                shareIcon = (ImageView) ViewFinder.findChildView(R.id.iv_share, rootView);
                if (shareIcon != null) {
                    if ((LinearLayout) ViewFinder.findChildView(R.id.llToobarBack, rootView) != null) {
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
                        if (toolbar != null) {
                            TextView rightText = (TextView) ViewFinder.findChildView(R.id.toolbar_right, rootView);
                            if (rightText != null) {
                                if ((TextView) ViewFinder.findChildView(R.id.toolbar_title, rootView) != null) {
                                    // rootView is cast to LinearLayout, so a toolbar layout with a
                                    // different root type throws ClassCastException.
                                    return new ToolbarBinding((LinearLayout) rootView, shareIcon, toolbar, rightText);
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
                    // Every branch inside has already set id, so this break skips the iv_share
                    // assignment below.
                    break missingId;
                }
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
