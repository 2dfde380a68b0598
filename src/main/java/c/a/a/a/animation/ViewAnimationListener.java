/*
 * Callbacks for add animations of RecyclerView item holders, invoked when an add starts and when
 * it finishes, each with or without the ViewPropertyAnimatorCompat that drives it.
 */
package c.a.a.a.animation;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;

public interface ViewAnimationListener {
    public void onAddStarting(RecyclerView.ViewHolder holder);
    public void onAddStartingWithAnimator(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);
    public void onAddFinished(RecyclerView.ViewHolder holder);
    public void onAddFinishedWithAnimator(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);
}
