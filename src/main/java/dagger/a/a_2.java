package dagger.a;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A {@link Provider} instance that maintains a reference to the value it got from its
 * delegate and will propagate this instance to any further callers.
 */
public final class a_2<T> implements Lazy<T>, Provider<T> {
  private static final Object b = new Object();

  /**
   * Set to null after the first value is stored, so the delegate can be garbage collected.
   */
  private volatile Provider<T> c;
  /**
   * Holds b until a value is stored. A stored null is kept as well, because only b means "not yet
   * fetched".
   */
  private volatile Object d = b;

  private a_2(Provider<T> provider) {
    assert provider != null;
    this.c = provider;
  }

  /** Could return null if {@link #d} holds a {@code null} object. */
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    Object result = d;
    // The volatile read skips the lock once a value is stored. Reading again under the lock stops
    // two threads from both calling the delegate.
    if (result == b) {
      synchronized (this) {
        result = d;
        if (result == b) {
          result = c.get();
          // A recursive call may already have stored a value while the delegate was running.
          Object current = d;
          if (current != b && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          d = result;
          /*
           * Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC.
           */
          c = null;
        }
      }
    }
    return (T) result;
  }
  /**
   * Returns an {@code a_2} wrapping the delegate argument if it is not already an {@code a_2}
   * instance.
   *
   * NOTE: If given argument is an {@code a_2} then it is returned. No additional instance
   * is returned!
   *
   * @param delegate provider to wrap
   * @return an {@code a_2} instance wrapping the delegate
   */
  public static <T> Provider<T> a(Provider<T> delegate) {
    dagger.internal.Preconditions.checkNotNull(delegate);
    // Wrapping an a_2 again would only add a second cache around the same value.
    return !(delegate instanceof a_2) ? new a_2<>(delegate) : delegate;
  }
}
