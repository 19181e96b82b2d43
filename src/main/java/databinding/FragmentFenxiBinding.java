/*
 * Binds the fragment_fenxi layout, whose root is a NestedScrollView, to typed fields for its
 * texts, progress card, chart, expandable list and bottom view. Both inflate overloads end in
 * bind, which calls the constructor. The constructor casts the root and then resolves each field
 * through find, so the first missing id stops construction with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.custom.CustomChartView;
import com.zaldaren.cpa.ui.custom.NewProgressCard1;
import com.zaldaren.cpa.widget.NestedExpandableListView;

/**
 * Binding for R.layout.fragment_fenxi: only the views the code reaches.
 */
public final class FragmentFenxiBinding implements ViewBinding {
    private final View rootView;
    public final NestedScrollView scrollView;
    public final TextView topView;
    public final NewProgressCard1 newPCard;
    public final TextView tvDxZs;
    public final TextView tvDxZql;
    public final TextView tvDuoxuan;
    public final TextView tvmultipleAccuracy;
    public final CustomChartView cvChart;
    public final NestedExpandableListView expandableListview;
    public final View bootomView;

    private FragmentFenxiBinding(View rootView) {
        this.rootView = rootView;
        // This is the same object as rootView with a narrower type. A root of another class throws
        // ClassCastException before any child is looked up.
        scrollView = (NestedScrollView) rootView;
        topView = find(rootView, R.id.topView);
        newPCard = find(rootView, R.id.newPCard);
        tvDxZs = find(rootView, R.id.tvDxZs);
        tvDxZql = find(rootView, R.id.tvDxZql);
        tvDuoxuan = find(rootView, R.id.tvDuoxuan);
        tvmultipleAccuracy = find(rootView, R.id.tvmultipleAccuracy);
        cvChart = find(rootView, R.id.cvChart);
        expandableListview = find(rootView, R.id.expandableListview);
        bootomView = find(rootView, R.id.bootomView);
    }

    public static FragmentFenxiBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the tree is built detached for callers that attach
        // the root themselves.
        return inflate(inflater, null, false);
    }

    public static FragmentFenxiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_fenxi, parent, attachToParent));
    }

    public static FragmentFenxiBinding bind(View rootView) {
        return new FragmentFenxiBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the field being assigned, and the library's cast to it is unchecked.
        // A view of another class therefore fails with ClassCastException at the assignment in the
        // constructor, not here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
