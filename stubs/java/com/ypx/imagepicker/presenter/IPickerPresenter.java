// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): the app's part of the picker: showing pictures and, optionally, taking over when a pick completes.
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.io.Serializable;
import java.util.ArrayList;

public interface IPickerPresenter extends Serializable {
    /** Loads item's picture into view (an ImageView); size is a hint in px (0: full size). */
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    /**
     * Called with the picked pictures before they go to the pick listener. Return true to take over:
     * the pictures then reach the listener only through ImagePicker.closePickerWithCallback.
     */
    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig selectConfig);
}
