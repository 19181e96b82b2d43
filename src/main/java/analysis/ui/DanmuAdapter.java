/*
 * Feeds a RecyclerView a looping stream of entries, each row showing an avatar and the entry's
 * name followed by a fixed caption. The reported count is effectively endless, and each bound
 * position wraps back onto the real list, so scrolling cycles through the same entries again and
 * again.
 */
package analysis.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.DanmuBean;

import java.util.ArrayList;
import java.util.List;

public final class DanmuAdapter extends RecyclerView.Adapter<DanmuAdapter.DanmuViewHolder> {

    /**
     * Holds the passed list by reference, so changes to it show up at the next bind, but the
     * adapter is not notified of them.
     */
    public final List<DanmuBean> items;
    public DanmuAdapter(ArrayList<DanmuBean> list) {
        items = list;
    }
    @NonNull
    @Override
    public final DanmuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danmu, parent, false);
        return new DanmuViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull DanmuViewHolder holder, int position) {
        // Wraps the position onto the list: with 3 entries, position 7 gives 7 % 3 = 1. This is
        // never reached with an empty list, because the count is then 0.
        DanmuBean item = items.get(position % items.size());
        String name = item.getName();
        holder.nameView.setText(name+" 领取了备考资料");

        // Loads the avatar from the item's avatar value, cropped to fill the view, with the
        // request tied to the view's context.
        Glide.with(holder.avatar.getContext())
                .load(item.getAvatar())
                .centerCrop()
                .into(holder.avatar);
    }

    // 数据循环滚动显示
    @Override
    public final int getItemCount() {
        // Reported as huge whenever the list has entries, and as zero when it is empty. This relies
        // on the modulo in onBindViewHolder to map every position to a real entry.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Looks up both views once per inflated row, so binding does not search the layout again.
     */
    public final class DanmuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nameView;
        public DanmuViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ivHead);
            nameView = view.findViewById(R.id.tvDanmuItem);
        }
    }
}
