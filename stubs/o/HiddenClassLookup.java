// Stand-in for the obfuscator's runtime (hidden class lookup: every lookup throws); it decodes nothing.
package o;

public class HiddenClassLookup {
    protected HiddenClassLookup() {
    }

    static Object hidden() {
        throw new UnsupportedOperationException("hidden class lookup: the obfuscator's class table is not part of this build");
    }

    public static Object resolve(int index, char key, int offset) {
        return hidden();
    }

    public static Object resolve(char key, int index, int offset) {
        return hidden();
    }

    public static Object resolveClass(int index, char key, int offset) {
        return hidden();
    }

    public static Object resolveClass(char key, int index, int offset) {
        return hidden();
    }

    public static Object loadClass(int index, char key, int offset) {
        return hidden();
    }

    public static Object loadClass(char key, int index, int offset) {
        return hidden();
    }

    public static Object load(int index, char key, int offset) {
        return hidden();
    }

    public static Object load(char key, int index, int offset) {
        return hidden();
    }

    public static Object lookup(int index, char key, int offset) {
        return hidden();
    }

    public static Object lookup(char key, int index, int offset) {
        return hidden();
    }

    public static Object lookUp(int index, char key, int offset) {
        return hidden();
    }

    public static Object lookUp(char key, int index, int offset) {
        return hidden();
    }

    public static Object lookupClass(int index, char key, int offset) {
        return hidden();
    }

    public static Object lookupClass(char key, int index, int offset) {
        return hidden();
    }

    public static Object find(int index, char key, int offset) {
        return hidden();
    }

    public static Object find(char key, int index, int offset) {
        return hidden();
    }

    public static Object findClass(int index, char key, int offset) {
        return hidden();
    }

    public static Object findClass(char key, int index, int offset) {
        return hidden();
    }

    public static Object locate(int index, char key, int offset) {
        return hidden();
    }

    public static Object locate(char key, int index, int offset) {
        return hidden();
    }

    public static Object decodeClass(int index, char key, int offset) {
        return hidden();
    }

    public static Object decodeClass(char key, int index, int offset) {
        return hidden();
    }

    public static Object get(int index, char key, int offset) {
        return hidden();
    }

    public static Object get(char key, int index, int offset) {
        return hidden();
    }
}
