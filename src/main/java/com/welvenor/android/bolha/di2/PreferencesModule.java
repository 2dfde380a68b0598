package com.welvenor.android.bolha.di2;

import android.content.Context;
import android.content.SharedPreferences;

import com.d.a.a.e_2;
import com.d.a.a.f_2;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {

    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        // The file is named after the package and opened with MODE_PRIVATE, which restricts it to
        // the app's own user ID.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Provides
    public f_2 provideFcmPreferences(SharedPreferences sp) {
        return f_2.a(sp);
    }

    @Provides
    public e_2<String> provideFcmRegistrationId(f_2 preferences) {
        return preferences.a("fcm_registration_id", "");
    }

    @Provides
    public e_2<Integer> provideAppVersionCode(f_2 preferences) {
        // Integer.MIN_VALUE is the fallback passed here, which is below any real version code
        // because Android requires those to be positive.
        return preferences.a("app_version_code", Integer.MIN_VALUE);
    }

    @Provides
    public e_2<Boolean> provideFcmRegisteredOnServer(f_2 preferences) {
        return preferences.a("fcm_is_registered_on_server");
    }

    @Provides
    public e_2<Long> provideLastSyncTime(f_2 preferences) {
        return preferences.b("last_time_sync");
    }
}
