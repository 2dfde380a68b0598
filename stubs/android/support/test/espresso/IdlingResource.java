// Stand-in for Espresso's IdlingResource (espresso-idling-resource, not served): only the
// members the app calls, the callback that reports a transition to idle.
package android.support.test.espresso;

/**
 * Unlike Espresso's interface, this declares no getName, isIdleNow or
 * registerIdleTransitionCallback.
 */
public interface IdlingResource {

    interface ResourceCallback {
        void onTransitionToIdle();
    }
}
