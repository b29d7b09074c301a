package o;

/** The search view that o.SearchViewSupplier builds once and hands out. */
public class SearchView {
    public static final class Builder {
        public SearchView build() {
            return new SearchView();
        }
    }
}
