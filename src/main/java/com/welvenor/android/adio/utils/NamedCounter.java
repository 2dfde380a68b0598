package com.welvenor.android.adio.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The count starts at zero; AtomicInteger lets several threads update it without locking.
 */
public final class NamedCounter implements android.support.e.a.a_2 {

  private final AtomicInteger counter = new AtomicInteger(0);
  private final String name;

  public NamedCounter(String name) {
    this.name = name;
  }
}
