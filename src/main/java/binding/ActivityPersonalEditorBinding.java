/*
 * Holds the personal editor screen's views as the caller hands them in: the avatar, the head and
 * nickname rows, the nickname text and the nested toolbar binding. It looks nothing up itself.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;

/**
 * Binding for R.layout.activity_personal_editor; PersonalEditorActivity looks the views up and
 * hands them in.
 */
public final class ActivityPersonalEditorBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot(), unlike the other views.
     */
    private final LinearLayout rootView;
    public final ImageView ivUserHead;
    public final LinearLayout llHead;
    public final LinearLayout llNickName;
    public final ToolbarBinding personalToolbar;
    public final TextView tvNickName;

    /**
     * Stores the views as given with no null check, so a missing view shows up only when its field
     * is used.
     */
    public ActivityPersonalEditorBinding(LinearLayout rootView, ImageView ivUserHead, LinearLayout llHead,
            LinearLayout llNickName, ToolbarBinding personalToolbar, TextView tvNickName) {
        this.rootView = rootView;
        this.ivUserHead = ivUserHead;
        this.llHead = llHead;
        this.llNickName = llNickName;
        this.personalToolbar = personalToolbar;
        this.tvNickName = tvNickName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
