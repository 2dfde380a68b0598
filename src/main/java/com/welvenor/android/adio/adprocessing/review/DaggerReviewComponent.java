/*
 * Wires the review screen's object graph. The Builder collects the app-level component and an
 * optional module, and build() hands both to initialize, which chains the providers. The presenter
 * provider depends on the interactor provider, which in turn pulls the JSON resource API and both
 * scheduler providers from the app component. inject then uses the members injector to fill the
 * activity's presenter. None of these providers cache, so each get() on the presenter provider
 * builds a new presenter around a new use case.
 */
package com.welvenor.android.adio.adprocessing.review;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.di.AppComponent;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReviewComponent implements ReviewComponent {
  private Provider<SubmitReviewUseCase> interactorProvider;

  private Provider<ReviewContract.Presenter> presenterProvider;

  private MembersInjector<ReviewActivity> reviewActivityMembersInjector;

  private DaggerReviewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because each provider is built from the one created just before it: the
   * interactor provider must exist before the presenter provider, and that one before the members
   * injector. The three app component wrappers only hold the component and read from it when get()
   * runs.
   */
  private void initialize(final Builder builder) {

    this.interactorProvider = ReviewInteractorFactory.create(builder.module, new JsonResourceApiProvider(builder.appComponent), new CommonFirstDependencyProvider(builder.appComponent), new CommonSecondDependencyProvider(builder.appComponent));

    this.presenterProvider = ReviewPresenterFactory.create(builder.module, interactorProvider);

    this.reviewActivityMembersInjector = ReviewActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ReviewActivity activity) {
    reviewActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ReviewModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module is replaced with a fresh ReviewModule, but a missing app component has no
     * default, so calling build() before dependencies() throws IllegalStateException.
     */
    public ReviewComponent build() {
      if (module == null) {
        this.module = new ReviewModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReviewComponent(this);
    }

    public Builder dependencies(AppComponent appComponent) {
      // A null component is rejected here with NullPointerException, so the failure appears at
      // this call rather than later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() asks the app component again instead of keeping the first answer, and a null result
   * throws NullPointerException with the message below instead of reaching the use case.
   */
  private static class CommonFirstDependencyProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CommonFirstDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommonSecondDependencyProvider implements Provider<UiSchedulerProvider> {
    private final AppComponent appComponent;

    CommonSecondDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiSchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getUiSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class JsonResourceApiProvider implements Provider<JSONResourceApi> {
    private final AppComponent appComponent;

    JsonResourceApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JSONResourceApi get() {
      return Preconditions.checkNotNull(
          appComponent.getJsonResourceApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
