package com.welvenor.android.adio.config;

import com.welvenor.android.adio.category.CategoryPair;
import com.welvenor.android.adio.common.AdioToolbar;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.service.mock.PagingConfig;

/**
 * Settings passed to AppComponent.initialize. The final fields are fixed at construction; the
 * mutable ones start with the defaults set in the constructor.
 */
public class AppConfig {
	private final AppSettings context;
	private final String adId;
	private boolean debug;
	private final AppPrefs navigation;
	private final GalleryConfig category;
	private boolean trackingEnabled;
	private boolean httpBodyLoggingEnabled;
	private boolean fileLoggingEnabled;
	private CategoryPair pageInfo;
	private String title;
	private AdioToolbar.ToolbarConfig toolbarTitle;
	private NetworkConfig state;
	private final AppInfo step;
	private String subtitle;
	private final ApiVersionProvider presenter;

	/**
	 * The debug, tracking and logging switches start false, subtitle empty and the toolbar
	 * disabled. The network state starts with both flags false and the default paging config.
	 */
	public AppConfig(AppSettings context, String adId, GalleryConfig category,
	                 AppInfo step, AppPrefs navigation,ApiVersionProvider presenter) {
		this.debug = false;
		this.trackingEnabled = false;
		this.subtitle = "";
		this.context = context;
		this.adId = adId;
		this.category = category;
		this.step = step;
		this.navigation = navigation;
		this.debug = false;
		this.trackingEnabled = false;
		this.toolbarTitle = AdioToolbar.ToolbarConfig.disabled();
		this.state = new NetworkConfig(false, false, PagingConfig.defaultConfig());
		this.presenter = presenter;
	}

	public AppSettings getAppSettings() {
		return context;
	}

	public String getGoogleApiKey() {
		return adId;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public AppPrefs getAppPrefs() {
		return navigation;
	}

	public GalleryConfig getStorageConfig() {
		return category;
	}

	public boolean isTrackingEnabled() {
		return trackingEnabled;
	}

	public void setTrackingEnabled(boolean trackingEnabled) {
		this.trackingEnabled = trackingEnabled;
	}

	public boolean isHttpBodyLoggingEnabled() {
		return httpBodyLoggingEnabled;
	}

	public boolean isFileLoggingEnabled() {
		return fileLoggingEnabled;
	}

	/**
	 * Returns the value stored by setPageInfo.
	 */
	public CategoryPair getCategoryPair() {
		return pageInfo;
	}

	public void setPageInfo(CategoryPair pageInfo) {
		this.pageInfo = pageInfo;
	}

	public String getPageInfo() {
		return title;
	}

	public AdioToolbar.ToolbarConfig getToolbarConfig() {
		return toolbarTitle;
	}

	public NetworkConfig getNetworkConfig() {
		return state;
	}

	public AppInfo getAppInfo() {
		return step;
	}

	/**
	 * The static Authorization header value of the image client; empty sends no header.
	 */
	public String getInterceptorConfig() {
		return subtitle;
	}

	public ApiVersionProvider getSettings() {
		return presenter;
	}

}
