package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AndroidPdfViewer's PDFView, a renderer. Loading reads the document from the assets
 * and counts its pages; the pages are not drawn. The scroll handle shows the current page.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    /**
     * The library gets the page count from its PDF engine; matching raw bytes misses page objects
     * kept in compressed object streams, so such files count fewer pages.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private int mPageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return mPageCount;
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private DefaultScrollHandle scrollHandle;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Pages are not drawn, so how they scroll and their annotations do not matter here. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            mPageCount = 0;
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                Matcher matcher = PAGE.matcher(bytes.toString("ISO-8859-1"));
                while (matcher.find()) mPageCount++;
            } catch (IOException e) {
                // A failure only logs and leaves the count 0; the library passes it to an error
                // listener if one is set.
                Log.e(TAG, "load " + assetName + " failed", e);
            }
            if (scrollHandle != null) {
                removeView(scrollHandle);
                addView(scrollHandle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                scrollHandle.setPageNum(Math.max(0, Math.min(defaultPage, mPageCount - 1)) + 1);
            }
        }
    }
}
