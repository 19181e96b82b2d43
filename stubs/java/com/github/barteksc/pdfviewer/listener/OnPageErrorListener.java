// Stand-in for AndroidPdfViewer's OnPageErrorListener (see PDFView for why).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
