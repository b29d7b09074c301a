package app;

import com.pspdfkit.internal.uf;

/**
 * Reports the add-bookmark event, then notifies the listener of the new bookmark.
 */
public final class AddBookmarkAction
implements PendingAction {

    private BookmarkListener listener;
    private BookmarkEntry bookmark;
    
    @Override
    public final void run() {
        uf.c().a("add_bookmark").a(bookmark).a();
        listener.onBookmarkAdded(bookmark);
    }
    
    public AddBookmarkAction(final BookmarkListener listener,
                             final BookmarkEntry bookmark) {
        this.listener = listener;
        this.bookmark = bookmark;
    }
}
