/*
 * Character predicates built on one abstract check, matches(char). indexIn scans a CharSequence
 * with that check, and apply adapts the object-predicate interface by unboxing a Character. none()
 * returns a shared None instance that matches nothing, and is(c) returns a new IsMatcher for one
 * exact char. StringMatcher subclasses report a fixed description from toString, while IsMatcher
 * builds its text from the char's four hex digits.
 */
package o;

public abstract class CharacterMatcher implements ObjectPredicate {

    static abstract class Base extends CharacterMatcher {
        @Override
        @Deprecated
        public boolean apply(Object obj) {
            // A non-Character argument throws ClassCastException, and null throws
            // NullPointerException when charValue is called.
            return matches(((Character) obj).charValue());
        }
    }

    static final class IsMatcher extends Base {

        private final char expected;

        IsMatcher(char c) {
            this.expected = c;
        }

        @Override
        public final boolean matches(char c) {
            return c == this.expected;
        }

        @Override
        public final String toString() {
            char c = this.expected;
            // Four hex digits, most significant first.
            char[] cArr = new char[4];
            // Fills from the last slot, taking the low four bits on each pass: 'A' (65) gives '1',
            // then '4', then two '0's, so the text is "0041".
            for (int length = cArr.length - 1; length >= 0; length--) {
                cArr[length] = "0123456789ABCDEF".charAt(c & 15);
                c = (char) (c >> 4);
            }
            String copyValueOf = String.copyValueOf(cArr);
            // The extra 18 covers the 16 characters of the prefix plus the 2 of the suffix.
            StringBuilder sb = new StringBuilder(String.valueOf(copyValueOf).length() + 18);
            sb.append("CharMatcher.is('");
            sb.append(copyValueOf);
            sb.append("')");
            return sb.toString();
        }
    }

    public static CharacterMatcher none() {
        // Every call returns the same shared instance.
        return None.INSTANCE;
    }

    public static CharacterMatcher is(char c) {
        return new IsMatcher(c);
    }

    static abstract class StringMatcher extends Base {
        private final String description;

        StringMatcher(String str) {
            this.description = str;
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }

    static final class None extends StringMatcher {
        static final None INSTANCE = new None();

        private None() {
            super("CharMatcher.none()");
        }

        @Override
        public final int indexIn(CharSequence charSequence, int i) {
            MediaMetadataCompat.IconCompatParcelizer(i, charSequence.length());
            // No character can match, so the sequence is never scanned.
            return -1;
        }

        @Override
        public final boolean matches(char c) {
            return false;
        }
    }

    protected CharacterMatcher() {
    }

    public abstract boolean matches(char c);

    @Override
    @Deprecated
    public boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }

    public int indexIn(CharSequence charSequence, int i) {
        int length = charSequence.length();
        MediaMetadataCompat.IconCompatParcelizer(i, length);
        // Scans forward from i and returns the first matching index. For example,
        // is('b').indexIn("abcb", 2) checks index 2 and then returns 3; if nothing matches it
        // returns -1.
        while (i < length) {
            if (matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
