/*
 * Injects each fragment at the start of onCreateView through the subclass's injectComponent.
 * Subclass fields are set before any view is built, provided overrides call super.onCreateView
 * first.
 */
package com.welvenor.android.bolha.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.di.AppComponent;

public abstract class BaseFragment extends Fragment {
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injectComponent(App.getInstance().getAppComponent());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void injectComponent(AppComponent appComponent);
}
