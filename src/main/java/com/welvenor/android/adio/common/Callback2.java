/*
 * Single-method callback that receives one result of type T.
 */
package com.welvenor.android.adio.common;

public interface Callback2<T> {
  void onResult(T t);
}
