/*
 * Extends SourceBase with a getter for a set of MappingEntry values.
 */
package app;

import java.util.Set;

public interface MappingSource extends SourceBase {
    Set<MappingEntry> getMappings();
}
