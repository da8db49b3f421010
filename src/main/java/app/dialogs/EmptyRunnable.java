/*
 * Runnable whose run method does nothing when executed.
 */
package app.dialogs;

public final class EmptyRunnable implements Runnable {

  @Override
  public void run() {

  }

}
