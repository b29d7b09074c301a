/*
 * Supplies a SearchView; the default implementation builds one at construction and returns that
 * same instance from every read.
 */
package o;

public interface SearchViewSupplier {
    SearchView read();

    final class DefaultImpl implements SearchViewSupplier {
        private final SearchView searchView = new SearchView.Builder().build();

        @Override
        public final SearchView read() {
            return this.searchView;
        }
    }
}
