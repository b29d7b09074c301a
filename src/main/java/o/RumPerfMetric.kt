package o

public class PerfMetricBuilder(
  @JvmField public val path: EntryPath,
  @JvmField public val isDirectory: Boolean,
  comment: String,
  @JvmField public val checksum: Long,
  @JvmField public val length: Long,
  @JvmField public val method: Int,
  @JvmField public val modifiedAt: Long?,
  @JvmField public val offset: Long,
) {
  @JvmField
  public val children: MutableList<EntryPath> = mutableListOf()

  // A bare path makes a directory node with no values recorded.
  public constructor(path: EntryPath) : this(path, true, "", -1L, -1L, -1, null, -1L)
}
