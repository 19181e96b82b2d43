/*
 * Deletes a saved note image: removes its bean from owner.noteImages, asks the view model to
 * delete it by id, clears that note's cache entry and removes its view.
 */
package app.ui.handlers

import com.zaldaren.cpa.bean.NoteImageBean
import com.zaldaren.cpa.ui.custom.NoteImage

class NoteImageDeleteListener(
    val owner: ItemIds,
    val bean: NoteImageBean,
    val image: NoteImage
) : NoteImage.DeleteClickListener {
    override fun onDeleteClick() {
        owner.noteImages.remove(bean)
        val id = bean.id
        owner.viewModel.deleteNoteImage(id)
        owner.viewModel.noteImageCache[bean.noteId]?.clear()
        owner.getContentView().imageLayout.removeView(image)
    }
}
