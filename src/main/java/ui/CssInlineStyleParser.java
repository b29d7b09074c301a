/*
 * Splits an inline CSS declaration string such as "color: red; margin: 0" into key/value pairs,
 * which an Iterable produces one at a time. parse only wraps the string. All scanning happens in
 * PropertyIterator.hasNext, which resumes at a saved index and writes each pair into a single
 * CssProperty that next then returns. Because that object is reused, a caller must copy key and
 * value before the following hasNext call. Each iterator() call starts a new scan from the start
 * of the string.
 */
package ui;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CssInlineStyleParser {

    public abstract Iterable<CssProperty> parse(String input);

    public static final class Impl extends CssInlineStyleParser {
        @Override
        public final Iterable<CssProperty> parse(String input) {
            // No parsing happens here. A null input only fails once iterator() builds a
            // PropertyIterator, because its length field initializer calls input.length().
            return new PropertyIterable(input);
        }

        static final class PropertyIterable implements Iterable<CssProperty> {
            final String input;

            PropertyIterable(String input) {
                this.input = input;
            }

            @Override
            public final Iterator<CssProperty> iterator() {
                // The byte argument only selects the delegating constructor. Every iterator starts
                // at index 0, so the same Iterable can be traversed again.
                return new PropertyIterator((byte) 0);
            }

            /**
             * Implements the raw Iterator, so next returns Object; iterator() hands it out as
             * Iterator<CssProperty> through an unchecked conversion.
             */
            final class PropertyIterator implements Iterator {
                private PropertyIterable owner = PropertyIterable.this;
                /**
                 * One instance is reused for every pair. hasNext overwrites key and value, so
                 * whatever next returned changes on the following hasNext.
                 */
                private final CssProperty property = new CssProperty();
                /**
                 * Collects the characters of the key or value currently being read, and is cleared
                 * whenever a part is finished or discarded.
                 */
                private final StringBuilder builder = new StringBuilder();
                private final int length = PropertyIterable.this.input.length();
                /**
                 * Offset just past the last consumed ';', or length once the string is used up;
                 * each hasNext resumes scanning here.
                 */
                private int index;

                private PropertyIterator() {
                }

                PropertyIterator(byte b) {
                    this();
                }

                // Reads the next "key: value;" pair into the shared property, starting at index.
                @Override
                public final boolean hasNext() {
                    CssProperty current = this.property;
                    // Clearing first means a scan that finds nothing leaves empty strings, so both
                    // the return value below and next() report no element.
                    current.key = "";
                    current.value = "";
                    this.builder.setLength(0);
                    // Each call consumes one pair. Calling hasNext twice without next skips a
                    // pair, because index moves on every success.
                    int position = this.index;
                    String key = null;
                    String value = null;
                    // Set when whitespace follows key text. The next non-space character then
                    // restarts the key, so in "font size: 1" the key becomes "size".
                    boolean afterWhitespace = false;
                    while (true) {
                        if (position < this.length) {
                            char charAt = this.owner.input.charAt(position);
                            if (key == null) {
                                // A colon with no key text before it leaves key null, so the
                                // characters after it are still read as key text.
                                if (':' == charAt) {
                                    if (this.builder.length() > 0) {
                                        key = this.builder.toString().trim();
                                    }
                                    this.builder.setLength(0);
                                } else if (';' == charAt) {
                                    // A ';' before any ':' drops the partial key, so a fragment
                                    // without a colon is skipped.
                                    this.builder.setLength(0);
                                } else if (Character.isWhitespace(charAt)) {
                                    if (this.builder.length() > 0) {
                                        afterWhitespace = true;
                                    }
                                } else if (afterWhitespace) {
                                    this.builder.setLength(0);
                                    this.builder.append(charAt);
                                    afterWhitespace = false;
                                } else {
                                    this.builder.append(charAt);
                                }
                            } else if (value == null) {
                                if (Character.isWhitespace(charAt)) {
                                    if (this.builder.length() > 0) {
                                        this.builder.append(charAt);
                                    }
                                } else if (';' == charAt) {
                                    value = this.builder.toString().trim();
                                    this.builder.setLength(0);
                                    // Only a pair with both parts non-empty is published; index
                                    // then points just after the ';'.
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                        this.index = position + 1;
                                        CssProperty found = this.property;
                                        found.key = key;
                                        found.value = value;
                                        break;
                                    }
                                } else {
                                    this.builder.append(charAt);
                                }
                            }
                            position++;
                            continue;
                        }
                        // End of input without a closing ';': text after a key becomes the value,
                        // e.g. the "0" in "color: red; margin : 0". Index moves to length, so the
                        // next call finds nothing.
                        if (key != null && this.builder.length() > 0) {
                            String trailingValue = this.builder.toString().trim();
                            CssProperty found = this.property;
                            found.key = key;
                            found.value = trailingValue;
                            this.index = this.length;
                        }
                        break;
                    }
                    // getKey runs CssProperty's check before it returns key, so every hasNext also
                    // triggers that check.
                    String currentKey = this.property.getKey();
                    String currentValue = this.property.value;
                    return !TextUtils.isEmpty(currentKey) && !TextUtils.isEmpty(currentValue);
                }

                @Override
                public final Object next() {
                    String currentKey = this.property.getKey();
                    String currentValue = this.property.value;
                    // Guards against next() without a preceding successful hasNext. A fresh
                    // property has null fields, which TextUtils.isEmpty treats as empty.
                    if (TextUtils.isEmpty(currentKey) || TextUtils.isEmpty(currentValue)) {
                        throw new NoSuchElementException();
                    }
                    return this.property;
                }
            }
        }
    }
}
