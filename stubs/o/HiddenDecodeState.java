// Stand-in for the obfuscator's runtime (string-decoding state); it decodes nothing.
package o;

public class HiddenDecodeState {
    public int index;
    public int position;
    public int offset;
    public int length;
    public int count;
    public int shift;
    public int rotation;
    public int step;
    public int key;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int firstCol;
    public int secondCol;
    public int q1;
    public int r1;
    public int q2;
    public int r2;
    public int left;
    public int right;
    public int blockIndex;
    public int plaintext_block;
    public int ciphertext_block;
    public int seed;
    public int multiplier;
    public int read;
    public char current;
    public char previous;
    public char value;
    public char currentChar;
    public char temp;
    public char output;
    public char firstChar;
    public char secondChar;

    static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("hidden strings: the obfuscator's decoder is not part of this build");
    }

    public static char[] prepare(long key, char[] data, int seed) {
        throw hidden();
    }

    public static char[] expand(long key, char[] data, int seed) {
        throw hidden();
    }

    public static char[] decode(long key, char[] data, int seed) {
        throw hidden();
    }

    public static char[] unscramble(long key, char[] data, int seed) {
        throw hidden();
    }

    public static void prepareKey(int[] keys) {
        throw hidden();
    }

    public static void mixKey(int[] keys) {
        throw hidden();
    }

    public static void mixKeys(int[] keys) {
        throw hidden();
    }

    public static void rotateKey(int[] keys) {
        throw hidden();
    }

    public static void shuffleKeys(int[] keys) {
        throw hidden();
    }

    public static void transformKeys(int[] keys) {
        throw hidden();
    }

    public static void decryptKeySchedule(int[] keys) {
        throw hidden();
    }

    public static int roundFunction(int half) {
        throw hidden();
    }

    public static int round(int half) {
        throw hidden();
    }

    public static int f_function(int half) {
        throw hidden();
    }
}
