package com.welvenor.android.adio.common;

import rx.Observable;

/**
 * Simple implementation of event bus using RxJava.
 */
public class RxBus {
  /**
   * A single subject shared by all posters and observers.
   */
  private final rx.subjects.Subject subject;

  public RxBus() {
    subject = rx.subjects.PublishSubject.create();
  }

  /**
   * Send event through bus.
   */
  public void post(Object event) {
    subject.onNext(event);
  }

  /**
   * Carries events of every type, so subscribers must filter by type themselves.
   */
  public Observable asObservable() {
    return subject;
  }

  /**
   * Observes events of certain type.
   */
  public Observable observe(final Class eventType) {
    return subject.ofType(eventType);
  }
}
