package o

import core.EventRepository

/** Hands the reflective request tasks (ReflectiveLookupTask, ReflectiveWriteTask, ReflectiveWriteTimedTask) the repository they run on. */
interface SuffixResolver {
    fun provider(): EventRepository
}
