/*
 * Declares a single method for showing a text message.
 */
package core;

public interface MessagePresenter {

    void showMessage(String str);
}
