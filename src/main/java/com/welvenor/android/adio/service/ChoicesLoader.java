/*
 * Loads option lists for choice and location pickers from ResourceApi. It turns JSON:API responses
 * into HierarchyOption lists or raw resource lists and hands them to a ResultListener on the
 * Android main thread. Each single-list load strips a leading slash from its link and then goes
 * through subscribe, which runs the request on the io scheduler, retries and reports the result.
 * loadHierarchy fetches several levels with zip and trims the result at the first empty level.
 * Every load overwrites the single subscription field, so cancel stops only the most recent
 * request.
 */
package com.welvenor.android.adio.service;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.MapFormElement;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class ChoicesLoader {

  private final ResourceApi resourceApi;
  /**
   * Null until the first load starts, which is why cancel checks it before unsubscribing.
   */
  private Subscription subscription;

  /**
   * Builds one HierarchyOption per location resource from its id, type, label and leaf flag. It
   * also copies latitude, longitude and zoom so the option can position a map. loadLocationChoices
   * and fetchLevel both use this mapper.
   */
  private Func1<DataDocument<List<JsonResource<MapFormElement>>>,
      List<HierarchyOption>> locationMapper =
      new Func1<DataDocument<List<JsonResource<MapFormElement>>>, List<HierarchyOption>>() {
        @Override
        public List<HierarchyOption> call(
            DataDocument<List<JsonResource<MapFormElement>>> response) {
          List<HierarchyOption> result = new ArrayList<>();
          for (JsonResource<MapFormElement> mapOption : response.getData()) {
            HierarchyOption hierarchyOption =
                new HierarchyOption(mapOption.getId(), mapOption.getType(),
                    mapOption.getAttributes().getLabel(),
                    mapOption.getAttributes().isLeaf());
            hierarchyOption.setMapPosition(mapOption.getAttributes().getLatitude(),
                mapOption.getAttributes().getLongitude(),
                mapOption.getAttributes().getZoom());
            result.add(hierarchyOption);
          }
          return result;
        }
      };

  /**
   * Works like locationMapper but for plain form choices and sets no map position.
   */
  private Func1<DataDocument<List<JsonResource<FormElement>>>,
      List<HierarchyOption>> choiceMapper =
      new Func1<DataDocument<List<JsonResource<FormElement>>>, List<HierarchyOption>>() {
        @Override
        public List<HierarchyOption> call(
            DataDocument<List<JsonResource<FormElement>>> response) {
          List<HierarchyOption> result = new ArrayList<>();
          for (JsonResource<FormElement> value : response.getData()) {
            HierarchyOption hierarchyOption =
                new HierarchyOption(value.getId(), value.getType(), value.getAttributes().getLabel(),
                    value.getAttributes().isLeaf());
            result.add(hierarchyOption);
          }
          return result;
        }
      };

  public ChoicesLoader(ResourceApi resourceApi) {
    this.resourceApi = resourceApi;
  }

  public void loadLocationChoices(String url,
      final ResultListener<List<HierarchyOption>> listener) {
    subscribe(resourceApi.getLocationChoicesObs(stripLeadingSlash(url)), locationMapper,
        listener);
  }

  private <T, E> void subscribe(Observable<T> observable,
      Func1<T, E> mapper, final ResultListener<E> listener) {
    // The request runs on io, but the mapper runs on the main thread because observeOn comes
    // before map. retry(3) resubscribes to the whole upstream after a failure, so the request is
    // made up to four times before onError.
    this.subscription = observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(mapper)
        .retry(3L)
        .subscribe(new Subscriber<E>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
          // The listener's onComplete is reached only here, after the retries are used up; a
          // successful stream calls only onResult.
          listener.onComplete();
          }

          @Override
          public void onNext(E mapData) {
            listener.onResult(mapData);
          }
        });
  }

  public void loadPhoneNumberChoices(String link,
      final ResultListener<List<JsonResource<PhoneNumber>>> listener) {
    subscribe(resourceApi.getPhoneNumberChoicesObs(stripLeadingSlash(link)),
        DataDocument::getData, listener);
  }

  public void loadChoices(String choiceEndpoint,
      final ResultListener<List<JsonResource<FormElement>>> listener) {
    subscribe(resourceApi.getChoicesObs(stripLeadingSlash(choiceEndpoint)), DataDocument::getData,
        listener);
  }

  /**
   * selectedIds must have at least as many entries as urls, because index i of each list is
   * paired. A shorter list throws IndexOutOfBoundsException.
   */
  public void loadHierarchy(final List<String> selectedIds, List<String> urls,
      final ResultListener<List<HierarchyLevelData>> listener) {
    List<Observable<HierarchyLevelData>> observables = new ArrayList<>();
    for (int i = 0; i < urls.size(); i++) {
      observables.add(fetchLevel(stripLeadingSlash(urls.get(i)), selectedIds.get(i)));
    }
    this.subscription =
        Observable.zip(observables, new FuncN<List<HierarchyLevelData>>() {
          @Override
          public List<HierarchyLevelData> call(Object[] args) {
            List<HierarchyLevelData> result = new ArrayList<>();
            for (Object current : args) {
              result.add((HierarchyLevelData) current);
            }
            return result;
          }
        }).map(new Func1<List<HierarchyLevelData>, List<HierarchyLevelData>>() {
          @Override
          public List<HierarchyLevelData> call(List<HierarchyLevelData> hierarchyLevelData) {
            List<HierarchyLevelData> finalHierarchy = new ArrayList<>();

            // Keeps levels only up to the first one without options. For example, levels A (3
            // options), B (empty) and C (5 options) yield [A]; C is dropped even though it has
            // options.
            for (HierarchyLevelData currentLevel : hierarchyLevelData) {
              if (currentLevel.hasOptions()) {
                finalHierarchy.add(currentLevel);
              } else {
                timber.log.Timber.e(
                    "Hierarchy level %s has empty choices, it will be excluded from final result,"
                        + "along with subsequent levels.",
                    currentLevel.toString());
                break;
              }
            }
            return finalHierarchy;
          }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Subscriber<List<HierarchyLevelData>>() {
                  @Override
                  public void onError(Throwable e) {
                    listener.onComplete();
                  }

                  @Override
                  public void onNext(List<HierarchyLevelData> data) {
                    deliver(data);
                  }

                  private void deliver(List<HierarchyLevelData> data) {
                    listener.onResult(data);
                  }

                  @Override
                  public void onCompleted() {

                  }
                }
            );
  }

  public void cancel() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  /**
   * link must be non-empty, because substring(0, 1) throws on an empty string. Only one leading
   * slash is removed, so "//x" becomes "/x".
   */
  private String stripLeadingSlash(String link) {
    if (link.substring(0, 1).equals("/")) {
      link = link.substring(1, link.length());
    }
    return link;
  }

  /**
   * Fetches one level through the location endpoint and locationMapper, then pairs the options
   * with the one whose id equals selectedId.
   */
  private Observable<HierarchyLevelData> fetchLevel(String link, final String selectedId) {
    return resourceApi.getLocationChoicesObs(link)
        .map(locationMapper)
        .flatMap(new Func1<List<HierarchyOption>, Observable<HierarchyLevelData>>() {
          @Override
          public Observable<HierarchyLevelData> call(List<HierarchyOption> levelData) {
            HierarchyOption selectedOption = null;
            // The loop does not break, so if several options share the id the last one wins. When
            // none match, the selected option stays null.
            for (HierarchyOption current : levelData) {
              if (current.getId().equals(selectedId)) {
                selectedOption = current;
              }
            }
            HierarchyLevelData data = new HierarchyLevelData();
            data.setOptions(levelData);
            data.setSelectedOption(selectedOption);
            return Observable.just(data);
          }
        });
  }
}
