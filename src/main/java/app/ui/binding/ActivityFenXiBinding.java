/*
 * Holds typed references to the statistics screen's views, including a nested binding for its
 * included title bar. inflate creates a detached tree and passes it to bind, which finds the bar
 * first and builds FxBarBinding from it. It then looks up the three period labels, the tab strip
 * and the pager, and returns an instance only when every view exists. FxBarBinding has no inflate
 * of its own: it is only built from a view already found inside this layout, and both classes use
 * the same labeled-block lookup scheme.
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
 * Binding for R.layout.activity_fen_xi: the statistics title bar, the week/month/year switch, the
 * subject tabs and their pager.
 */
public final class ActivityFenXiBinding implements ViewBinding {
    /**
     * The same object the caller passed to bind; getRoot returns it unchanged.
     */
    public final View rootView;
    public final FxBarBinding fxBar;
    public final TextView tvZhou;
    public final TextView tvYue;
    public final TextView tvNian;
    public final TabLayout bankTablayout;
    public final ViewPager2 vpBankQuestion;

    public ActivityFenXiBinding(
            View rootView,
            FxBarBinding fxBar,
            TextView tvZhou,
            TextView tvYue,
            TextView tvNian,
            TabLayout bankTablayout,
            ViewPager2 vpBankQuestion) {
        this.rootView = rootView;
        this.fxBar = fxBar;
        this.tvZhou = tvZhou;
        this.tvYue = tvYue;
        this.tvNian = tvNian;
        this.bankTablayout = bankTablayout;
        this.vpBankQuestion = vpBankQuestion;
    }

    public static ActivityFenXiBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the tree unattached, so the caller attaches
        // it; the root's layout_* attributes are not turned into LayoutParams.
        return bind(layoutInflater.inflate(R.layout.activity_fen_xi, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityFenXiBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the code after it; only a complete set
        // of views reaches the return inside.
        missingId:
        {
            id = R.id.fxBar;
            View fxBarView = ViewBindings.findChildViewById(rootView, id);
            if (fxBarView == null) {
                break missingId;
            }
            // The bar's own children are bound here, after its container is confirmed and before
            // tvZhou is checked, so a view missing inside the bar is reported by FxBarBinding.bind
            // rather than by this method.
            FxBarBinding fxBar = FxBarBinding.bind(fxBarView);
            id = R.id.tvZhou;
            TextView tvZhou = ViewBindings.findChildViewById(rootView, id);
            if (tvZhou == null) {
                break missingId;
            }
            id = R.id.tvYue;
            TextView tvYue = ViewBindings.findChildViewById(rootView, id);
            if (tvYue == null) {
                break missingId;
            }
            id = R.id.tvNian;
            TextView tvNian = ViewBindings.findChildViewById(rootView, id);
            if (tvNian == null) {
                break missingId;
            }
            id = R.id.bankTablayout;
            // findChildViewById is generic, so the result is cast to the declared type; a view
            // with this ID but another class throws ClassCastException instead of the missing-view
            // exception.
            TabLayout bankTablayout = ViewBindings.findChildViewById(rootView, id);
            if (bankTablayout == null) {
                break missingId;
            }
            id = R.id.vpBankQuestion;
            ViewPager2 vpBankQuestion = ViewBindings.findChildViewById(rootView, id);
            if (vpBankQuestion == null) {
                break missingId;
            }
            return new ActivityFenXiBinding(rootView, fxBar, tvZhou, tvYue, tvNian, bankTablayout, vpBankQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The statistics title bar (fxBar): back, a title that opens the subject picker, and share. */
    public static final class FxBarBinding implements ViewBinding {
        /**
         * The included bar's own root, which is the view found under R.id.fxBar in the parent
         * layout.
         */
        public final View rootView;
        public final View llToobarBack;
        public final TextView tvTitle;
        public final View llTop;
        public final ImageView ivShare;

        public FxBarBinding(View rootView, View llToobarBack, TextView tvTitle, View llTop, ImageView ivShare) {
            this.rootView = rootView;
            this.llToobarBack = llToobarBack;
            this.tvTitle = tvTitle;
            this.llTop = llTop;
            this.ivShare = ivShare;
        }

        /**
         * Each required view is looked up in turn; the first missing one throws a NullPointerException
         * naming its resource.
         */
        public static FxBarBinding bind(View rootView) {
            int id;
            missingId:
            {
                // Lookups search beneath the bar view, so these IDs must sit inside the included
                // layout, not elsewhere on the screen.
                id = R.id.llToobarBack;
                View llToobarBack = ViewBindings.findChildViewById(rootView, id);
                if (llToobarBack == null) {
                    break missingId;
                }
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                    break missingId;
                }
                id = R.id.llTop;
                View llTop = ViewBindings.findChildViewById(rootView, id);
                if (llTop == null) {
                    break missingId;
                }
                id = R.id.ivShare;
                ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                if (ivShare == null) {
                    break missingId;
                }
                return new FxBarBinding(rootView, llToobarBack, tvTitle, llTop, ivShare);
            }
            // id still holds the ID of the lookup that failed, because each assignment comes
            // before its lookup.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @Override
        public final View getRoot() {
            return rootView;
        }
    }
}
