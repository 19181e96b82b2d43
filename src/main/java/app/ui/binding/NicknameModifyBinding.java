package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Holder for the nickname screen: root, nested toolbar binding and edit field, stored without
 * lookups or null checks.
 */
public final class NicknameModifyBinding implements ViewBindingHolder {
    public final com.hjq.shape.view.ShapeEditText nicknameEdit;
    public final LinearLayout rootView;

    public final common.NicknameToolbarBinding nicknameToolbar;

    public NicknameModifyBinding(
            LinearLayout rootView, common.NicknameToolbarBinding nicknameToolbar, com.hjq.shape.view.ShapeEditText nicknameEdit) {
        this.rootView = rootView;
        this.nicknameToolbar = nicknameToolbar;
        this.nicknameEdit = nicknameEdit;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
