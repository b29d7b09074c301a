/*
 * Flattens a source iterator: each source element is mapped to a resource-backed iterable whose
 * elements are yielded in order. A resource is closed when the next source element is mapped or
 * when the source runs out. computeNext fills nextValue and ready for the ComputingIterator base.
 */
package o;

import java.util.Iterator;

public final class FlatMappingIterator<T, R> extends ComputingIterator<R> {
	private final Iterator<? extends T> sourceIterator;
	private final Mapper<? super T, ? extends ResourceIterable<? extends R>> mapper;
	private Iterator<? extends R> innerIterator;
	private ResourceIterable<? extends R> resource;
	public FlatMappingIterator(final Iterator<? extends T> sourceIterator, final Mapper<? super T, ? extends ResourceIterable<? extends R>> mapper) {
		this.sourceIterator = sourceIterator;
		this.mapper = mapper;
	}

	@Override
	public final void computeNext() {
		if (this.innerIterator != null && this.innerIterator.hasNext()) {
			this.nextValue = this.innerIterator.next();
			this.ready = true;
		} else {
			while (this.sourceIterator.hasNext()) {
				if (this.innerIterator == null || !this.innerIterator.hasNext()) {
					// Closes the exhausted resource before mapping the next element, so at most
					// one is open at a time.
					if (resource != null) {
						this.resource.close();
						this.resource = null;
					}

					final T value = this.sourceIterator.next();
					final ResourceIterable<? extends R> resourceIterable = this.mapper.apply(value);
					// A null mapping yields nothing; the check below fails and the loop moves to
					// the next source element.
					if (resourceIterable != null) {
						this.innerIterator = resourceIterable.iterator;
						this.resource = resourceIterable;
					}
				}

				if (this.innerIterator != null && this.innerIterator.hasNext()) {
					this.nextValue = this.innerIterator.next();
					this.ready = true;
					return;
				}
			}

			// Source and last inner iterator are both exhausted: signal the end and release the
			// last resource.
			this.ready = false;
			if (this.resource != null) {
				this.resource.close();
				this.resource = null;
			}

		}
	}
}
