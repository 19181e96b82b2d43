package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Holder for a fragment's root and its RecyclerView, stored as passed; bind looks them up.
 */
public final class FragmentMyCollectionChapterBinding implements ViewBinding {
    public final androidx.recyclerview.widget.RecyclerView rvChapterColl;
    public final LinearLayout rootView;

    public FragmentMyCollectionChapterBinding(
            LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvChapterColl) {
        this.rootView = rootView;
        this.rvChapterColl = rvChapterColl;
    }

    public static FragmentMyCollectionChapterBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_my_collection_chapter, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentMyCollectionChapterBinding bind(View rootView) {
        // Holds the ID of the last lookup, so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.rvChapterColl;
            androidx.recyclerview.widget.RecyclerView rvChapterColl = ViewBindings.findChildViewById(rootView, id);
            if (rvChapterColl == null) {
                break missingId;
            }
            return new FragmentMyCollectionChapterBinding((LinearLayout) rootView, rvChapterColl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
