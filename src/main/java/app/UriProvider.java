/*
 * Abstract source of a single Uri that subclasses return from uri().
 */
package app;

import android.net.Uri;

public abstract class UriProvider {
    public abstract Uri uri();
}
