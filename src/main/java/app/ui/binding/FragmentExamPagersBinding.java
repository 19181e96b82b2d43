package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Holder for a fragment's root and its RecyclerView. Both are stored as passed; bind looks them up.
 */
public final class FragmentExamPagersBinding implements ViewBinding {
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final LinearLayout rootView;

    public FragmentExamPagersBinding(
            LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    public static FragmentExamPagersBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_exam_paper, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentExamPagersBinding bind(View rootView) {
        // Holds the ID of the last lookup, so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.rvList;
            androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            return new FragmentExamPagersBinding((LinearLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
