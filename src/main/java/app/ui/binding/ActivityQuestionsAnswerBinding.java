/*
 * Gives typed access to the question-and-answer screen: five plain views, a tab strip and a pager.
 * inflate produces a detached view tree, and bind resolves the seven children by ID, building the
 * object only when all are present. The constructor takes the views in the same order as the
 * lookups, and getRoot hands back the original root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_questions_answer.
 */
public final class ActivityQuestionsAnswerBinding implements ViewBinding {
    public final View rootView;
    /**
     * These five fields are typed as plain View: bind only checks that a view with each ID exists,
     * so any widget class satisfies them.
     */
    public final View llToobarBack;
    public final View llAskQuestion;
    public final View llAllAskQuestion;
    public final View llMyAskQuestion;
    public final View llSearch;
    public final TabLayout anserTablayout;
    public final ViewPager2 vpAnser;

    public ActivityQuestionsAnswerBinding(
            View rootView,
            View llToobarBack,
            View llAskQuestion,
            View llAllAskQuestion,
            View llMyAskQuestion,
            View llSearch,
            TabLayout anserTablayout,
            ViewPager2 vpAnser) {
        this.rootView = rootView;
        this.llToobarBack = llToobarBack;
        this.llAskQuestion = llAskQuestion;
        this.llAllAskQuestion = llAllAskQuestion;
        this.llMyAskQuestion = llMyAskQuestion;
        this.llSearch = llSearch;
        this.anserTablayout = anserTablayout;
        this.vpAnser = vpAnser;
    }

    public static ActivityQuestionsAnswerBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and attachToRoot false: nothing is attached, and the root's layout_*
        // attributes are not applied.
        return bind(layoutInflater.inflate(R.layout.activity_questions_answer, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityQuestionsAnswerBinding bind(View rootView) {
        int id;
        // Reaching the end of this labeled block means some lookup failed; a successful run
        // returns from inside it.
        missingId:
        {
            id = R.id.llToobarBack;
            View llToobarBack = ViewBindings.findChildViewById(rootView, id);
            if (llToobarBack == null) {
                break missingId;
            }
            id = R.id.llAskQuestion;
            View llAskQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llAskQuestion == null) {
                break missingId;
            }
            id = R.id.llAllAskQuestion;
            View llAllAskQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llAllAskQuestion == null) {
                break missingId;
            }
            id = R.id.llMyAskQuestion;
            View llMyAskQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llMyAskQuestion == null) {
                break missingId;
            }
            id = R.id.llSearch;
            View llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }
            id = R.id.anserTablayout;
            // TabLayout and ViewPager2 are cast by the generic lookup, so a mismatched class under
            // these IDs throws ClassCastException.
            TabLayout anserTablayout = ViewBindings.findChildViewById(rootView, id);
            if (anserTablayout == null) {
                break missingId;
            }
            id = R.id.vpAnser;
            ViewPager2 vpAnser = ViewBindings.findChildViewById(rootView, id);
            if (vpAnser == null) {
                break missingId;
            }
            // Argument order mirrors the constructor; five arguments share the View type, so a
            // swap would still compile and bind the wrong views.
            return new ActivityQuestionsAnswerBinding(rootView, llToobarBack, llAskQuestion, llAllAskQuestion, llMyAskQuestion, llSearch, anserTablayout, vpAnser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
