package o;

/** The base of MultiValueMap; it declares no members. */
public interface MultiMapping<K, V> {
}
