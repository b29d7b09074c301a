/*
 * Callable that logs the checkpoint file path held by a configuration, then deletes that file and
 * returns the boolean result of File.delete.
 */
package o;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.Callable;

public final class DeleteCheckpointCallable implements Callable {
	private Configuration configuration;

	@Override
	public final Object call() {
		Configuration configuration = this.configuration;
		PdfLog.d("PSPDFKit.Checkpoint", "Deleting checkpoint file at %s", new Object[] {configuration.checkpointFile.getPath()
																						});

		// File.delete reports failure by returning false, not by throwing, so a missing checkpoint
		// yields false.
		return configuration.checkpointFile.delete();

	}

	public DeleteCheckpointCallable(Configuration configuration) {
		this.configuration = configuration;
	}
}
