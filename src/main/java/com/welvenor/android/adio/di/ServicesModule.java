/*
 * Builds the tracking stack: provideCore combines an AnalyticsTracker and an AudienceTracker into
 * a TrackingDispatcher, and each of the two tracker methods inspects the AppConfig's CategoryPair
 * to pick a real tracker or a NO_OP one. It also supplies the CategoryMapCache, a boolean
 * migration flag held in shared preferences and a plain ScreenTracker. No method is scoped, so
 * each request runs the method again.
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import com.welvenor.android.adio.analytics.AnalyticsTracker;
import com.welvenor.android.adio.analytics.GoogleAnalyticsTracker;
import com.welvenor.android.adio.audience.AudienceTracker;
import com.welvenor.android.adio.audience.GemiusAudienceTracker;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.category.CategoryPair;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.user.SessionManager;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

@Module
public final class ServicesModule {

  @Provides
  public TrackingDispatcher provideCore(AnalyticsTracker analyticsTracker,
                                        AudienceTracker audienceTracker) {
    return new TrackingDispatcher(analyticsTracker, audienceTracker);
  }

  @Provides
  public AudienceTracker provideStorageStrategy(Context context,
                                                AppConfig config) {
    // A missing CategoryPair or missing Gemius settings both lead to AudienceTracker.NO_OP, so
    // audience tracking is off unless the config carries those settings.
    CategoryPair pair = config.getCategoryPair();
    if (pair != null && pair.getGemiusSettings() != null) {
      return new GemiusAudienceTracker(context, pair.getGemiusSettings());
    }

    return AudienceTracker.NO_OP;
  }

  @Provides
  public AnalyticsTracker provideResourceStrategy(Context context,
                                               AppConfig config,
                                               SessionManager sessionManager) {

    // The same rule as for audience applies here: only a CategoryPair with analytics settings
    // yields a GoogleAnalyticsTracker, and only that tracker receives the SessionManager.
    CategoryPair pair = config.getCategoryPair();
    if (pair != null && pair.getAnalyticsSettings() != null) {
      return new GoogleAnalyticsTracker(context, pair.getAnalyticsSettings(), sessionManager);
    }

    return AnalyticsTracker.NO_OP;
  }

  /**
   * stringSource is whichever Preference<String> the graph binds here. The cache receives it along with
   * the API and Gson.
   */
  @Provides
  public CategoryMapCache provideResourceStore(JSONResourceApi api,
                                           Preference<String> stringSource,
                                           Gson gson) {
    return new CategoryMapCache(api, stringSource, gson);
  }

  @Provides
  public Preference<Boolean> provideTrackingMigrationFlag(RxSharedPreferences preferences) {
    // Returns the preference under key is_tracking_migration_done, whose value is false when
    // nothing has been stored.
    return preferences.getBoolean("is_tracking_migration_done", Boolean.valueOf(false));
  }

  @Provides
  public ScreenTracker provideDefaultConfig() {
    // Takes no dependencies, and every call returns a new ScreenTracker.
    return new ScreenTracker();
  }
}
