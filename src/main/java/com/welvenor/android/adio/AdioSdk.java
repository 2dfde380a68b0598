package com.welvenor.android.adio;

import android.app.Application;

import com.welvenor.android.adio.browse.search.SubmitFormUseCase;

import okhttp3.OkHttpClient;

public class AdioSdk {

	private final Application application;
	private final OkHttpClient client;
	private final SubmitFormUseCase searchRepository;

	public AdioSdk(
			Application application,
			OkHttpClient client,
			SubmitFormUseCase searchRepository
	) {
		this.application = application;
		this.client = client;
		this.searchRepository = searchRepository;
	}

	/**
	 * Completion is ignored. Every error is handed to Timber.d and goes no further.
	 */
	private io.reactivex.observers.DisposableCompletableObserver errorObserver = new io.reactivex.observers.DisposableCompletableObserver() {
		@Override
		public void onComplete() {

		}

		@Override
		public void onError(Throwable e) {
			timber.log.Timber.d(e);
		}
	};

}
