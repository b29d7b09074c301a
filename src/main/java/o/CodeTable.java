/*
 * Holds a fixed table of ten int values as a static array.
 */
package o;

final class CodeTable extends LookupTableBase {
  static final int[] VALUES = {
      0, 11, 13, 14, 19, 25, 28, 21, 22, 26
  };
}
