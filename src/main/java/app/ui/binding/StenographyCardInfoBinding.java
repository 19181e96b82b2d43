/*
 * Binds the card-info screen: an included toolbar, a ComposeView and a RecyclerView. Only bind is
 * offered, so the caller passes in a root it has already inflated. bind wraps the toolbar with
 * ToolbarBinding.bind, then checks the two other views and throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_stenographycard_info.
 */
public final class StenographyCardInfoBinding implements ViewBinding {
    public final View rootView;
    public final ToolbarBinding allAskToolbar;
    /**
     * Bound like any other view. Nothing here sets its content, so it shows nothing until the
     * caller gives it a composable.
     */
    public final ComposeView composeView1;
    /**
     * This class attaches no adapter or layout manager to the list.
     */
    public final RecyclerView rvStenMain;

    public StenographyCardInfoBinding(
            View rootView,
            ToolbarBinding allAskToolbar,
            ComposeView composeView1,
            RecyclerView rvStenMain) {
        this.rootView = rootView;
        this.allAskToolbar = allAskToolbar;
        this.composeView1 = composeView1;
        this.rvStenMain = rvStenMain;
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static StenographyCardInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.allAskToolbar;
            View allAskToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (allAskToolbarView == null) {
                break missingId;
            }
            // Runs before the later lookups, so a failure inside the toolbar binding surfaces
            // ahead of a missing composeView1 or rvStenMain.
            ToolbarBinding allAskToolbar = ToolbarBinding.bind(allAskToolbarView);
            id = R.id.composeView1;
            ComposeView composeView1 = ViewBindings.findChildViewById(rootView, id);
            if (composeView1 == null) {
                break missingId;
            }
            id = R.id.rvStenMain;
            RecyclerView rvStenMain = ViewBindings.findChildViewById(rootView, id);
            if (rvStenMain == null) {
                break missingId;
            }
            return new StenographyCardInfoBinding(rootView, allAskToolbar, composeView1, rvStenMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
