/*
 * Produces a presenter each time get() runs. It first asks the interactor provider for a use case
 * and passes it to the module, so every presenter gets its own use case. A null result from the
 * module becomes a NullPointerException carrying the message below.
 */
package com.welvenor.android.adio.adprocessing.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewPresenterFactory implements Factory<ReviewContract.Presenter> {
  private final ReviewModule module;

  private final Provider<SubmitReviewUseCase> interactorProvider;

  public ReviewPresenterFactory(ReviewModule module, Provider<SubmitReviewUseCase> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ReviewContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewContract.Presenter> create(ReviewModule module, Provider<SubmitReviewUseCase> interactorProvider) {
    return new ReviewPresenterFactory(module, interactorProvider);
  }
}
