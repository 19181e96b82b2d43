/*
 * Binds the record screen layout: three plain Views, a TextView, a TabLayout and a ViewPager2.
 * inflate builds a detached tree and passes its root to bind. bind looks up the six views in field
 * order and returns a binding only if all are present; otherwise it throws an exception naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.take_question_record.
 */
public final class TakeQuestionRecordBinding implements ViewBinding {
    public final View rootView;
    /**
     * The first three fields are plain Views, so callers get only the base View API from them
     * without casting.
     */
    public final View llToobarBack;
    public final View llTakeTop;
    public final View llFilter;
    public final TextView tvNoteType;
    /**
     * The TabLayout and the pager are stored separately, and this class does nothing to link tabs
     * to pages.
     */
    public final TabLayout takeNotesTablayout;
    public final ViewPager2 vpTakeNotes;

    /**
     * Takes the views as given with no checks. bind is what guarantees that none of them is null.
     */
    public TakeQuestionRecordBinding(
            View rootView,
            View llToobarBack,
            View llTakeTop,
            View llFilter,
            TextView tvNoteType,
            TabLayout takeNotesTablayout,
            ViewPager2 vpTakeNotes) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.llTakeTop = llTakeTop;
        this.llFilter = llFilter;
        this.tvNoteType = tvNoteType;
        this.takeNotesTablayout = takeNotesTablayout;
        this.vpTakeNotes = vpTakeNotes;
    }

    public static TakeQuestionRecordBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must put getRoot into a
        // container.
        return bind(layoutInflater.inflate(R.layout.take_question_record, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static TakeQuestionRecordBinding bind(View rootView) {
        // Assigned before each lookup so that the value left after a break is the id that could
        // not be found.
        int id;
        missingId:
        {
            id = R.id.llToobarBack;
            View llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.llTakeTop;
            View llTakeTop = ViewBindings.findChildViewById(rootView, id);
            if (llTakeTop == null) {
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
            id = R.id.takeNotesTablayout;
            // Example: if the layout has no takeNotesTablayout, the four earlier lookups pass and
            // the message names takeNotesTablayout. vpTakeNotes is then never checked.
            TabLayout takeNotesTablayout = ViewBindings.findChildViewById(rootView, id);
            if (takeNotesTablayout == null) {
                break missingId;
            }
            id = R.id.vpTakeNotes;
            ViewPager2 vpTakeNotes = ViewBindings.findChildViewById(rootView, id);
            if (vpTakeNotes == null) {
                break missingId;
            }
            return new TakeQuestionRecordBinding(rootView, llToobarBack, llTakeTop, llFilter, tvNoteType, takeNotesTablayout, vpTakeNotes);
        }
        // getResourceName turns the numeric id into its package:id/entry form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
