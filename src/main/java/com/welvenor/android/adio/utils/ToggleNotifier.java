package com.welvenor.android.adio.utils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ToggleNotifier implements android.support.test.espresso.IdlingResource {
  private AtomicBoolean active = new AtomicBoolean(true);
  private volatile android.support.test.espresso.IdlingResource.ResourceCallback listener;

  /**
   * Only switching on notifies; switching off, or on before a listener exists, notifies nobody.
   */
  public void setActive(boolean active) {
    this.active.set(active);

    // Continue only if the toggle is set to true
    // and the listener is already set.
    if (active && listener != null) {
      listener.onTransitionToIdle();
    }
  }
}
