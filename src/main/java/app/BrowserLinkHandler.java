/*
 * Opens a URL in whichever app handles ACTION_VIEW for it. It adds https when the URL has no
 * scheme and does nothing if no app can take the link.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;

public final class BrowserLinkHandler implements LinkHandler {
  @Override
  public void open(View view, String url) {
    Uri uri = Uri.parse(url);
    if (TextUtils.isEmpty(uri.getScheme())) {
      // Only a missing or empty scheme is replaced; http and any other scheme pass through
      // unchanged.
      uri = uri.buildUpon().scheme("https").build();
    }
    Context context = view.getContext();
    Intent intent =
        new Intent(Intent.ACTION_VIEW, uri)
            .putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No app can open the link.
    }
  }
}
