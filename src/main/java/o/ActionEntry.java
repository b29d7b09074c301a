/*
 * Abstract value type holding a key, a source and an int flags field. Instances come from
 * builder(), which returns an ActionEntryImpl builder whose flags start at -1 and whose key and
 * source are empty-built defaults.
 */
package o;

public abstract class ActionEntry {

  public static Builder builder() {
    ActionEntryImpl.Builder builder = new ActionEntryImpl.Builder();
    // Flags are preset to -1 here because the abstract Builder declares no setter for them.
    builder.flags = -1;
    return builder
        .setKey(EntryKey.builder().build())
        .setSource(EntrySource.builder().build());
  }

  /**
   * The package-private constructor means only classes in package o can subclass.
   */
  ActionEntry() {}

  public abstract EntryKey key();

  public abstract EntrySource source();

  public abstract int flags();

  public abstract Builder toBuilder();


  public abstract static class Builder {

    Builder() {}

    public abstract Builder setKey(EntryKey value);

    public abstract Builder setSource(EntrySource value);

    public abstract Builder reset();

    public abstract EntrySource getSource();

    public abstract ActionEntry build();
  }
}
