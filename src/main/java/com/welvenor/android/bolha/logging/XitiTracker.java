package com.welvenor.android.bolha.logging;

import android.content.Context;

import com.at.tracking.RequestParams;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.startup.Initializer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Tracker for Xiti user behaviour tracking
 */
public class XitiTracker extends Initializer {

  //Xiti
  private Context context;
  //Google Analytics
  private Tracker tracker;

  /**
   * All tracking setup runs here, at construction, rather than in initialize(), so it happens as
   * soon as an instance is built.
   */
  @Inject
  public XitiTracker(Context context) {

    //initialize Google Analytics tracker
    final GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
    // Queued GA hits are dispatched every 10 seconds.
    analytics.setLocalDispatchPeriod(10);
    tracker = analytics.newTracker("UA-XXXXXXXX-X");

    //Initialize Xiti
    Timber.d("Initializing production XITI");
    // Uses the application-wide context from App rather than the injected one.
    com.at.tracking.Tracker.init(App.getContext(), "logc173", "XXXXXX");

    //For getXitiPageName
    this.context = context;
  }

  /**
   * Method used to track GA Page, given page enum
   *
   * @param name PageName enum value
   */
  public void trackPage(PageName name) {
    // Sends the enum's display value, e.g. AD_STREAM is tracked as "Pinterest".
    trackGaPage(name.value);
  }

  /**
   * Method used to track GA Page, given page name string
   *
   * @param pageName String page value
   */
  public void trackGaPage(String pageName) {
    Timber.d("Tracking GAPage: %s", pageName);
    // The screen name is set on the tracker itself, so it stays in effect for later hits from this
    // tracker until changed again.
    tracker.setScreenName(pageName);
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  /**
   * Tracks a page view of the given Xiti page on its "home" placement.
   *
   * @param level2 tracker level2 value (xiti page id)
   */
  public void trackLevel(int level2) {
    // The placement is the resolved page name followed by "::home", e.g. id 45 gives the login
    // page string plus "::home".
    trackPageView(level2, getXitiPageName(level2) + "::home");
  }

  /**
   * Calls a basic page tracking method with the xiti page id and destination placement.
   *
   * @param level2 tracker level2 value (xiti page id)
   */
  public void trackPageView(int level2, String destinationPlacement) {
    // Passes null for both media values, so no media type is attached.
    trackPageViewDetailed(level2, destinationPlacement, null, null);
  }

  /**
   * Calls the Xiti API to record a page view with the specified parameters.
   *
   * @param level2               tracker level2 value (xiti page id)
   * @param destinationPlacement destination placement
   * @param mediaType            media type
   * @param mediaSubtype         media subtype
   */
  public void trackPageViewDetailed(int level2, String destinationPlacement, String mediaType, String mediaSubtype) {
    RequestParams params = new RequestParams();
    params.setPlacement(destinationPlacement);
    // The page id is sent as a decimal string, e.g. 57 becomes "57".
    params.setSecondaryId(Integer.toString(level2));

    if (mediaType != null && mediaSubtype != null) {
      // media type and subtype are only set together
      params.setMediaTypes(mediaType, mediaSubtype);
    }

    Timber.d("Tracking page view : %s, Level2 : %s", destinationPlacement, level2);
    params.send();
  }

  /**
   * Helper method, used to map Xiti page ID's to string values
   *
   * @return Xiti page name, or null for an unknown page ID
   */
  public String getXitiPageName(int xitiPageId) {
    // Stays null for any id not matched below.
    String xitiPageName = null;

    // Ids are not contiguous; only 0, 33, 45, 54, 55, 56 and 57 resolve to a name.
    switch (xitiPageId) {
      case 0:
        // Relies on the context stored by the constructor.
        xitiPageName = context.getString(R.string.XITI_page_name_unclassified);
        break;
      case 33:
        xitiPageName = context.getString(R.string.XITI_page_name_first_page);
        break;
      case 57:
        xitiPageName = context.getString(R.string.XITI_page_name_ad_stream);
        break;
      case 45:
        xitiPageName = context.getString(R.string.XITI_page_name_login);
        break;
      case 54:
        xitiPageName = context.getString(R.string.XITI_page_name_settings);
        break;
      case 55:
        xitiPageName = context.getString(R.string.XITI_page_name_messaging_list);
        break;
      case 56:
        xitiPageName = context.getString(R.string.XITI_page_name_messaging_left_side_menu);
        break;
      default:
        Timber.d("getXitiPageName called with unidentified parameter!");
    }

    return xitiPageName;
  }
}
