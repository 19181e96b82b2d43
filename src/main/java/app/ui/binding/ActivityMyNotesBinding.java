/*
 * Gives typed access to the notes screen: a toolbar, a tab strip, a filter view with its label,
 * and a pager. inflate builds a detached view tree, and bind resolves all five children by ID,
 * returning an instance only when each is found and otherwise throwing before any object is
 * created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_my_notes.
 */
public final class ActivityMyNotesBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot; views that have no field of their own are
     * reached through it.
     */
    public final View rootView;
    public final Toolbar toolbar;
    public final TabLayout myNotesTablayout;
    public final View llFilter;
    public final TextView tvNoteType;
    public final ViewPager2 vpNotes;

    public ActivityMyNotesBinding(
            View rootView,
            Toolbar toolbar,
            TabLayout myNotesTablayout,
            View llFilter,
            TextView tvNoteType,
            ViewPager2 vpNotes) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.myNotesTablayout = myNotesTablayout;
        this.llFilter = llFilter;
        this.tvNoteType = tvNoteType;
        this.vpNotes = vpNotes;
    }

    public static ActivityMyNotesBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and attachToRoot false: the caller is responsible for attaching the returned
        // root.
        return bind(layoutInflater.inflate(R.layout.activity_my_notes, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityMyNotesBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Assigning id before the lookup keeps it pointing at the view being sought, which the
            // message after the block relies on. Checks run in field order, so if several views
            // are absent only the first is reported.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.myNotesTablayout;
            TabLayout myNotesTablayout = ViewBindings.findChildViewById(rootView, id);
            if (myNotesTablayout == null) {
                break missingId;
            }
            id = R.id.llFilter;
            View llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }
            id = R.id.tvNoteType;
            TextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteType == null) {
                break missingId;
            }
            id = R.id.vpNotes;
            ViewPager2 vpNotes = ViewBindings.findChildViewById(rootView, id);
            if (vpNotes == null) {
                break missingId;
            }
            return new ActivityMyNotesBinding(rootView, toolbar, myNotesTablayout, llFilter, tvNoteType, vpNotes);
        }
        // getResourceName gives the package:type/name form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
