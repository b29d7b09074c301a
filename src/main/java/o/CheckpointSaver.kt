/*
 * Turns a Boolean dirty flag into a checkpoint save: false only logs and returns false, while true
 * makes sure the checkpoint folder exists, saves to the checkpoint file path through the
 * configured store and returns true.
 */
package o

import com.pspdfkit.utils.PdfLog

/**
 * Saves a checkpoint file when there are unsaved changes.
 */
class CheckpointSaver(
    private val configuration: Configuration,
) : ValueMapper {
    override fun apply(dirty: Any): Any {
        // An argument that is not a Boolean throws ClassCastException here.
        val dirtyCheckpoint = dirty as Boolean
        if (!dirtyCheckpoint) {
            PdfLog.d("PSPDFKit.Checkpoint", "Latest changes already saved.")
            return false
        }
        PdfLog.d(
            "PSPDFKit.Checkpoint",
            "Saving checkpoint to file %s.",
            configuration.checkpointFile.path,
        )
        // Checked on every dirty save, so a folder removed between saves is created again.
        if (!configuration.checkpointDir.exists()) {
            PdfLog.d("PSPDFKit.Checkpoint", "Creating %s folder.", configuration.checkpointDirName)
            configuration.checkpointDir.mkdir()
        }
        configuration.store.i().saveCheckpoint(configuration.checkpointFile.path)
        return true
    }
}
