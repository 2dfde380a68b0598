/*
 * Exposes the form loader's loadSearchTerm Completable as a use case built with the two given
 * schedulers; the Void parameter is ignored, so callers can pass null.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.common.usecase.SingleUseCase;
import com.welvenor.android.adio.forms.model.FormLoader;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

public class SubmitFormUseCase extends SingleUseCase<Void> {

  private final FormLoader formLoader;

  public SubmitFormUseCase(FormLoader formLoader, Scheduler subscribeScheduler,
                           Scheduler observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.formLoader = formLoader;
  }

  @Override
  protected Completable buildUseCase(Void params) {
    return formLoader.loadSearchTerm();
  }
}
