/*
 * Callback contract with three no-argument notifications: start, finish and cancel.
 */
package o;

public interface PageInsertCallback {
  void onStart();

  void onFinish();

  void onCancel();
}
