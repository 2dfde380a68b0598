package com.welvenor.android.adio.utils;

/**
 * Pairs a fixed name with an active flag that starts true.
 */
public class NamedFlag implements android.support.e.a.a_2 {

  private final String name;
  private boolean active = true;

  public NamedFlag(String name) {
    this.name = name;
  }
}
