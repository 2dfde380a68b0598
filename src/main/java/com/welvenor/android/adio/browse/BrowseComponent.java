/*
 * Dagger subcomponent that installs BrowseModule and exposes provision methods for the browse
 * screens. BrowseModule binds only BrowseHolder. Every other type listed here must be bound by the
 * component this subcomponent is created from, or Dagger code generation fails.
 */
package com.welvenor.android.adio.browse;

import com.welvenor.android.adio.browse.adresults.SeenAdsDao;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.IconProvider;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.user.SessionManager;

import dagger.Subcomponent;

import java.text.DateFormat;

@Subcomponent(modules = {BrowseModule.class})
public interface BrowseComponent {

    // The BrowseModule binding has no scope and this subcomponent declares none, so each call
    // builds a new BrowseHolder whose state is null; callers that need shared state must keep one
    // instance.
    BrowseHolder browseHolder();

    AdResourceProvider adResourceProvider();

    IconProvider iconProvider();

    JSONResourceApi jsonResourceApi();

    SavedAdsDataSource savedAdsDataSource();

    SchedulerProvider schedulerProvider();

    UiSchedulerProvider uiSchedulerProvider();

    FormLoader formLoader();

    RxBus rxBus();

    SessionManager sessionManager();

    com.f2prateek.rx.preferences2.Preference<String> stringSource();

    TrackingDispatcher trackingDispatcher();

    SeenAdsDao seenAdsDao();

    CategoryMapCache categoryMapCache();

    DateFormat dateFormat();

    AppConfig appConfig();

}
