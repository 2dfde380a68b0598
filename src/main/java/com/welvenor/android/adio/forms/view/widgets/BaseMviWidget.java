/*
 * Base for widgets that send user events out as an RxJava stream and take view states in through a
 * consumer. Subclasses draw each state in setViewState and report input through dispatchViewEvent.
 * The consumer sets updatingState around each render, so listeners fired by the render itself are
 * dropped instead of being sent back as new events.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;

import com.welvenor.android.adio.forms.view.actions.FormAction;
import com.welvenor.android.adio.forms.view.states.ViewState;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseMviWidget<VE extends FormAction, VS extends ViewState>
    extends BasePresenterWidget implements MviView<VE, VS> {

  public BaseMviWidget(Context context) {
    super(context);
  }

  /**
   * As a PublishSubject, it gives each subscriber only the events emitted after it subscribed;
   * anything dispatched earlier is not replayed.
   */
  protected PublishSubject<VE> eventsSubject = PublishSubject.create();
  private boolean updatingState = false;

  @Override
  public Observable<VE> getViewEventsStream() {
    return eventsSubject;
  }

  @Override
  public Consumer<VS> getViewStateConsumer() {
    return viewState -> {
      updatingState = true;
      setViewState(viewState);
      updatingState = false;
    };
  }

  private PublishSubject<VE> getViewEventsSubject() {
    return eventsSubject;
  }

  protected void dispatchViewEvent(VE action) {
    // Events raised while a view state is being applied are not forwarded.
    if (!updatingState) {
      getViewEventsSubject().onNext(action);
    }
  }

  abstract void setViewState(VS stateData);

  public boolean isRenderingState() {
    return updatingState;
  }
}
