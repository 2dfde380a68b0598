/*
 * Espresso idling resource that holds a name and an atomic counter starting at zero.
 */
package com.welvenor.android.adio.utils;

import java.util.concurrent.atomic.AtomicInteger;

public final class NamedCounter implements android.support.test.espresso.IdlingResource {

  private final AtomicInteger counter = new AtomicInteger(0);
  private final String name;

  public NamedCounter(String name) {
    this.name = name;
  }
}
