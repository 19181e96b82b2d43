// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): receives the picked (or cropped) pictures.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
