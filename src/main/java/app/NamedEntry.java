/*
 * An immutable holder of six name strings and an EntryDetails. The constructor sets each one once,
 * and callers read them through public final fields.
 */
package app;

public final class NamedEntry {
    public final String fourthName;
    public final String thirdName;
    public final String firstName;
    public final String fifthName;
    public final String sixthName;
    public final EntryDetails details;
    public final String secondName;

    /**
     * No argument is checked, so any field may hold null.
     */
    public NamedEntry(final String firstName, final String secondName, final String thirdName, final String fourthName, final String fifthName, final String sixthName, final EntryDetails details) {
        this.firstName = firstName;
        this.secondName = secondName;
        this.thirdName = thirdName;
        this.fourthName = fourthName;
        this.fifthName = fifthName;
        this.sixthName = sixthName;
        this.details = details;
    }
}
