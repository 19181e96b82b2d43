// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): one picked picture: its path (a file path or a content uri), type and, once cropped, the crop file.
package com.ypx.imagepicker.bean;

import android.net.Uri;

import com.ypx.imagepicker.widget.cropimage.Info;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public String mimeType;
    public String path;
    public String uriPath;
    private String cropUrl;
    private Info cropRestoreInfo;

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        if (uriPath != null) return Uri.parse(uriPath);
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public Info getCropRestoreInfo() {
        return cropRestoreInfo;
    }

    public void setCropRestoreInfo(Info cropRestoreInfo) {
        this.cropRestoreInfo = cropRestoreInfo;
    }

    /** Two items are the same picture when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
