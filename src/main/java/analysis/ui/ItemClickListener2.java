/*
 * Reports a tap on an image row to the adapter's itemListener, using the row's position at tap
 * time so earlier moves or deletions are reflected.
 */
package analysis.ui;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {

    public final ImagePickerAdapter adapter;
    public final ImagePickerAdapter.ImageViewHolder holder;

    public ItemClickListener2(ImagePickerAdapter adapter, ImagePickerAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // Has no null check, because the adapter creates this listener only while itemListener is
        // set.
        adapter.itemListener.onItemClick(adapterPosition);
    }
}
