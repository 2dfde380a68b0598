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
	private boolean loading;
	private final AppPrefs navigation;
	private final GalleryConfig category;
	private boolean dismissed;
	private CategoryPair pageInfo;
	private String title;
	private AdioToolbar.ToolbarConfig toolbarTitle;
	private NetworkConfig state;
	private final AppInfo step;
	private String subtitle;
	private final ApiVersionProvider presenter;

	/**
	 * loading and dismissed start false, subtitle empty and the toolbar disabled. The network
	 * state starts with both flags false and the default paging config.
	 */
	public AppConfig(AppSettings context, String adId, GalleryConfig category,
	                 AppInfo step, AppPrefs navigation,ApiVersionProvider presenter) {
		this.loading = false;
		this.dismissed = false;
		this.subtitle = "";
		this.context = context;
		this.adId = adId;
		this.category = category;
		this.step = step;
		this.navigation = navigation;
		this.loading = false;
		this.dismissed = false;
		this.toolbarTitle = AdioToolbar.ToolbarConfig.disabled();
		this.state = new NetworkConfig(false, false, PagingConfig.defaultConfig());
		this.presenter = presenter;
	}

	public AppSettings getContext() {
		return context;
	}

	public String getAdId() {
		return adId;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public AppPrefs getNavigation() {
		return navigation;
	}

	public GalleryConfig getCategory() {
		return category;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	public void setDismissed(boolean dismissed) {
		this.dismissed = dismissed;
	}

	/**
	 * Returns the value stored by setPageInfo.
	 */
	public CategoryPair getTitle() {
		return pageInfo;
	}

	public void setPageInfo(CategoryPair pageInfo) {
		this.pageInfo = pageInfo;
	}

	public String getPageInfo() {
		return title;
	}

	public AdioToolbar.ToolbarConfig getToolbarTitle() {
		return toolbarTitle;
	}

	public NetworkConfig getState() {
		return state;
	}

	public AppInfo getStep() {
		return step;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public ApiVersionProvider getPresenter() {
		return presenter;
	}

}
