/*
 * Marker interface that adds nothing to TimingSender beyond its own type.
 */
package o;

public abstract interface SpanSender extends TimingSender
{
}
