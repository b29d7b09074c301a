/*
 * Builds a NodeHandler from a TemplateSource; Settings calls create once while it is being
 * constructed.
 */
package o;

public interface HandlerFactory {
   NodeHandler create(TemplateSource source);
}
