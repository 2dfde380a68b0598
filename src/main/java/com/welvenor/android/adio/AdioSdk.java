package com.welvenor.android.adio;

import android.app.Application;

import com.welvenor.android.adio.browse.search.SubmitFormUseCase;

import okhttp3.x;

public class AdioSdk {

	private final Application application;
	private final x client;
	private final SubmitFormUseCase searchRepository;

	public AdioSdk(
			Application application,
			x client,
			SubmitFormUseCase searchRepository
	) {
		this.application = application;
		this.client = client;
		this.searchRepository = searchRepository;
	}

	/**
	 * Completion is ignored. Every error is handed to f.a.a_2.a and goes no further.
	 */
	private io.reactivex.f.c_2 errorObserver = new io.reactivex.f.c_2() {
		@Override
		public void onComplete() {

		}

		@Override
		public void onError(Throwable e) {
			f.a.a_2.a(e);
		}
	};

}
