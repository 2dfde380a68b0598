package com.welvenor.android.adio;

import android.app.Application;

import com.welvenor.android.adio.browse.BrowseComponent;
import com.welvenor.android.adio.browse.BrowseModule;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.di.AndroidModule;
import com.welvenor.android.adio.di.AppModule2;
import com.welvenor.android.adio.di.DaggerAdioComponent;

/**
 * Static holder for the app-wide graph. initialize must run before getComponent, and before
 * anything built on it such as AdProcessActivity's component.
 */
public class AppComponent {
	private static com.welvenor.android.adio.di.AppComponent component;
	private static BrowseComponent browseComponent;

	public static com.welvenor.android.adio.di.AppComponent getComponent() {
		if (component == null) {
			throw new IllegalStateException("You must initialize AdioComponent before using get()");
		}
		return component;
	}

	/**
	 * Each call replaces both components. The browse component is always created from the newly
	 * built graph.
	 */
	public static void initialize(Application application, AppConfig config) {
		AppModule2 appModule = new AppModule2(config);
		component = DaggerAdioComponent.builder()
				.androidModule(new AndroidModule(application))
				.appModule2(appModule)
				.build();
		browseComponent = component.createBrowseComponent(new BrowseModule());
		// Shows the toast for the error messages posted on the graph's bus (device blacklisted).
		appModule.provideAdioToolbarHelper(component.getContext(), component.getRxBus());
	}

	/**
	 * Returns null until initialize has run, unlike getComponent, which throws.
	 */
	public static BrowseComponent getBrowseComponent() {
		return browseComponent;
	}
}
