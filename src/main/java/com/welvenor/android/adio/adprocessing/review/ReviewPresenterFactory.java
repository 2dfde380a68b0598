package com.welvenor.android.adio.adprocessing.review;

import dagger.a.b_2;
import dagger.a.d_2;

import javax.inject.Provider;

/**
 * Builds one presenter per get(), pulling a fresh interactor each time.
 */
public final class ReviewPresenterFactory implements b_2<ReviewContract.Presenter> {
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
    // A null from providePresenter is rejected with this message instead of being returned.
    return d_2.a(
        module.providePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ReviewContract.Presenter> create(ReviewModule module, Provider<SubmitReviewUseCase> interactorProvider) {
    return new ReviewPresenterFactory(module, interactorProvider);
  }
}
