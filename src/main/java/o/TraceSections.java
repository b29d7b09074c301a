/*
 * Static wrappers over android.os.Trace; endSection closes this thread's latest section.
 */
package o;

import android.os.Trace;

public final class TraceSections {
	public static void beginSection(String section) {
		Trace.beginSection(section);
	}

	public static void endSection() {
		Trace.endSection();
	}
}
