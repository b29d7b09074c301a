/*
 * Empty marker interface that declares no methods and adds only a type.
 */
package o;

public interface EventMapper {
}
