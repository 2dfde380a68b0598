/*
 * Forwards cookie events to whichever listener is current at call time; until setListener runs, a
 * private no-op listener only logs each event through Timber, so early events are dropped.
 */
package com.welvenor.android.adio.service.auth.cookie;

public class CookieDispatcher {
  private CookieListener listener = new NoOpCookieListener();

  public void onCookieReceived(String cookie) {
    listener.onCookieReceived(cookie);
  }

  public void onCookieInvalidated() {
    listener.onCookieInvalidated();
  }

  /**
   * Passing null removes the no-op fallback, so later events throw NullPointerException.
   */
  public void setListener(CookieListener listener) {
    this.listener = listener;
  }

  private class NoOpCookieListener implements CookieListener {

    @Override
    public void onCookieReceived(String cookie) {
      timber.log.Timber.d("onCookieReceived called but handler was not set.");
    }

    @Override
    public void onCookieInvalidated() {
      timber.log.Timber.d("onCookieInvalidated called but handler was not set.");
    }
  }

  public interface CookieListener {
    void onCookieReceived(String cookie);

    void onCookieInvalidated();
  }
}
