package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ViewBindingHolder;

public final class AskQuestionInfoBinding implements ViewBindingHolder {
    public final android.widget.ImageView avatarView;
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final ShapeableImageView image1;
    public final ShapeableImageView image2;

    public final ShapeableImageView image3;
    public final ShapeableImageView image4;

    public final ShapeableImageView image5;
    public final ShapeableImageView image6;
    public final TextView text1;

    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;

    public final ToolbarBinding toolbarBinding;

    /**
     * The six image views and the five text views share a type within each group and are matched
     * by position only. An argument out of order still compiles and binds the wrong view. Nothing
     * is looked up or null-checked here.
     */
    public AskQuestionInfoBinding(
            LinearLayout rootView,
            ToolbarBinding toolbarBinding,
            android.widget.ImageView avatarView,
            LinearLayout contentLayout,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            ShapeableImageView image1,
            ShapeableImageView image2,
            ShapeableImageView image3,
            ShapeableImageView image4,
            ShapeableImageView image5,
            ShapeableImageView image6,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            TextView text5) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
