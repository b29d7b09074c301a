package app;

/** The role that app.AttributesComponent fills over an Attributes. */
public interface Component {
}
