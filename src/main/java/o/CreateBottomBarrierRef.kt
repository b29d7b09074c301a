package o

import kotlinx.coroutines.withContext

public class CreateBottomBarrierRef(
    private var receiver: () -> Any?,
) : suspend () -> Any? {
    // Runs the helper's factory on the helper's own coroutine context.
    override suspend operator fun invoke(): Any? {
        val helper = receiver as Helper
        return withContext(helper.topRefs) {
            helper()
        }
    }
}
