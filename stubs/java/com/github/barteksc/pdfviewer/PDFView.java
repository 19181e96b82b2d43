// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc / com.github.mhiew:android-pdf-viewer):
// the viewer renders through pdfium's native library, which cannot load on the JVM (its
// nativeOpenDocument fails). This view opens the file, counts its pages from the PDF text (the page
// tree's /Count, else the /Type /Page objects), reports onLoad / onPageChange, and draws
// a plain placeholder page "Page i / n"; a horizontal fling or tap on the right / left half turns pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends View {
    private static final Pattern PAGES_COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\r?\n");
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] pages;        // the shown pages (document indexes), null = all
    private int pageCount;      // pages shown
    private int currentPage;    // index into the shown pages
    private boolean loaded;
    private float downX;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        pagePaint.setColor(Color.WHITE);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        if (!loaded || pageCount == 0) return;
        int target = Math.max(0, Math.min(page, pageCount - 1));
        if (target == currentPage) return;
        currentPage = target;
        invalidate();
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Number of pages of a PDF, read from its text and its Flate-compressed streams (object streams):
     * the largest page-tree /Count, else the number of page objects.
     */
    static int countPages(byte[] pdf) {
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets, as setInput
        // below needs.
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        StringBuilder all = new StringBuilder(raw);
        Matcher s = STREAM.matcher(raw);
        while (s.find()) {
            int end = raw.indexOf("endstream", s.end());
            if (end < 0) break;
            Inflater inflater = new Inflater();
            inflater.setInput(pdf, s.end(), end - s.end());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    // Stops on truncated or dictionary-needing data, where inflate would keep
                    // returning 0.
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                    out.write(buffer, 0, n);
                }
                all.append('\n').append(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (DataFormatException notFlate) {
                // an image or another filter: no page objects in it
            } finally {
                inflater.end();
            }
        }
        String text = all.toString();
        int count = 0;
        Matcher m = PAGES_COUNT.matcher(text);
        while (m.find()) {
            // Nested page-tree nodes carry partial counts; the largest is the root's total.
            count = Math.max(count, Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2)));
        }
        if (count > 0) return count;
        m = PAGE_OBJECT.matcher(text);
        while (m.find()) count++;
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded || pageCount == 0) return;
        float margin = getWidth() * 0.05f;
        float pageWidth = getWidth() - 2 * margin;
        float pageHeight = Math.min(getHeight() - 2 * margin, pageWidth * 1.414f);
        float top = (getHeight() - pageHeight) / 2f;
        canvas.drawRect(margin, top, margin + pageWidth, top + pageHeight, pagePaint);
        int documentPage = pages != null ? pages[currentPage] : currentPage;
        canvas.drawText("Page " + (documentPage + 1) + " / " + pageCount, getWidth() / 2f, top + pageHeight / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                boolean next = Math.abs(dx) > getWidth() / 8f ? dx < 0 : event.getX() > getWidth() / 2f;
                jumpTo(currentPage + (next ? 1 : -1));
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public class Configurator {
        private final File file;
        private int[] pageNumbers;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator pages(int... pageNumbers) {
            this.pageNumbers = pageNumbers;
            return this;
        }

        /** Annotations are not drawn by the placeholder page. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** The placeholder pages never fail to render, so this listener is never called. */
        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        /** Reads the file off the main thread; the listeners are called on the main thread. */
        public void load() {
            loaded = false;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                int documentPages;
                try {
                    documentPages = countPages(Files.readAllBytes(file.toPath()));
                    if (documentPages == 0) throw new IOException("no pages found in " + file);
                } catch (IOException | RuntimeException e) {
                    // a document that can't be opened is no page error: like the library without an
                    // OnErrorListener, it is only logged
                    Log.e("PDFView", "load pdf error", e);
                    return;
                }
                main.post(() -> show(documentPages));
            }, "PDFView-load").start();
        }

        private void show(int documentPages) {
            int[] shown = null;
            if (pageNumbers != null) {
                // Page numbers outside the document are dropped; if none remain, nothing is drawn
                // and jumpTo does nothing.
                shown = java.util.Arrays.stream(pageNumbers).filter(p -> p >= 0 && p < documentPages).toArray();
            }
            pages = shown;
            pageCount = shown != null ? shown.length : documentPages;
            currentPage = 0;
            loaded = true;
            invalidate();
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
            if (onPageChangeListener != null) onPageChangeListener.onPageChanged(0, pageCount);
        }
    }
}
