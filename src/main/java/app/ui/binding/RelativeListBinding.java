/*
 * Binds the fragment_take_record layout, whose root is a RelativeLayout holding one required
 * RecyclerView; inflate builds the tree and bind checks that single child before wrapping both
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class RelativeListBinding implements ViewBinding{
    public final RelativeLayout root;
    public final RecyclerView itemList;

    public RelativeListBinding(RelativeLayout root, RecyclerView itemList) {
        this.root = root;
        this.itemList = itemList;
    }

    public static RelativeListBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and left detached; the caller adds getRoot where it is needed.
        return bind(layoutInflater.inflate(R.layout.fragment_take_record, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static RelativeListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            // Only itemList is checked, so the block breaks at most once and id can only be
            // R.id.itemList below; the root must be a RelativeLayout for the cast.
            return new RelativeListBinding((RelativeLayout) rootView, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
