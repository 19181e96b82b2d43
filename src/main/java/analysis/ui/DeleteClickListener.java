/*
 * Handles a tap on an image row's delete button. It removes that image from the adapter's list,
 * tells the RecyclerView which rows changed, then notifies the adapter's selection listener if one
 * is set.
 */
package analysis.ui;

import android.view.View;

import analysis.ui.ImagePickerAdapter.ImageViewHolder;

/**
 * 删除点击监听器
 * 负责处理点击删除按钮时的逻辑，包括从列表中移除图片并更新UI，以及通知监听器。
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final ImageViewHolder holder;
    public final ImagePickerAdapter adapter;

    public DeleteClickListener(ImagePickerAdapter picker, ImageViewHolder holder) {
        this.adapter = picker;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Reads the position at tap time rather than at bind time, so earlier deletions or moves
        // are counted; -1 means the row has no current position, and the tap is ignored.
        int pos = holder.getAdapterPosition();
        if (pos != -1) {
            adapter.imageList.remove(pos);
            adapter.notifyItemRemoved(pos);
            // A full list had no add button; dropping below maxCount brings it back at the end.
            if (adapter.imageList.size() == adapter.maxCount - 1) adapter.notifyItemInserted(adapter.imageList.size());
            // Rebinds rows from the removed position to the end. Example: maxCount 3 with 3
            // images; deleting index 0 leaves size 2, so the add slot is inserted at 2 and rows 0
            // and 1 are refreshed.
            adapter.notifyItemRangeChanged(pos, adapter.imageList.size());
            ImagePickerAdapter.ImageSelectListener actionListener = adapter.itemListener;
            if (actionListener != null) {
                actionListener.onClick();
            }
        }
    }
}
