/*
 * Fixes BaseBuilder's self type to TypedBuilder and adds no members of its own.
 */
package o;

public final class TypedBuilder<TranscodeType> extends BaseBuilder<TypedBuilder<TranscodeType>, TranscodeType> {
}
