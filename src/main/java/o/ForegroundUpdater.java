package o;

import android.content.Context;

import java.util.UUID;
import androidx.work.ForegroundInfo;

/**
 * An interface to specify a foreground update
 */
public interface ForegroundUpdater {

    /**
     * @param context The context
     * @param id The {@link UUID} of the request
     * @param foregroundInfo The foreground parameters
     * @return a {@link ListenableFuture} with a void result
     */
    ListenableFuture<Void> updateForeground(Context context, UUID id,
        ForegroundInfo foregroundInfo);
}
