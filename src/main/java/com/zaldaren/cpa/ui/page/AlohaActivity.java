/*
 * Shows the images picked earlier, read from the "pickerResult" intent extra, as pages of a
 * ViewPager, each a rounded CardView wrapping a CropImageView loaded by Glide. pickedImages and
 * imageViews are parallel lists: the card at index i belongs to the image at index i. complete()
 * shows a progress dialog and starts SaveCropRunnable on a new thread, which crops every image
 * still lacking a crop URL. That runnable then posts CloseRunnable to the UI thread, which
 * dismisses the dialog, passes pickedImages to ImagePicker.closePickerWithCallback and finishes
 * the activity.
 */
package com.zaldaren.cpa.ui.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zaldaren.cpa.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.utils.PCornerUtils;
import com.ypx.imagepicker.utils.PStatusBarUtil;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

import java.util.ArrayList;

import app.listener.AlohaCloseListener;
import app.listener.AlohaCropAnimateListener;
import app.listener.AlohaCropClickListener;
import app.listener.ViewPagerAdapter;

public class AlohaActivity extends Activity {

    public int currentPosition = 0;
    public final static int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    public ViewPager viewPager;
    public int selectedIndex;
    /**
     * Replaced in onCreate by the picker's result list, and its order decides which card each
     * image gets.
     */
    public ArrayList<ImageItem> pickedImages = new ArrayList<>();
    /**
     * Holds one CardView per picked image, in the same order as pickedImages, because
     * SaveCropRunnable finds an image's card by its index there.
     */
    public ArrayList<View> imageViews = new ArrayList<>();


    /**
     * Rebuilds imageViews from the given list and sets a new adapter on viewPager, so viewPager
     * must already be assigned. A null list returns early and leaves the current pages as they
     * are, while an empty list gives an adapter with no pages.
     */
    public final void showPickedImages(ArrayList<ImageItem> imageItems) {
        if (imageItems == null) {
            return;
        }
        if (this.imageViews == null) {
            this.imageViews = new ArrayList<>();
        } else {
            this.imageViews.clear();
        }
        // One params object, filling the parent in both directions, is shared by every card and
        // image view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        for (final ImageItem imageItem : imageItems) {
            CardView cardView = new CardView(this);
            cardView.setCardElevation(PViewSizeUtils.dp(this, 2));
            cardView.setRadius(PViewSizeUtils.dp(this, 5));
            cardView.setLayoutParams(layoutParams);
            CropImageView imageView = new CropImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A non-empty crop URL wins over the original path, so an image that was already
            // cropped shows its cropped file.
            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                Glide.with(this).load(imageItem.getCropUrl()).into(imageView);
            } else {
                Glide.with(this).load(imageItem.path).into(imageView);
            }
            // The CropImageView must stay child 0 of its card, because SaveCropRunnable reads
            // getChildAt(0) to crop it.
            cardView.addView(imageView);
            imageViews.add(cardView);
            imageView.setOnClickListener(new AlohaCropClickListener(this, imageItem));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this.imageViews);
        viewPager.setAdapter(adapter);
    }

    public void complete(View view) {
        // The dialog is handed to the worker so CloseRunnable can dismiss it on the UI thread once
        // every crop has been saved.
        ProgressDialog dialog = ProgressDialog.show(this, null, "正在剪裁...");
        new Thread(new SaveCropRunnable(this, dialog)).start();
    }

    // Initialize the view.
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PStatusBarUtil.setStatusBar(this, Color.WHITE, false, true);
        setContentView(R.layout.activity_aloha);
        // The initial empty list is replaced by the picker's serialized result.
        this.pickedImages = (ArrayList)getIntent().getSerializableExtra("pickerResult");

        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener(new AlohaCloseListener(this));

        ViewGroup controllerBar = (LinearLayout) this.findViewById(R.id.mControllerBar);
        LinearLayout[] linearLayoutArray = {
                (LinearLayout) this.findViewById(R.id.mFrameLayout1),
                (LinearLayout) this.findViewById(R.id.mFrameLayout2),
                (LinearLayout) this.findViewById(R.id.mFrameLayout3),
                (LinearLayout) this.findViewById(R.id.mFrameLayout4)
        };
        viewPager = (ViewPager) this.findViewById(R.id.mViewPager);
        for (int i=0; i<4; i++) {
            // Each of the four frames gets a white background with a 50dp corner radius and a 1dp
            // light gray stroke.
            linearLayoutArray[i].setBackground(PCornerUtils.cornerDrawableAndStroke(
                    Color.WHITE,
                    PViewSizeUtils.dp(this, 50),
                    PViewSizeUtils.dp(this, 1),
                    Color.parseColor("#E0E0E0")));
            // Each frame's width is a quarter of the screen width less 100dp, passed with ratio
            // 1.0f: on a 1080px screen at density 3, (1080 - 300) / 4 = 195px.
            PViewSizeUtils.setViewSize(linearLayoutArray[i],
                    (PViewSizeUtils.getScreenWidth(this)-PViewSizeUtils.dp(this, 100))/4, 1.0f);
            Drawable drawable = PCornerUtils.cornerDrawableAndStroke(Color.WHITE,
                    PViewSizeUtils.dp(this, 1),
                    PViewSizeUtils.dp(this, 2),
                    Color.parseColor("#666666"));
            // The first child of each frame gets its own background with a 1dp radius and a 2dp
            // dark gray stroke.
            linearLayoutArray[i].getChildAt(0).setBackground(drawable);
        }
        for (int i=0; i<controllerBar.getChildCount(); i++) {
            // Each child of the controller bar is cast to ViewGroup, so every child must be one,
            // and its listener gets the child's index i.
            ViewGroup child = (ViewGroup) controllerBar.getChildAt(i);
            child.setOnClickListener(new AlohaCropAnimateListener(this, i));
        }
        viewPager.setPageMargin(PViewSizeUtils.dp(this, 20));
        // The offscreen limit equals the image count, so the pager keeps every page's view in the
        // hierarchy instead of detaching pages that scroll away.
        viewPager.setOffscreenPageLimit(pickedImages.size());
        // The pager's width is the screen width less 100dp, passed with ratio 0.75f.
        PViewSizeUtils.setViewSize(viewPager, PViewSizeUtils.getScreenWidth(this)-PViewSizeUtils.dp(this, 100), 0.75f);
        // Runs last because it needs both pickedImages and viewPager to be set.
        showPickedImages(pickedImages);
    }
}
