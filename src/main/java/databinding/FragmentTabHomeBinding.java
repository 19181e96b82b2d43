/*
 * Binds the fragment_tab_home layout, whose root is a SwipeRefreshLayout, to the thirty-three
 * child views the home tab reaches. These include header texts, icons, a banner, home cards, a
 * rolling layout, several RecyclerViews and the show-more and batch controls. Both inflate
 * overloads build the tree and pass it to bind, which only calls the constructor. The constructor
 * narrows the root's type and then resolves each child by id through find, in field order. Lookups
 * stop at the first missing id with a NullPointerException, so no partly filled binding is
 * returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.widget.HomeCardView;
import com.zaldaren.cpa.widget.VerticalRollingLayout;

/**
 * Binding for R.layout.fragment_tab_home: only the views the code reaches.
 */
public final class FragmentTabHomeBinding implements ViewBinding {
    /**
     * The inflated root as a plain View; refreshlayout is the same object cast to
     * SwipeRefreshLayout.
     */
    private final View rootView;
    public final SwipeRefreshLayout refreshlayout;
    public final LinearLayout llTop;
    public final TextView tvTitle;
    public final LinearLayout llDy;
    public final TextView examTime;
    public final ImageView ivA;
    public final ImageView ivB;
    public final ImageView ivD;
    public final BGABanner bannerMainDepth;
    public final HomeCardView hvBkzn;
    public final HomeCardView hvKslc;
    public final ConstraintLayout clMszd;
    public final ConstraintLayout clKcyy;
    public final LinearLayout llStudyData;
    public final LinearLayout bbGuide;
    public final ImageView ivImgOne;
    public final TextView tvQname;
    public final LinearLayout llAllQuestionbank;
    public final LinearLayout llModetype;
    public final LinearLayout rvZlbg;
    public final TextView tvname;
    public final VerticalRollingLayout vrlHome;
    public final RecyclerView rvModelList;
    public final LinearLayout llShowmore;
    public final TextView expandText;
    public final ImageView arrowImage;
    public final LinearLayout llZckj;
    public final LinearLayout llZj;
    public final LinearLayout llBottomKc;
    public final LinearLayout llAllBai;
    public final TextView tvChangeBatch;
    public final RecyclerView rvClassList;
    public final ImageView imageView;
    public final RecyclerView rvDanmu;

    private FragmentTabHomeBinding(View rootView) {
        this.rootView = rootView;
        // The cast comes before any lookup, so a layout whose root is not a SwipeRefreshLayout
        // fails here with ClassCastException.
        refreshlayout = (SwipeRefreshLayout) rootView;
        // The order of these calls matters only for the error: if llTop and tvTitle are both
        // absent, the exception names llTop.
        llTop = find(rootView, R.id.llTop);
        tvTitle = find(rootView, R.id.tvTitle);
        llDy = find(rootView, R.id.llDy);
        examTime = find(rootView, R.id.examTime);
        ivA = find(rootView, R.id.ivA);
        ivB = find(rootView, R.id.ivB);
        ivD = find(rootView, R.id.ivD);
        bannerMainDepth = find(rootView, R.id.bannerMainDepth);
        hvBkzn = find(rootView, R.id.hvBkzn);
        hvKslc = find(rootView, R.id.hvKslc);
        clMszd = find(rootView, R.id.clMszd);
        clKcyy = find(rootView, R.id.clKcyy);
        llStudyData = find(rootView, R.id.llStudyData);
        bbGuide = find(rootView, R.id.bbGuide);
        ivImgOne = find(rootView, R.id.ivImgOne);
        tvQname = find(rootView, R.id.tvQname);
        llAllQuestionbank = find(rootView, R.id.llAllQuestionbank);
        llModetype = find(rootView, R.id.llModetype);
        rvZlbg = find(rootView, R.id.rvZlbg);
        tvname = find(rootView, R.id.tvname);
        vrlHome = find(rootView, R.id.vrlHome);
        rvModelList = find(rootView, R.id.rvModelList);
        llShowmore = find(rootView, R.id.llShowmore);
        expandText = find(rootView, R.id.expandText);
        arrowImage = find(rootView, R.id.arrowImage);
        llZckj = find(rootView, R.id.llZckj);
        llZj = find(rootView, R.id.llZj);
        llBottomKc = find(rootView, R.id.llBottomKc);
        llAllBai = find(rootView, R.id.llAllBai);
        tvChangeBatch = find(rootView, R.id.tvChangeBatch);
        rvClassList = find(rootView, R.id.rvClassList);
        imageView = find(rootView, R.id.imageView);
        rvDanmu = find(rootView, R.id.rvDanmu);
    }

    public static FragmentTabHomeBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back detached
        // and the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    public static FragmentTabHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_tab_home, parent, attachToParent));
    }

    public static FragmentTabHomeBinding bind(View rootView) {
        return new FragmentTabHomeBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // findChildViewById searches below rootView, not rootView itself. Its cast to T is
        // unchecked, so a wrong view class shows up as a ClassCastException at the field
        // assignment.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message names the id in the package:type/entry form that getResourceName
            // returns.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
