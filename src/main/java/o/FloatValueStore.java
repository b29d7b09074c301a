/*
 * Two-level store of float arrays, keyed first by entity and then by attribute name. getFirstValue
 * returns the first element for a pair, or NaN when the entity, the attribute, the array or its
 * first element is missing. StyleableAttrs holds an attribute id array together with named index
 * constants.
 */
package o;

import java.util.HashMap;

public final class FloatValueStore {
    /**
     * Public and mutable, so callers fill the map directly.
     */
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    public final float getFirstValue(Object entity, String attr) {
        // NaN is the missing-value result, so callers must test it with Float.isNaN because NaN
        // never equals itself.
        if (!this.values.containsKey(entity)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) this.values.get(entity);
        if (hashMap == null || !hashMap.containsKey(attr)) {
            return Float.NaN;
        }
        float[] value = (float[]) hashMap.get(attr);
        if (value == null) {
            return Float.NaN;
        }
        // An empty array also gives NaN.
        if (value.length > 0) {
            return value[0];
        }
        return Float.NaN;
    }

    public final static class StyleableAttrs {
        /**
         * Each INDEX_n is position n in ATTRS, covering all 13 entries from 0 to 12.
         */
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final int INDEX_8 = 8;
        public static final int INDEX_9 = 9;
        public static final int INDEX_10 = 10;
        public static final int INDEX_11 = 11;
        public static final int INDEX_12 = 12;

        public static final int[] ATTRS = new int[]{
                16843037,
                2130969825,
                2130969826,
                2130969827,
                2130969828,
                2130969829,
                2130969830,
                2130969831,
                2130969832,
                2130969833,
                2130969834,
                2130969835,
                2130969836
        };
    }
}
