/*
 * Binds a PDF screen layout holding a toolbar include, the PDF view, a progress bar, and the views
 * llBottom, llTips and tvXiazai. inflate produces a detached tree and passes it to bind, which
 * binds the toolbar include first and then checks the remaining five views in turn.
 * ActivityMyPdf2Binding uses the same toolbar, PDF view and progress bar IDs, but the two classes
 * are separate and their instances are not interchangeable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_my_pdf: the toolbar, the PDF view, its loading bar and the download bar.
 */
public final class ActivityMyPdfBinding implements ViewBinding {
    /**
     * The view handed to bind and returned by getRoot.
     */
    public final View rootView;
    public final ToolbarBinding pdfBar;
    public final PDFView pdfView;
    public final ProgressBar pb;
    public final View llBottom;
    public final View llTips;
    public final TextView tvXiazai;

    public ActivityMyPdfBinding(
            View rootView,
            ToolbarBinding pdfBar,
            PDFView pdfView,
            ProgressBar pb,
            View llBottom,
            View llTips,
            TextView tvXiazai) {
        this.rootView = rootView;
        this.pdfBar = pdfBar;
        this.pdfView = pdfView;
        this.pb = pb;
        this.llBottom = llBottom;
        this.llTips = llTips;
        this.tvXiazai = tvXiazai;
    }

    public static ActivityMyPdfBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's XML layout_* attributes are dropped, and the tree stays
        // detached until the caller attaches it.
        return bind(layoutInflater.inflate(R.layout.activity_my_pdf, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityMyPdfBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each assignment to id comes before its lookup; moving it after the lookup would make
            // the exception name the previous view instead.
            id = R.id.pdfBar;
            View pdfBarView = ViewBindings.findChildViewById(rootView, id);
            if (pdfBarView == null) {
                break missingId;
            }
            ToolbarBinding pdfBar = ToolbarBinding.bind(pdfBarView);
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }
            id = R.id.llBottom;
            View llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }
            id = R.id.llTips;
            View llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }
            id = R.id.tvXiazai;
            // Cast to TextView through the generic lookup; a different widget type under this ID
            // throws ClassCastException.
            TextView tvXiazai = ViewBindings.findChildViewById(rootView, id);
            if (tvXiazai == null) {
                break missingId;
            }
            return new ActivityMyPdfBinding(rootView, pdfBar, pdfView, pb, llBottom, llTips, tvXiazai);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
