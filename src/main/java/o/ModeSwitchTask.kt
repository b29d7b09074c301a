package o

class ModeSwitchTask(private val mapper: RumEventMapper) : Runnable {
    /**
     * Repeated runs make no further setMode call once the mode is already 3.
     */
    override fun run() {
        // Switch the recorder to mode 3 unless it is already in it
        if (mapper.recorder.mode != 3) {
            mapper.recorder.setMode(3)
        }
    }
}
