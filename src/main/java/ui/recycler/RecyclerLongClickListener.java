/*
 * Forwards long clicks on a RecyclerView item to its owner's callback, but only when the owner has
 * a callback set, and it always leaves the event unconsumed.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLongClickListener implements View.OnLongClickListener {

    public final RecyclerOwner owner;
    public final ItemViewHolder viewHolder;

    public RecyclerLongClickListener(RecyclerOwner owner, ItemViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {

        RecyclerOwner recyclerOwner = owner;
        RecyclerView.ViewHolder holder = viewHolder;

        if (recyclerOwner.callback != null)
        {
            holder.getAdapterPosition();
            recyclerOwner.invokeCallback();
        }


        // Returning false tells Android the long click was not consumed.
        return false;
    }
}
