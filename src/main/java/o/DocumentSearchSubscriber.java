/*
 * Starts a text search over a document for one subscriber. subscribe builds a
 * NativeDocumentSearcherQuery from the query string and the SearchOptions, creates a
 * NativeDocumentSearcher and starts the search; subscribe itself emits nothing to the observer.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.uf;

public final class DocumentSearchSubscriber implements OnSubscribeHandler {
  private TextSearch proxy;
  private String query;
  private SearchOptions options;

  public DocumentSearchSubscriber(final TextSearch proxy, final SearchOptions options, final String query) {
    this.proxy = proxy;
    this.options = options;
    this.query = query;
  }

  @Override
  public final void subscribe(final ResultEmitter observer) {
    final NativeDocumentSearcherQuery searcherQuery = new NativeDocumentSearcherQuery(
      query,
      eg.a(options.compareOptions),
      options.previewLength > 0,
      options.searchAnnotations,
      uf.j().b(proxy.settings),
      options.maxResults,
      !options.strict,
      false,
      jq.a(options.pageRanges),
      new Range(20, options.previewLength)
    );
    final NativeDocumentSearcher searcher = NativeDocumentSearcher.create();
    // The searcher is handed to SearchResultCallback along with the proxy, the observer and the
    // same previewLength > 0 flag used in the query, so results reach the observer through that
    // callback.
    searcher.searchDocument(proxy.document.i(), searcherQuery, new SearchResultCallback(proxy, observer, searcher, options.previewLength > 0));
  }
}
