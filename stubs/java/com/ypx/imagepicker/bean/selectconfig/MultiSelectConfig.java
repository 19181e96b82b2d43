// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): a multi-pick's settings: the base ones plus the pictures already chosen.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class MultiSelectConfig extends BaseSelectConfig {
    private ArrayList<ImageItem> shieldImageList = new ArrayList<>();

    public ArrayList<ImageItem> getShieldImageList() {
        return shieldImageList;
    }

    public void setShieldImageList(ArrayList<ImageItem> shieldImageList) {
        this.shieldImageList = shieldImageList != null ? shieldImageList : new ArrayList<>();
    }
}
