/*
 * Deletes one saved ad through SavedAdsDataSource.remove and treats an ad that is already gone as
 * success, so the returned Completable fails only for other errors.
 */
package com.welvenor.android.adio.savedads;

import com.welvenor.android.adio.common.usecase.SingleUseCase;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

public class DeleteSavedAdUseCase extends SingleUseCase<DeleteSavedAdUseCase.DeleteParams> {
  private SavedAdsDataSource api;

  public DeleteSavedAdUseCase(
      SavedAdsDataSource api,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.api = api;
  }

  @Override
  protected Completable buildUseCase(DeleteParams deleteParams) {
      return api.remove(deleteParams.savedAdId)
                .onErrorComplete((Predicate<Throwable>) e -> {
                  if (!(e instanceof SavedAdNotFoundException)) {
                    throw new Exception(e);
                  }
                  return true;
                });
  }

  public static class DeleteParams {
    private String savedAdId;

    public DeleteParams(String savedAdId) {
      this.savedAdId = savedAdId;
    }
  }
}
