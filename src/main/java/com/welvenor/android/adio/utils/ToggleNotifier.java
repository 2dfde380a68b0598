package com.welvenor.android.adio.utils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ToggleNotifier implements android.support.e.a.a_2 {
  private AtomicBoolean active = new AtomicBoolean(true);
  private volatile android.support.e.a.a_2.a_3 listener;

  /**
   * Only switching on notifies; switching off, or on before a listener exists, notifies nobody.
   */
  public void setActive(boolean active) {
    this.active.set(active);

    // Continue only if the toggle is set to true
    // and the listener is already set.
    if (active && listener != null) {
      listener.a();
    }
  }
}
