// Stand-in for XPopup 2.x's XPopupImageLoader (JitPack-only library, not served by the registry):
// loads the image viewer's picture.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
