// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): what the picker may pick.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.util.EnumSet;
import java.util.Set;

public class BaseSelectConfig {
    private int maxCount = 1;
    private Set<MimeType> mimeTypes = MimeType.ofImage();

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes.isEmpty() ? EnumSet.noneOf(MimeType.class) : EnumSet.copyOf(mimeTypes);
    }
}
