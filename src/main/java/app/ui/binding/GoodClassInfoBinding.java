/*
 * Binds the class-info layout: a toolbar included as its own layout, two ImageViews and three
 * TextViews. bind finds the toolbar's container by id and wraps it with ToolbarBinding.bind before
 * it checks the remaining views, so a problem inside the toolbar surfaces ahead of any later
 * missing id. inflate builds a detached tree and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.good_class_info.
 */
public final class GoodClassInfoBinding implements ViewBinding {
    public final View rootView;
    /**
     * Typed as ToolbarBinding rather than as a View, so callers reach the toolbar's inner views
     * through that object.
     */
    public final ToolbarBinding gToolbar;
    public final ImageView videoCover;
    public final ImageView ivImg;
    public final TextView tvText1;
    public final TextView tvText2;
    public final TextView tvInfo;

    public GoodClassInfoBinding(
            View rootView,
            ToolbarBinding gToolbar,
            ImageView videoCover,
            ImageView ivImg,
            TextView tvText1,
            TextView tvText2,
            TextView tvInfo) {
        this.rootView = rootView;
        this.gToolbar = gToolbar;
        this.videoCover = videoCover;
        this.ivImg = ivImg;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvInfo = tvInfo;
    }

    public static GoodClassInfoBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and attachToRoot false leave the root detached, so the caller must add it
        // to a container.
        return bind(layoutInflater.inflate(R.layout.good_class_info, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static GoodClassInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.gToolbar;
            // The include is first looked up as a plain View, and a null here reports gToolbar
            // itself as the missing id.
            View gToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (gToolbarView == null) {
                break missingId;
            }
            // Any exception thrown while binding the toolbar's own views is not caught here. It
            // leaves this method directly, without the gToolbar message built below.
            ToolbarBinding gToolbar = ToolbarBinding.bind(gToolbarView);
            id = R.id.videoCover;
            ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }
            id = R.id.ivImg;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }
            id = R.id.tvText1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }
            id = R.id.tvText2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }
            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            // Reached only when the toolbar and all five other views were found.
            return new GoodClassInfoBinding(rootView, gToolbar, videoCover, ivImg, tvText1, tvText2, tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
