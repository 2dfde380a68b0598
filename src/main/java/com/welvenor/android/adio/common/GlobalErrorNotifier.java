/*
 * Receives every event posted to the RxBus from construction onward and handles it on the Android
 * main thread. Each ErrorMessage event shows a short toast with the same fixed device-blacklisted
 * message; any other event is only logged as a warning.
 */
package com.welvenor.android.adio.common;

import android.content.Context;
import android.widget.Toast;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.device.ErrorMessage;

import rx.functions.Action1;

/**
 * Class which show Toasts for received error messages using RxBus.
 */
public class GlobalErrorNotifier {

  private final Context context;

  public GlobalErrorNotifier(Context context, RxBus bus) {
    this.context = context;
    bus.asObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
      @Override
      public void call(Object event) {
        if (event instanceof ErrorMessage) {
          Toast.makeText(GlobalErrorNotifier.this.context,
              R.string.adio_global_error_message_device_blacklisted,
              Toast.LENGTH_SHORT)
              .show();
        } else {
          timber.log.Timber.w("Received unknown event: %s", event.toString());
        }
      }
    });
  }
}
