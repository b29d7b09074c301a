/*
 * Carries an offset and a limit copied from a Builder, where limit is -1 unless set. The four
 * padding fields start at zero and nothing in this class changes them.
 */
package ui;

public final class RangeSpec {
    int offset;
    private int paddingStart;
    int limit;
    private int paddingTop;
    private int paddingEnd;
    private int paddingBottom;

    protected RangeSpec(Builder builder) {
        this.offset = builder.offset;
        this.paddingStart = 0;
        this.limit = builder.limit;
        this.paddingTop = 0;
        this.paddingEnd = 0;
        this.paddingBottom = 0;
    }

    public static final class Builder {
        public int offset;
        public int limit = -1;

        public final RangeSpec build() {
            return new RangeSpec(this);
        }
    }
}
