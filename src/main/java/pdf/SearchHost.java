package pdf;

import o.PdfViewContract;

/**
 * Holds the listener that the PDF toolbar's search button forwards to (the screen's presenter).
 */
public class SearchHost {
    public final PdfViewContract.Presenter searchListener;

    public SearchHost(PdfViewContract.Presenter searchListener) {
        this.searchListener = searchListener;
    }
}
