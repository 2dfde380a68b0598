package dagger.a;

import dagger.MembersInjector;

/** Utility classes for {@link MembersInjector}. */
public final class c_2 {
  /** Simply injects {@code instance} with {@code membersInjector}, returning {@code instance}. */
  public static <T> T a(MembersInjector<T> membersInjector, T instance) {
    membersInjector.injectMembers(instance);
    return instance;
  }

  /** Returns a no-op {@link MembersInjector}. */
  @SuppressWarnings("unchecked")
  public static <T> MembersInjector<T> a() {
    // One shared enum constant serves as the no-op injector for every type through an unchecked
    // cast.
    return (MembersInjector<T>) a_2.INSTANCE;
  }

  public static void a(Object instance) {
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
  }

  private enum a_2 implements MembersInjector<Object> {
    INSTANCE;

    @Override
    public void injectMembers(Object instance) {
      // No members are set. The instance is only passed on to a(Object).
      c_2.a(instance);
    }
  }

  private c_2() {}
}
