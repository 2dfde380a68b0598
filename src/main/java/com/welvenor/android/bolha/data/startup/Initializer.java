package com.welvenor.android.bolha.data.startup;

/** Base class for components initialized at app startup */
abstract public class Initializer {
  /**
   * Does nothing by default; subclasses override it only when they need startup work.
   */
  public void initialize() {}
}
