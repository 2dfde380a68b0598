/*
 * Fills a FormElementWidgetFactory's repository and hierarchyRepository fields from two providers.
 * create and the constructor only store the providers. Each injectMembers call asks both providers
 * for a value at that moment.
 */
package com.welvenor.android.adio.forms.view.widgets;

import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormElementWidgetMembersInjector implements MembersInjector<FormElementWidgetFactory> {
  private final Provider<ChoiceRepository> repositoryProvider;

  private final Provider<ToggleChoiceRepository> hierarchyRepositoryProvider;

  @Override
  public void injectMembers(FormElementWidgetFactory instance) {
    injectFields(instance);
  }

  public FormElementWidgetMembersInjector(Provider<ChoiceRepository> repositoryProvider, Provider<ToggleChoiceRepository> hierarchyRepositoryProvider) {
    // These checks run only when Java assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert hierarchyRepositoryProvider != null;
    this.hierarchyRepositoryProvider = hierarchyRepositoryProvider;
  }

  public static MembersInjector<FormElementWidgetFactory> create(Provider<ChoiceRepository> repositoryProvider, Provider<ToggleChoiceRepository> hierarchyRepositoryProvider) {
    return new FormElementWidgetMembersInjector(repositoryProvider, hierarchyRepositoryProvider);
  }

  public void injectFields(FormElementWidgetFactory instance) {
    // A null target fails at once with NullPointerException, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each target receives whatever the provider returns at
    // that moment.
    instance.repository = repositoryProvider.get();
    instance.hierarchyRepository = hierarchyRepositoryProvider.get();
  }
}
