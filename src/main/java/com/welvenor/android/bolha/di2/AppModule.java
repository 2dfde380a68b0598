/*
 * Dagger module that supplies app-wide values: several literal strings, a GalleryConfig built from
 * three string bindings, AppInfo with fixed build metadata, and AppPrefs wrapping the Context. The
 * build time inside AppInfo is recomputed by buildTimeString on every provideBuildInfo call.
 */
package com.welvenor.android.bolha.di2;

import android.content.Context;
import android.os.Environment;

import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;
import com.welvenor.android.bolha.R;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@Module
public class AppModule {

    @Provides
    String provideGoogleMapsApiKey(Context context) {
        return context.getString(R.string.google_maps_api_key);
    }

    @Provides
    String provideAppName() {
        return "Bazarko";
    }

    @Provides
    String provideStoragePath() {
        // Joins the public Pictures directory on external storage to a subfolder name with the
        // platform file separator, giving an absolute path string.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                File.separator + "Oglasko";
    }

    @Provides
    GalleryConfig provideAppConfigStore(String galleryAlbumDir,
                                        String savedGalleryImagesDirPath,
                                        String fileProviderAuthority) {

        return new GalleryConfig(galleryAlbumDir, savedGalleryImagesDirPath, fileProviderAuthority);
    }

    @Provides
    String provideAppPackageName() {
        return "com.welvenor.android.bolha";
    }

    @Provides
    AppInfo provideBuildInfo() {
        return new AppInfo(
          "com.welvenor.android.bolha",
          "1.1.8.0",
          1010800,
          "b8bc998",
          buildTimeString()
        );
    }

    @Provides
    AppPrefs provideAdioContextInfo(Context context) {
        return new AppPrefs(context);
    }

    private static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
    private static final DateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

    /**
     * Turns the fixed UTC timestamp into display text. It parses with isoDateFormat, then formats
     * with displayDateFormat, which uses the default time zone and a 12-hour clock with an AM/PM
     * marker.
     */
    private String buildTimeString() {
        try {
            // The Z in the pattern is a quoted literal, not a zone field. The zone must therefore
            // be set here, or the text would be read in the default time zone.
            isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date time = isoDateFormat.parse("2018-05-07T08:13Z");
            return displayDateFormat.format(time);
        } catch (ParseException e) {
            // The unchecked exception keeps the input text and wraps the ParseException as its
            // cause.
            throw new RuntimeException("Unable to decode build time: " + "2018-05-07T08:13Z", e);
        }
    }
}
