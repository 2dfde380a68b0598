/*
 * Dagger module that opens the app's private SharedPreferences file, named after the package, and
 * wraps it in RxSharedPreferences. It then exposes four typed preferences, each by its own key.
 * Each typed binding depends on the RxSharedPreferences binding, which depends on
 * SharedPreferences, which needs the Context.
 */
package com.welvenor.android.bolha.di2;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {

    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Provides
    public RxSharedPreferences provideFcmPreferences(SharedPreferences sp) {
        return RxSharedPreferences.create(sp);
    }

    @Provides
    public Preference<String> provideFcmRegistrationId(RxSharedPreferences preferences) {
        return preferences.getString("fcm_registration_id", "");
    }

    @Provides
    public Preference<Integer> provideAppVersionCode(RxSharedPreferences preferences) {
        // When the key is unset, this preference reads as Integer.MIN_VALUE rather than 0.
        return preferences.getInteger("app_version_code", Integer.MIN_VALUE);
    }

    @Provides
    public Preference<Boolean> provideFcmRegisteredOnServer(RxSharedPreferences preferences) {
        return preferences.getBoolean("fcm_is_registered_on_server");
    }

    @Provides
    public Preference<Long> provideLastSyncTime(RxSharedPreferences preferences) {
        return preferences.getLong("last_time_sync");
    }
}
