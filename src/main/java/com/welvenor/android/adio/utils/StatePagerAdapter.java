/*
 * Pager adapter that keeps one Fragment per position and saves a destroyed page's instance state
 * for reuse. instantiateItem and destroyItem queue add and remove operations in one transaction
 * that finishUpdate commits. Saved state is keyed by position and tag, and is applied again only
 * when the tag at that position still matches. saveState and restoreState carry both the saved
 * states and the live fragments through a Bundle.
 */
package com.welvenor.android.adio.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class StatePagerAdapter extends android.support.v4.view.PagerAdapter {

    private final android.support.v4.app.FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction currentTransaction = null;

    /**
     * Indexed by position, in step with fragmentTags; a null entry means nothing was saved there.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private ArrayList<String> fragmentTags = new ArrayList<>();
    /**
     * Live fragments by position; destroyed positions hold null.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentPrimaryItem = null;

    public StatePagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Default null tag; since TextUtils.equals(null, null) is true, a stored state is reused at
     * its position unless a subclass supplies differing tags.
     */
    public String getItemTag(int position) {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page that is still alive is returned without touching the transaction.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        // Opened lazily and shared by all add and remove calls until finishUpdate commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = createFragment(position);

        String tag = getItemTag(position);

        // A tag mismatch means another item now sits at this position, so its old state is
        // ignored.
        if (savedStates.size() > position && TextUtils.equals(tag, fragmentTags.get(position))) {
            Fragment.SavedState fragmentState = savedStates.get(position);
            if (fragmentState != null) {
                fragment.setInitialSavedState(fragmentState);
            }
        }

        // Pads with nulls so positions beyond the current size can be set.
        while (fragments.size() <= position) {
            fragments.add(null);
        }

        // New items get false on both calls; only the primary item set in setPrimaryItem gets
        // true.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);

        currentTransaction.add(container.getId(), fragment, tag);
        return fragment;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Both lists grow together so a position indexes the same page in each.
        while (savedStates.size() <= position) {
            savedStates.add(null);
            fragmentTags.add(null);
        }

        // State is captured before the remove is queued, while the fragment is still attached.
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        fragmentTags.set(position, fragment.getTag());
        fragments.set(position, null);

        currentTransaction.remove((Fragment) object);
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Reference comparison is intended: only a change of object swaps the visibility flags.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // executePendingTransactions runs the adds at once, so fragment views exist when
            // isViewFromObject compares them.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;

            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return ((Fragment) o).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returns null when there are neither saved states nor live fragments.
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
            state.putStringArrayList("tags", fragmentTags);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                // Live fragments go under "f" plus the position, e.g. "f2" for position 2.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            fragments.clear();
            ArrayList<String> tags = bundle.getStringArrayList("tags");
            if (tags != null) {
                // The bundle's tag list is used directly as the new fragmentTags.
                fragmentTags = tags;
            } else {
                fragmentTags.clear();
            }
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Only the fragment keys start with "f"; "states" and "tags" do not.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored fragments start with their menus hidden until setPrimaryItem
                        // selects one.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }
}
