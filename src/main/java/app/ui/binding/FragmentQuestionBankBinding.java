/*
 * Holds typed references to the root of the question-bank layout and fifteen views inside it,
 * among them a TabLayout and a ViewPager2. inflate builds the view tree and passes its root to
 * bind, but bind can also be called on a tree inflated elsewhere. bind resolves every view before
 * it constructs the object, so a binding it returns has no null field. A layout that lacks any of
 * the views fails at once with an exception naming the first absent id. getRoot returns the root
 * that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.fragment_question_bank.
 */
public final class FragmentQuestionBankBinding implements ViewBinding {
    /**
     * The view handed to bind. Every other field was found beneath it, and getRoot returns it
     * unchanged.
     */
    public final View rootView;
    public final TextView tvZjTitle;
    public final ImageView shImgOne;
    public final ImageView ivShiping;
    public final ImageView ivTips;
    /**
     * Several entries are typed only as View, so callers get just the base View API and must cast
     * for anything more specific.
     */
    public final View llBankType;
    public final View llSetting;
    public final View llSimulation;
    public final View llYears;
    public final View llQuetionbankAi;
    public final View yearsQuestions;
    public final View errorBook;
    public final View llErrorBook;
    public final View llMyNotes;
    /**
     * The TabLayout and the ViewPager2 are bound side by side, but this class never connects them,
     * so any link between tabs and pages is made by the caller.
     */
    public final TabLayout myQuestionTablayout;
    public final ViewPager2 vpPractice;

    /**
     * Stores the views as given, with no null checks. bind is the path that guarantees every
     * argument is non-null, so a direct call must supply all the views itself.
     */
    public FragmentQuestionBankBinding(
            View rootView,
            TextView tvZjTitle,
            ImageView shImgOne,
            ImageView ivShiping,
            ImageView ivTips,
            View llBankType,
            View llSetting,
            View llSimulation,
            View llYears,
            View llQuetionbankAi,
            View yearsQuestions,
            View errorBook,
            View llErrorBook,
            View llMyNotes,
            TabLayout myQuestionTablayout,
            ViewPager2 vpPractice) {
        this.rootView = rootView;
        this.tvZjTitle = tvZjTitle;
        this.shImgOne = shImgOne;
        this.ivShiping = ivShiping;
        this.ivTips = ivTips;
        this.llBankType = llBankType;
        this.llSetting = llSetting;
        this.llSimulation = llSimulation;
        this.llYears = llYears;
        this.llQuetionbankAi = llQuetionbankAi;
        this.yearsQuestions = yearsQuestions;
        this.errorBook = errorBook;
        this.llErrorBook = llErrorBook;
        this.llMyNotes = llMyNotes;
        this.myQuestionTablayout = myQuestionTablayout;
        this.vpPractice = vpPractice;
    }

    /**
     * Inflates with no parent and attachToRoot false. The returned root is detached, its XML root
     * layout_ attributes have no parent to be resolved against, and the caller must add it to a
     * container.
     */
    public static FragmentQuestionBankBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_question_bank, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static FragmentQuestionBankBinding bind(View rootView) {
        // Declared outside the labeled block so that the id set just before the failing lookup
        // survives the break and can name the missing view.
        int id;
        // Every null check breaks out of this block. Reaching the end of the block any other way
        // means all lookups succeeded and the method has already returned.
        missingId:
        {
            id = R.id.tvZjTitle;
            // findChildViewById returns a generic type, so a view of a different class under this
            // id would fail this assignment with ClassCastException and never reach the null
            // check.
            TextView tvZjTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvZjTitle == null) {
                break missingId;
            }
            id = R.id.shImgOne;
            ImageView shImgOne = ViewBindings.findChildViewById(rootView, id);
            if (shImgOne == null) {
                break missingId;
            }
            id = R.id.ivShiping;
            ImageView ivShiping = ViewBindings.findChildViewById(rootView, id);
            if (ivShiping == null) {
                break missingId;
            }
            id = R.id.ivTips;
            // Example: if the layout lacks ivTips, the three lookups above succeed and id is left
            // at R.id.ivTips. The break then skips every later lookup, so the message names ivTips
            // even if later views are missing too.
            ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }
            id = R.id.llBankType;
            View llBankType = ViewBindings.findChildViewById(rootView, id);
            if (llBankType == null) {
                break missingId;
            }
            id = R.id.llSetting;
            View llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }
            id = R.id.llSimulation;
            View llSimulation = ViewBindings.findChildViewById(rootView, id);
            if (llSimulation == null) {
                break missingId;
            }
            id = R.id.llYears;
            View llYears = ViewBindings.findChildViewById(rootView, id);
            if (llYears == null) {
                break missingId;
            }
            id = R.id.llQuetionbankAi;
            View llQuetionbankAi = ViewBindings.findChildViewById(rootView, id);
            if (llQuetionbankAi == null) {
                break missingId;
            }
            id = R.id.yearsQuestions;
            View yearsQuestions = ViewBindings.findChildViewById(rootView, id);
            if (yearsQuestions == null) {
                break missingId;
            }
            id = R.id.errorBook;
            View errorBook = ViewBindings.findChildViewById(rootView, id);
            if (errorBook == null) {
                break missingId;
            }
            id = R.id.llErrorBook;
            View llErrorBook = ViewBindings.findChildViewById(rootView, id);
            if (llErrorBook == null) {
                break missingId;
            }
            id = R.id.llMyNotes;
            View llMyNotes = ViewBindings.findChildViewById(rootView, id);
            if (llMyNotes == null) {
                break missingId;
            }
            id = R.id.myQuestionTablayout;
            TabLayout myQuestionTablayout = ViewBindings.findChildViewById(rootView, id);
            if (myQuestionTablayout == null) {
                break missingId;
            }
            id = R.id.vpPractice;
            ViewPager2 vpPractice = ViewBindings.findChildViewById(rootView, id);
            if (vpPractice == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups found a view. The arguments follow the
            // constructor's parameter order, which matches the field order.
            return new FragmentQuestionBankBinding(rootView, tvZjTitle, shImgOne, ivShiping, ivTips, llBankType, llSetting, llSimulation, llYears, llQuetionbankAi, yearsQuestions, errorBook, llErrorBook, llMyNotes, myQuestionTablayout, vpPractice);
        }
        // getResourceName gives the full name in the form package:id/entry, so the message says
        // exactly which layout id was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
