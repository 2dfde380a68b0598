/*
 * Contract for attaching a view to an object and later detaching it.
 */
package com.welvenor.android.adio.common.mvp;

public interface ViewBinder<V> {

  void bind(V view);

  void unbind(V view);
}
