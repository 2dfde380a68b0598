package com.welvenor.android.adio.common.mvp;

public abstract class ViewPresenter<V> implements ViewBinder<V> {

  protected volatile V view;

  @Deprecated
  public V getView() {
    return view;
  }

  /**
   * Throws if a view is still bound, so every bind() must be matched by an unbind() first.
   */
  @Override
  public void bind(V view) {
    V previousView = this.view;
    if (previousView != null) {
      throw new IllegalStateException("Previous view is not unbound! previousView: " + previousView);
    }

    this.view = view;
    onBind();
  }

  /**
   * The argument must equal the bound view, compared with equals(), or this throws.
   */
  @Override
  public void unbind(V view) {
    V previousView = this.view;
    if (!previousView.equals(view)) {
      throw new IllegalStateException(
          "Unexpected view! previous: " + previousView + ", view to unbind: " + view);
    }

    this.view = null;
    onUnbind();
  }

  /**
   * This method is called when {@link ViewPresenter#bind(Object)} is called,
   * after a view is set.
   */
  protected void onBind() {
  }

  /**
   * This method is called when {@link ViewPresenter#unbind(Object)} is called,
   * after the view is nulled.
   */
  protected void onUnbind() {
  }
}
