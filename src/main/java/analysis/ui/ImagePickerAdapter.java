/*
 * Shows a grid of up to maxCount picked images or videos and, while below that limit, one trailing
 * add slot. Tapping the add slot asks for storage permission through the host. Each image row gets
 * a delete button and, if itemListener is set, a tap handler that reports its position. The public
 * imageList is shared with DeleteClickListener, which edits it directly, and drag gestures reorder
 * or remove entries through the ItemTouchAdapter methods.
 */
package analysis.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListenerDispatcher;
import com.bumptech.glide.Glide;
import com.zaldaren.cpa.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import helper.ItemTouchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder>
        implements ItemTouchAdapter {
    public final LayoutInflater inflater;
    /**
     * Public and replaceable; callers that swap or edit it must notify the adapter themselves, as
     * DeleteClickListener does.
     */
    public List<ImageItem> imageList = new ArrayList<>();
    /**
     * Upper bound on image rows; getItemCount and both removal paths compare imageList's size
     * against it.
     */
    public int maxCount = 3;

    /**
     * Checked only while binding, so setting it later attaches no tap handler until the rows are
     * bound again.
     */
    public ImageSelectListener itemListener;


    /**
     * Kept for the add slot's permission request, which casts it back to ListenerDispatcher.
     */
    public final PickerHost host;

    public interface ImageSelectListener {
        /** Called after an image is removed with its delete button. */
        void onClick();
        /**
         * Receives the row's adapter position as read at tap time.
         */
        void onItemClick(int index);
    }

    /**
     * Declares no methods; the constructor stores a ListenerDispatcher here.
     */
    public interface PickerHost {
    }

    public ImagePickerAdapter( Context context, ListenerDispatcher host) {
        this.inflater = LayoutInflater.from(context);
        this.host = host;
    }

    // 未达上限时末尾多一个添加按钮
    @Override
    public final int getItemCount() {
        // With maxCount 3, two images give 3 rows, the last being the add slot; three images give
        // exactly 3 rows and no add slot.
        if (imageList.size() >= maxCount) {
            return imageList.size();
        } else {
            return imageList.size() + 1;
        }
    }

    // 1 为添加按钮，2 为图片
    @Override
    public final int getItemViewType(int position) {
        // Only the position equal to imageList.size() is the add slot. That position exists only while
        // below maxCount.
        if(position == imageList.size()) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {

        // A recycled holder may have shown either kind of row, so each branch sets the delete
        // button's visibility and its own click listener again.
        if (getItemViewType(position) == 1) {
            holder.imageView.setImageResource(R.mipmap.icon_addimg);
            StoragePermissionClickListener l2 = new StoragePermissionClickListener(this);
            holder.imageView.setOnClickListener(l2);
            // INVISIBLE rather than GONE keeps the delete button's space in the layout.
            holder.deleteLayout.setVisibility(View.INVISIBLE);

        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            DeleteClickListener l = new DeleteClickListener(this, holder);
            holder.deleteLayout.setOnClickListener(l);
            ImageItem imageItem = imageList.get(position);
            boolean isVideo = MimeType.isVideo(imageItem.getMimeType());
            ImageView imageView = holder.imageView;

            // Videos load from their file path; images load from their crop URL.
            if (isVideo) {
                Glide.with(holder.itemView.getContext())
                        .load(imageItem.getPath())
                        .into(imageView);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(imageItem.getCropUrl())
                        .into(imageView);
            }

            if(itemListener != null) {
                holder.itemView.setOnClickListener(new ItemClickListener2(this, holder));
            }
        }
    }

    @NonNull
    @Override
    public final ImagePickerAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both kinds of row use the same layout; viewType matters only during binding.
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onItemDismiss(int position) {
        // Unlike the delete button path, this does not rebind the later rows or notify
        // itemListener.
        imageList.remove(position);
        notifyItemRemoved(position);
        // A full list had no add button; dropping below maxCount brings it back at the end.
        if (imageList.size() == maxCount - 1) notifyItemInserted(imageList.size());
    }

    @Override
    public final boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and reports a move; returning true accepts it.
        Collections.swap(imageList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final LinearLayout deleteLayout;
        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.fiv);
            deleteLayout = view.findViewById(R.id.ll_del);
        }

    }
}
