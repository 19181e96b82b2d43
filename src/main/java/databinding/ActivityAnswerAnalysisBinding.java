/*
 * Gives callers typed references to the answer-analysis screen's views. inflate builds the layout
 * with no parent and hands it to bind. bind finds every view by id in a fixed order and passes
 * them all to the constructor; every field is final, so the references never change for the
 * binding's life. analyTop is a nested binding built over the view found under its own id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zaldaren.cpa.widget.NestedExpandableListView;
import databinding.LayoutAnalyTopBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_answer_analysis.
 */
public final class ActivityAnswerAnalysisBinding implements ViewBinding {
    /**
     * The root that bind was given; getRoot returns this same object.
     */
    public final View rootView;
    public final LinearLayout llToobarBack;
    public final TextView tvAnalyTitle;
    /**
     * A binding object, not a view, built from the view found under R.id.analyTop.
     */
    public final LayoutAnalyTopBinding analyTop;
    public final TextView tvText1;
    public final TextView tvText2;
    public final TextView tvAverage;
    public final TextView tvRanking;
    public final TextView tvAllNum;
    public final TextView totalRightNum;
    public final TextView tvAllWrongNum;
    public final TextView tvAllNoAnswerNum;
    public final RecyclerView myRecyclerView;
    public final LinearLayout llTestDistribution;
    public final NestedExpandableListView distributionListview;
    public final LinearLayout llPastRecd;
    public final TextView tvLook;
    public final TextView tvWrongAnalysis;
    public final TextView tvAllAnalysis;

    /**
     * Stores the views as given, without checking any of them; bind is the path that rules out
     * null fields.
     */
    public ActivityAnswerAnalysisBinding(
            View rootView,
            LinearLayout llToobarBack,
            TextView tvAnalyTitle,
            LayoutAnalyTopBinding analyTop,
            TextView tvText1,
            TextView tvText2,
            TextView tvAverage,
            TextView tvRanking,
            TextView tvAllNum,
            TextView totalRightNum,
            TextView tvAllWrongNum,
            TextView tvAllNoAnswerNum,
            RecyclerView myRecyclerView,
            LinearLayout llTestDistribution,
            NestedExpandableListView distributionListview,
            LinearLayout llPastRecd,
            TextView tvLook,
            TextView tvWrongAnalysis,
            TextView tvAllAnalysis) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.tvAnalyTitle = tvAnalyTitle;
        this.analyTop = analyTop;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvAverage = tvAverage;
        this.tvRanking = tvRanking;
        this.tvAllNum = tvAllNum;
        this.totalRightNum = totalRightNum;
        this.tvAllWrongNum = tvAllWrongNum;
        this.tvAllNoAnswerNum = tvAllNoAnswerNum;
        this.myRecyclerView = myRecyclerView;
        this.llTestDistribution = llTestDistribution;
        this.distributionListview = distributionListview;
        this.llPastRecd = llPastRecd;
        this.tvLook = tvLook;
        this.tvWrongAnalysis = tvWrongAnalysis;
        this.tvAllAnalysis = tvAllAnalysis;
    }

    /**
     * The entry point that owns inflation; bind can also be used on a view that was inflated
     * elsewhere.
     */
    public static ActivityAnswerAnalysisBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout parameters are not resolved against one, and the
        // result is not attached anywhere; the caller places getRoot itself.
        return bind(layoutInflater.inflate(R.layout.activity_answer_analysis, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityAnswerAnalysisBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // A labeled block: break missingId skips the return and falls through to the error path
        // below it.
        missingId:
        {
            id = R.id.llToobarBack;
            LinearLayout llToobarBack = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null rather than throwing when nothing matches, which lets
            // each check branch to the error path.
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.tvAnalyTitle;
            TextView tvAnalyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalyTitle == null) {
                break missingId;
            }
            id = R.id.analyTop;
            // Taken as a plain View and handed to LayoutAnalyTopBinding.bind, which builds the
            // nested binding from it.
            View analyTopView = ViewBindings.findChildViewById(rootView, id);
            if (analyTopView == null) {
                break missingId;
            }
            LayoutAnalyTopBinding analyTop = LayoutAnalyTopBinding.bind(analyTopView);
            id = R.id.tvText1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }
            id = R.id.tvText2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }
            id = R.id.tvAverage;
            TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvAverage == null) {
                break missingId;
            }
            id = R.id.tvRanking;
            TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvRanking == null) {
                break missingId;
            }
            id = R.id.tvAllNum;
            TextView tvAllNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllNum == null) {
                break missingId;
            }
            id = R.id.totalRightNum;
            TextView totalRightNum = ViewBindings.findChildViewById(rootView, id);
            if (totalRightNum == null) {
                break missingId;
            }
            id = R.id.tvAllWrongNum;
            TextView tvAllWrongNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllWrongNum == null) {
                break missingId;
            }
            id = R.id.tvAllNoAnswerNum;
            TextView tvAllNoAnswerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllNoAnswerNum == null) {
                break missingId;
            }
            id = R.id.myRecyclerView;
            RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myRecyclerView == null) {
                break missingId;
            }
            id = R.id.llTestDistribution;
            LinearLayout llTestDistribution = ViewBindings.findChildViewById(rootView, id);
            if (llTestDistribution == null) {
                break missingId;
            }
            id = R.id.distributionListview;
            // The generic result is cast at this assignment, so a view of another class under this
            // id fails here with a ClassCastException.
            NestedExpandableListView distributionListview = ViewBindings.findChildViewById(rootView, id);
            if (distributionListview == null) {
                break missingId;
            }
            id = R.id.llPastRecd;
            LinearLayout llPastRecd = ViewBindings.findChildViewById(rootView, id);
            if (llPastRecd == null) {
                break missingId;
            }
            id = R.id.tvLook;
            TextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }
            id = R.id.tvWrongAnalysis;
            TextView tvWrongAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (tvWrongAnalysis == null) {
                break missingId;
            }
            id = R.id.tvAllAnalysis;
            TextView tvAllAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (tvAllAnalysis == null) {
                break missingId;
            }
            // Reached only when all 18 lookups succeeded. Several arguments share the type
            // TextView, so swapping two of them would still compile; the order must match the
            // constructor's parameters.
            return new ActivityAnswerAnalysisBinding(rootView, llToobarBack, tvAnalyTitle, analyTop, tvText1, tvText2, tvAverage, tvRanking, tvAllNum, totalRightNum, tvAllWrongNum, tvAllNoAnswerNum, myRecyclerView, llTestDistribution, distributionListview, llPastRecd, tvLook, tvWrongAnalysis, tvAllAnalysis);
        }
        // Turns the numeric id into its full resource name, in the package:id/name form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, so bind never returns a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same root that was passed to bind, whether or not inflate created it.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
