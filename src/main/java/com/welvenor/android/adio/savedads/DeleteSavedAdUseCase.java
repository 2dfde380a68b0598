package com.welvenor.android.adio.savedads;

import com.welvenor.android.adio.common.usecase.SingleUseCase;

import io.reactivex.b_2;
import io.reactivex.c.p;
import io.reactivex.v;

public class DeleteSavedAdUseCase extends SingleUseCase<DeleteSavedAdUseCase.DeleteParams> {
  private SavedAdsDataSource api;

  public DeleteSavedAdUseCase(
      SavedAdsDataSource api,
      v subscribeScheduler,
      v observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.api = api;
  }

  /**
   * Deleting an ad that is already gone counts as success, so repeated deletes are harmless.
   */
  @Override
  protected b_2 buildUseCase(DeleteParams deleteParams) {
      return api.remove(deleteParams.savedAdId)
                .a((p<Throwable>) e -> {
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
