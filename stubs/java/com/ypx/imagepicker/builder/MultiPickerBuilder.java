// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): the multi-pick builder. The pick runs through the system's picture chooser, so the
// options of the library's own picker screen (columns, camera cell, preview, original-size switch,
// video rules) are only accepted.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final MultiSelectConfig selectConfig = new MultiSelectConfig();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        selectConfig.setMaxCount(maxCount);
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        selectConfig.setMimeTypes(mimeTypes);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... filterMimeTypes) {
        Set<MimeType> kept = EnumSet.noneOf(MimeType.class);
        kept.addAll(selectConfig.getMimeTypes());
        kept.removeAll(Arrays.asList(filterMimeTypes));
        selectConfig.setMimeTypes(kept);
        return this;
    }

    /** Pictures chosen before, which can't be picked again. */
    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
        selectConfig.setShieldImageList(shieldList);
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) { return this; }
    public MultiPickerBuilder showCamera(boolean showCamera) { return this; }
    public MultiPickerBuilder setPreview(boolean preview) { return this; }
    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) { return this; }
    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) { return this; }
    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) { return this; }
    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean singlePickWithAutoComplete) { return this; }
    public MultiPickerBuilder setOriginal(boolean original) { return this; }
    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) { return this; }

    /** Opens the system's picture chooser; the pictures picked reach listener (see IPickerPresenter). */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.pick(activity, presenter, selectConfig, listener);
    }
}
