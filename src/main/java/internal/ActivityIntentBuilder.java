/*
 * Turns the inherited builder state into an Intent that starts a document activity. build() first
 * fills in a default activity class and configuration. It then puts the first document URI or the
 * image URI into the intent data, or rejects data providers that are not Parcelable. Finally it
 * attaches createExtras() under one extra key.
 */
package internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.exceptions.PSPDFKitException;

import java.util.List;

public final class ActivityIntentBuilder extends BaseIntentBuilder {
    /**
     * Activity to launch; build() falls back to DocumentActivity when this is still null.
     */
    public Class<? extends DocumentActivity> activityClass;

    public ActivityIntentBuilder(Context ctx, List uriList, List list) {
        super(ctx, uriList, list);
    }

    /**
     * Defaults are stored back into the fields, so later calls on the same builder keep them.
     */
    public final Intent build() {
        Intent intent;
        if (this.activityClass == null) {
            this.activityClass = DocumentActivity.class;
        }
        if (this.activityConfiguration == null) {
            this.activityConfiguration = new PdfActivityConfiguration.Builder(this.context).build();
        }
        intent = new Intent(this.context, this.activityClass);
        if (this.documentSource == null) {
            if (this.documentUris != null) {
                if (!this.documentUris.isEmpty()) {
                    // Only the first URI becomes intent data: with three URIs only the first is
                    // set, and an empty list leaves the data unset.
                    intent.setData(this.documentUris.get(0));
                }
            } else if (this.dataProviders == null) {
                Uri uri = this.imageDocumentUri;
                DocumentDataProvider dataProvider;
                if (uri != null) {
                    intent.setData(uri);
                } else {
                    dataProvider = this.imageDocumentDataProvider;
                    // A null provider passes silently, leaving the intent without data.
                    if (dataProvider != null && !(dataProvider instanceof Parcelable)) {
                        throw new PSPDFKitException("The ImageDocument data provider must implement Parcelable when used with the PdfActivity.");
                    }
                }
            } else {
                // Providers never go into the intent data; the loop only throws on the first one
                // that is not Parcelable.
                for (DocumentDataProvider provider : this.dataProviders) {
                    if (!(provider instanceof Parcelable)) {
                        throw new PSPDFKitException("The DataProvider must implement Parcelable when used with the PdfActivity.");
                    }
                }
            }
        }
        // Added on every path, including when documentSource is set and all the data handling
        // above is skipped.
        intent.putExtra("PSPDF.InternalExtras", this.createExtras());
        return intent;
    }

    ActivityIntentBuilder(Context ctx, Uri uri, DocumentDataProvider dataProvider) {
        super(ctx, uri, dataProvider);
    }

    public final ActivityIntentBuilder passwords(String... strArr) {
        return (ActivityIntentBuilder) super.applyPasswords(strArr);
    }

    public final ActivityIntentBuilder configuration(PdfActivityConfiguration config) {
        return (ActivityIntentBuilder) super.applyConfiguration(config);
    }

    @Override
    protected final BaseIntentBuilder self() {
        return this;
    }

    @Override
    public final BaseIntentBuilder applyPasswords(String[] strArr) {
        return (ActivityIntentBuilder) super.applyPasswords(strArr);
    }

    @Override
    public final BaseIntentBuilder applyConfiguration(PdfActivityConfiguration pdfActivityConfiguration) {
        return (ActivityIntentBuilder) super.applyConfiguration(pdfActivityConfiguration);
    }
}
