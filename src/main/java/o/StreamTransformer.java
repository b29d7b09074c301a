/*
 * Declares one method returning the StreamSource that emits Downstream values.
 */
package o;

public interface StreamTransformer<Upstream, Downstream> {

	StreamSource<Downstream> getSource();
}
