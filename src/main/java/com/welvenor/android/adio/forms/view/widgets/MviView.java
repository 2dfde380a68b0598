/*
 * Contract for a view that emits events of type VE and renders states of type VS pushed in through
 * its consumer.
 */
package com.welvenor.android.adio.forms.view.widgets;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public interface MviView<VE, VS> {
  Observable<VE> getViewEventsStream();
  Consumer<VS> getViewStateConsumer();
}
