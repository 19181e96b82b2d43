/*
 * Typed references to the curriculum fragment's views: the root, a banner and a ViewPager2.
 * inflate and bind both end in the private constructor. It finds the two children and throws a
 * NullPointerException naming the first id that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_curriculum: only the views the code reaches. The root is the
 * refresh layout.
 */
public final class CurriculumBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final BGABanner banner;
    public final ViewPager2 viewPager;

    private CurriculumBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        // The same object as rootView, exposed under a second name for callers that treat it as
        // the refresh control.
        refreshLayout = rootView;
        banner = find(rootView, R.id.banner);
        viewPager = find(rootView, R.id.viewPager);
    }

    public static CurriculumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_curriculum, parent, attachToParent));
    }

    public static CurriculumBinding bind(View rootView) {
        // The cast assumes the layout's root is a SwipeRefreshLayout; any other root fails here
        // with a ClassCastException.
        return new CurriculumBinding((SwipeRefreshLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
