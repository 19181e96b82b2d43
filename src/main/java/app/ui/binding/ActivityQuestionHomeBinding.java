/*
 * Typed holder for the activity_question_home layout: inflate inflates it with no parent and hands
 * the root to bind, which finds the tab strip and the ViewPager2 by id and casts the root to
 * LinearLayout. A root of another type fails that cast with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class ActivityQuestionHomeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabLayout bankTablayout;
    public final ViewPager2 vpBankQuestion;

    public ActivityQuestionHomeBinding(
            LinearLayout rootView, TabLayout bankTablayout, ViewPager2 vpBankQuestion) {
        this.rootView = rootView;
        this.bankTablayout = bankTablayout;
        this.vpBankQuestion = vpBankQuestion;
    }

    public static ActivityQuestionHomeBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the root's XML layout params are not applied
        // until the caller attaches it.
        return bind(layoutInflater.inflate(R.layout.activity_question_home, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityQuestionHomeBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried,
        // which the message below reports.
        missingId:
        {
            id = R.id.bankTablayout;
            TabLayout bankTablayout = ViewBindings.findChildViewById(rootView, id);
            if (bankTablayout == null) {
                break missingId;
            }
            id = R.id.vpBankQuestion;
            ViewPager2 vpBankQuestion = ViewBindings.findChildViewById(rootView, id);
            if (vpBankQuestion == null) {
                break missingId;
            }
            return new ActivityQuestionHomeBinding((LinearLayout) rootView, bankTablayout, vpBankQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
