/*
 * Espresso idling resource that holds a name and an active flag starting as true.
 */
package com.welvenor.android.adio.utils;

public class NamedFlag implements android.support.test.espresso.IdlingResource {

  private final String name;
  private boolean active = true;

  public NamedFlag(String name) {
    this.name = name;
  }
}
