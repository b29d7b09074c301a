package app;

/** The attributes that app.AttributesComponent holds. */
public class Attributes {
}
