/*
 * Start, stop, release and destroy hooks for widgets holding player resources.
 */
package com.welvenor.android.adio.forms.widgets;

public interface PlayerLifecycle {
  void onStart();

  void onStop();

  void release();

  void onDestroy();
}
