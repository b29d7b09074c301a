// Stand-in for the obfuscator's runtime (the string cipher's lookup tables, left empty: every lookup throws); it decodes nothing.
package app;

public final class CipherTables {
    public static final CipherTables shared = new CipherTables();
    public final int[][] tables = new int[4][0];
}
