/*
 * Injects ConversationThreadsFragment's API service, session manager and EventBus from providers.
 * injectMembers casts its argument, and injectFields calls get on each provider once and writes
 * through the static setters.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConversationThreadsFragmentMembersInjector implements MembersInjector {
  private Provider<ApiService> apiService;
  private Provider<SessionManager> session;
  /**
   * The fragment's EventBus comes from this provider, while BaseActivity uses
   * EventBus.getDefault().
   */
  private Provider<EventBus> eventBus;

  @Override
  public void injectMembers(Object instance) {
    injectFields((ConversationThreadsFragment) instance);
  }

  public void injectFields(ConversationThreadsFragment instance) {
    setApiService(instance, apiService.get());
    setSession(instance, session.get());
    setEventBus(instance, eventBus.get());
  }

  public static void setApiService(ConversationThreadsFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Writes the adio.user SessionManager into the fragment's session field.
   */
  public static void setSession(ConversationThreadsFragment instance, SessionManager session) {
    instance.session = session;
  }

  public static void setEventBus(ConversationThreadsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
