package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Holder for the notes fragment's root and list, stored as passed; bind looks them up.
 */
public final class FragmentMyNotesBinding implements ViewBinding {
    public final androidx.recyclerview.widget.RecyclerView rvNotes;
    public final LinearLayout rootView;

    public FragmentMyNotesBinding(
            LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvNotes) {
        this.rootView = rootView;
        this.rvNotes = rvNotes;
    }

    public static FragmentMyNotesBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_my_notes, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentMyNotesBinding bind(View rootView) {
        // Holds the ID of the last lookup, so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.rvNotes;
            androidx.recyclerview.widget.RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
            if (rvNotes == null) {
                break missingId;
            }
            return new FragmentMyNotesBinding((LinearLayout) rootView, rvNotes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
