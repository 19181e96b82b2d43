/*
 * Image-picker callback that serves two targets, chosen by type. Type 0 replaces an
 * AskQuestionActivity's selected images with the new pick and refreshes its adapter. Any other
 * type treats the target as ItemIds and, for each picked image, records its URI, builds a
 * NoteImage loaded through Glide and appends it to the content view's image layout with a delete
 * handler.
 */
package app.listener;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldaren.cpa.ui.custom.NoteImage;
import com.zaldaren.cpa.ui.page.AskQuestionActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import app.data.ViewUtilsKt;
import app.ui.handlers.ItemIds;
import app.ui.handlers.PickedImageRemoveListener;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ImagePickListener implements OnImagePickCompleteListener, Serializable {
    public final int type;
    /**
     * Held as Object and cast in onImagePickComplete, so it must be an AskQuestionActivity for
     * type 0 and an ItemIds for any other type.
     */
    public final Object data;

    public ImagePickListener(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onImagePickComplete(ArrayList arrayList) {
        int type = this.type;
        Object target = this.data;
        switch (type) {
            case 0:
                AskQuestionActivity askQuestionActivity = (AskQuestionActivity) target;
                Intrinsics.checkNotNullParameter(askQuestionActivity, "this$0");
                ArrayList selectedImages = askQuestionActivity.getSelectedImages();
                // Clearing before addAll makes the list equal to the latest pick: picking 2 images
                // after 3 leaves 2, not 5.
                selectedImages.clear();
                selectedImages.addAll(arrayList);
                // The adapter must exist by now; if it is null, the uninitialized-property
                // exception is raised instead of a refresh.
                RecyclerView.Adapter adapter = askQuestionActivity.getMAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                return;
            default:
                ItemIds itemIds = (ItemIds) target;
                Intrinsics.checkNotNullParameter(itemIds, "this$0");
                Intrinsics.checkNotNullExpressionValue(arrayList, "items");
                // Images are handled in pick order, and each new view is appended after those
                // already in the layout.
                Iterator it = ((ArrayList) arrayList).iterator();
                while (it.hasNext()) {
                    ImageItem imageItem = (ImageItem) it.next();
                    ViewGroup imageLayout = itemIds.getContentView().getImageLayout();
                    Context context = itemIds.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    NoteImage noteImage = new NoteImage(context);
                    noteImage.setAdjustViewBounds(true);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so with
                    // adjustViewBounds the image fills the width and keeps its aspect ratio.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    // Margins of 16 dp on the left, top and right and none at the bottom,
                    // converted to pixels.
                    layoutParams.setMargins(ViewUtilsKt.dpToPixels(16), ViewUtilsKt.dpToPixels(16), ViewUtilsKt.dpToPixels(16), 0);
                    noteImage.setLayoutParams(layoutParams);
                    // Every added view gets a matching URI in selectedUris, and the delete handler
                    // receives the ItemIds, the picked item and the view.
                    itemIds.getSelectedUris().add(imageItem.getUri());
                    Glide.with(noteImage).load(imageItem.getUri()).into(noteImage);
                    noteImage.setDeleteOnClick(new PickedImageRemoveListener(itemIds, imageItem, noteImage));
                    imageLayout.addView(noteImage);
                }
                return;
        }
    }
}
