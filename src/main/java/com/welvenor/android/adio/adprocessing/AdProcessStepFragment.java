/*
 * Base fragment for flow steps that keeps its step as a name string in its arguments under one
 * key.
 */
package com.welvenor.android.adio.adprocessing;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class AdProcessStepFragment extends Fragment {

    protected static void putStep(Bundle args, AdProcessStep step) {
        args.putString("extra_step", step.getName());
    }

    public boolean hasStep() {
        return this.getArguments().getString("extra_step") != null;
    }

    public AdProcessStep getStep() {
        // Requires hasStep to be true, since a missing name makes valueOf throw.
        return AdProcessStep.fromName(this.getArguments().getString("extra_step"));
    }

    public void onStepReady() {
        //default empty implementation
    }
}
