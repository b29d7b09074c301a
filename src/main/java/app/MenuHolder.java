/*
 * Pairs a Menu with an int tag: EMPTY holds Menu.NONE with 0, and of wraps a given menu with 1.
 */
package app;

public class MenuHolder {
    public static final MenuHolder EMPTY = new MenuHolderImpl(Menu.NONE, 0);

    public static abstract class Base extends MenuHolder {
        Base() {
        }

        public abstract int kind();

        public abstract Menu menu();
    }

    private MenuHolder() {
    }

    public static MenuHolder of(Menu menu) {
        return new MenuHolderImpl(menu, 1);
    }
}
