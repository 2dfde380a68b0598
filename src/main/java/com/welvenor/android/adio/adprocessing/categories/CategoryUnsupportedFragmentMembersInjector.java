/*
 * Assigns CategoryUnsupportedFragment's presenter field from a Provider, calling
 * presenterProvider.get() on each injectMembers call, in the same way as the categories fragment
 * injector.
 */
package com.welvenor.android.adio.adprocessing.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryUnsupportedFragmentMembersInjector
		implements MembersInjector<CategoryUnsupportedFragment> {
	private final Provider<CategoryUnsupportedPresenter> presenterProvider;

	public CategoryUnsupportedFragmentMembersInjector(
			final Provider<CategoryUnsupportedPresenter> presenterProvider) {
		// Active only with Java assertions enabled, whereas the null-instance check below always
		// throws a NullPointerException.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<CategoryUnsupportedFragment> create(
			final Provider<CategoryUnsupportedPresenter> presenterProvider) {
		return new CategoryUnsupportedFragmentMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(final CategoryUnsupportedFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
