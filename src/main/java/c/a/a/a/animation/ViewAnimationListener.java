package c.a.a.a.animation;

import android.support.v4.g.y;
import android.support.v7.widget.RecyclerView;

/**
 * Each add event comes in two forms, one of which also receives the animator argument.
 */
public interface ViewAnimationListener {
    public void onAddStarting(RecyclerView.w holder);
    public void onAddStartingWithAnimator(RecyclerView.w holder, y animator);
    public void onAddFinished(RecyclerView.w holder);
    public void onAddFinishedWithAnimator(RecyclerView.w holder, y animator);
}
