/*
 * Undoes one pick: drops the image's URI from selectedUris so dismiss will not save it, and
 * removes its view from the layout.
 */
package app.ui.handlers

import com.zaldaren.cpa.ui.custom.NoteImage
import com.ypx.imagepicker.bean.ImageItem

class PickedImageRemoveListener(
    val itemIds: ItemIds,
    val item: ImageItem,
    val image: NoteImage
) : NoteImage.DeleteClickListener {
    override fun onDeleteClick() {
        itemIds.selectedUris.remove(item.uri)
        itemIds.getContentView().imageLayout.removeView(image)
    }
}
