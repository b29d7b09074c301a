/*
 * Hands out Sequences that turn a long key into a long id. Counting gives each Sequence its own
 * key-to-id map, while all of them draw from one nextId counter, so ids keep increasing across
 * every Sequence from the same Counting. Negative and Identity hold no state and return themselves
 * from create; Negative answers -1 and Identity returns the key unchanged.
 */
package app;

public interface IdSource {

    final class Counting implements IdSource {
        /**
         * Next id to hand out. It is shared by every Mapping this Counting creates and is
         * incremented only when a Mapping sees a new key.
         */
        long nextId = 0;

        final class Mapping implements Sequence {
            private final LongMap<Long> ids = new LongMap<>();

            @Override
            public final long next(long key) {
                // A repeated key returns its stored id. For example, next(42) returns 0, next(7)
                // returns 1 and next(42) again returns 0; a second Mapping from the same Counting
                // then answers next(42) with 2.
                Long l = (Long) this.ids.get(key, null);
                if (l == null) {
                    l = Long.valueOf(Counting.this.nextId);
                    LongMap<Long> map = this.ids;
                    Counting.this.nextId++;
                    map.put(key, l);
                }
                return l.longValue();
            }
        }

        @Override
        public final Sequence create() {
            return new Mapping();
        }
    }

    public final class Negative implements IdSource, Sequence {
        private final Sequence self = this;

        @Override
        public final Sequence create() {
            return this.self;
        }

        @Override
        public final long next(long key) {
            return -1;
        }
    }

    public final class Identity implements IdSource, Sequence {
        private final Sequence self = this;

        @Override
        public final Sequence create() {
            return this.self;
        }

        @Override
        public final long next(long key) {
            return key;
        }
    }

    public interface Sequence {
        long next(long key);
    }

    Sequence create();
}
