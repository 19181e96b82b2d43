package viewer

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Image loader of the full-screen guide viewers: the picture handed to the viewer (a drawable id
 * or a url) is loaded into the viewer's ImageView with Glide. [kind] is the loader kind the callers
 * pass; 0, the plain load, is the only one.
 */
class ImageViewerCallback(private val kind: Int) : XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        // Glide.with(imageView) ties the load to the view's lifecycle, so it stops when the viewer
        // goes.
        Glide.with(imageView).load(uri).into(imageView)
    }
}
