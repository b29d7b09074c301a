package o;

import java.util.Iterator;

/** An iterator whose next value comes from nextValue (TransformingIterator). */
public abstract class BaseIterator<T> implements Iterator<T> {
    public abstract T nextValue();

    @Override
    public T next() {
        return nextValue();
    }
}
