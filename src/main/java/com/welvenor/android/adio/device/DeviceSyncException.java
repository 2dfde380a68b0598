/*
 * Checked exception that carries only a detail message, passed straight to Exception.
 */
package com.welvenor.android.adio.device;

public class DeviceSyncException extends Exception {
  public DeviceSyncException(String detailMessage) {
    super(detailMessage);
  }
}
