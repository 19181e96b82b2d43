/*
 * Binds the PDF viewer layout: a toolbar include, the PDF view, a progress bar and a view named
 * lxlogo. inflate creates a detached tree, and bind either returns an instance with every
 * reference set or throws on the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_my_pdf2: the toolbar, the PDF view and its loading bar.
 */
public final class ActivityMyPdf2Binding implements ViewBinding {
    public final View rootView;
    /**
     * Built from the included toolbar view during bind, before the other lookups run.
     */
    public final ToolbarBinding pdfBar;
    public final PDFView pdfView;
    public final ProgressBar pb;
    public final View lxlogo;

    public ActivityMyPdf2Binding(
            View rootView,
            ToolbarBinding pdfBar,
            PDFView pdfView,
            ProgressBar pb,
            View lxlogo) {
        this.rootView = rootView;
        this.pdfBar = pdfBar;
        this.pdfView = pdfView;
        this.pb = pb;
        this.lxlogo = lxlogo;
    }

    public static ActivityMyPdf2Binding inflate(LayoutInflater layoutInflater) {
        // The inflated root is not attached to any parent; the caller must add it, for example
        // with setContentView.
        return bind(layoutInflater.inflate(R.layout.activity_my_pdf2, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ActivityMyPdf2Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.pdfBar;
            View pdfBarView = ViewBindings.findChildViewById(rootView, id);
            if (pdfBarView == null) {
                break missingId;
            }
            // Runs only once the toolbar container is known to exist, so ToolbarBinding.bind never
            // receives null from this method.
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
            // lxlogo is required like the rest: a layout without it makes bind throw, even if
            // every other view is present.
            id = R.id.lxlogo;
            View lxlogo = ViewBindings.findChildViewById(rootView, id);
            if (lxlogo == null) {
                break missingId;
            }
            return new ActivityMyPdf2Binding(rootView, pdfBar, pdfView, pb, lxlogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
