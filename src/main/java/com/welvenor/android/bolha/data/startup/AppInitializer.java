/*
 * Runs app startup setup in a fixed order when initialize is called. Logging trees go first, so
 * any Timber logging by the later steps reaches them. Then come crash reporting, typefaces and
 * fonts, the Facebook and Firebase SDKs and the image loader. Last are the injected session,
 * tracking and push components. The constructor only stores its dependencies; nothing runs until
 * initialize.
 */
package com.welvenor.android.bolha.data.startup;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.util.FileLoggingTree;
import com.welvenor.android.bolha.util.Fonts;
import com.welvenor.android.bolha.util.Typefaces;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Initializer from which we call 3rd party libs initialize functions
 */
public class AppInitializer extends Initializer {

  private final Application application;
  private final Context context;
  private final AppConfig adioManager;
  private final XitiTracker xitiTracker;
  private final AuthSessionManager userPreferences;
  private final FcmHandler pushManager;
  private final SessionManager authSession;

  @Inject
  public AppInitializer(Application application, Context context, AppConfig adioManager, XitiTracker xitiTracker, AuthSessionManager userPreferences,
                        FcmHandler pushManager, SessionManager authSession) {

    this.application = application;
    this.context = context;
    this.adioManager = adioManager;
    this.xitiTracker = xitiTracker;
    this.userPreferences = userPreferences;
    this.pushManager = pushManager;
    this.authSession = authSession;
  }

  @Override
  public void initialize() {
    plantLoggingTrees();
    Fabric.with(context, new Crashlytics(), new Answers());
    Typefaces.init(context);
    Fonts.init(context);
    FacebookSdk.sdkInitialize(context);
    FirebaseApp.initializeApp(context);
    // createDefault builds an image loader configuration with default options. It must be set on
    // the singleton before the loader displays any image.
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    userPreferences.observeAuthState();
    authSession.syncDevice();
    xitiTracker.initialize();
    pushManager.initialize();
  }

  private void plantLoggingTrees() {
    // The two checks are independent: with both flags on, every log line goes to both trees, and
    // with neither, Timber has no tree and drops all logs.
    if (adioManager.isDebug()) {
      Timber.plant(new Timber.DebugTree());
    }
    if (adioManager.isFileLoggingEnabled()) {
      Timber.plant(new FileLoggingTree());
    }
  }
}
