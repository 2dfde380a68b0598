package com.welvenor.android.adio.service;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.MapFormElement;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;

import java.util.ArrayList;
import java.util.List;

import rx.k;
import rx.l;

/**
 * Loads choice lists for form fields. Only the most recent subscription is kept, so cancel() stops
 * only the last request started.
 */
public class ChoicesLoader {

  private final ResourceApi resourceApi;
  private l subscription;

  /**
   * Keeps server order. getData() and each element's attributes must be non-null, or the mapping
   * throws.
   */
  private rx.b.f_2<DataDocument<List<JsonResource<MapFormElement>>>,
      List<HierarchyOption>> locationMapper =
      new rx.b.f_2<DataDocument<List<JsonResource<MapFormElement>>>, List<HierarchyOption>>() {
        @Override
        public List<HierarchyOption> call(
            DataDocument<List<JsonResource<MapFormElement>>> response) {
          List<HierarchyOption> result = new ArrayList<>();
          for (JsonResource<MapFormElement> mapOption : response.getData()) {
            HierarchyOption hierarchyOption =
                new HierarchyOption(mapOption.getId(), mapOption.getType(),
                    mapOption.getAttributes().getName(),
                    mapOption.getAttributes().getValue());
            hierarchyOption.setMapPosition(mapOption.getAttributes().getLatitude(),
                mapOption.getAttributes().getLongitude(),
                mapOption.getAttributes().getZoom());
            result.add(hierarchyOption);
          }
          return result;
        }
      };

  private rx.b.f_2<DataDocument<List<JsonResource<FormElement>>>,
      List<HierarchyOption>> choiceMapper =
      new rx.b.f_2<DataDocument<List<JsonResource<FormElement>>>, List<HierarchyOption>>() {
        @Override
        public List<HierarchyOption> call(
            DataDocument<List<JsonResource<FormElement>>> response) {
          List<HierarchyOption> result = new ArrayList<>();
          for (JsonResource<FormElement> value : response.getData()) {
            HierarchyOption hierarchyOption =
                new HierarchyOption(value.getId(), value.getType(), value.getAttributes().getName(),
                    value.getAttributes().getValue());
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

  /**
   * Each call overwrites subscription, so an earlier request can no longer be cancelled.
   */
  private <T, E> void subscribe(rx.e_2<T> observable,
      rx.b.f_2<T, E> mapper, final ResultListener<E> listener) {
    this.subscription = observable.b(rx.g.a_2.b())
        .a(rx.a.b.a_2.a())
        .e(mapper)
        .a(3L)
        .b(new k<E>() {
          @Override
          public void onCompleted() {

          }

          // Failures reach the listener only as onComplete(). A normal completion calls nothing on
          // the listener.
          @Override
          public void onError(Throwable e) {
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
   * urls and selectedIds are parallel lists, and selectedIds needs at least urls.size() entries.
   * Levels come back in url order.
   */
  public void loadHierarchy(final List<String> selectedIds, List<String> urls,
      final ResultListener<List<HierarchyLevelData>> listener) {
    List<rx.e_2<HierarchyLevelData>> observables = new ArrayList<>();
    for (int i = 0; i < urls.size(); i++) {
      observables.add(fetchLevel(stripLeadingSlash(urls.get(i)), selectedIds.get(i)));
    }
    // Each combined element is cast back to HierarchyLevelData, and the array order matches the
    // observables list.
    this.subscription =
        rx.e_2.a(observables, new rx.b.f_2<Object[], List<HierarchyLevelData>>() {
          @Override
          public List<HierarchyLevelData> call(Object[] args) {
            List<HierarchyLevelData> result = new ArrayList<>();
            for (Object current : args) {
              result.add((HierarchyLevelData) current);
            }
            return result;
          }
        }).e(new rx.b.f_2<List<HierarchyLevelData>, List<HierarchyLevelData>>() {
          @Override
          public List<HierarchyLevelData> call(List<HierarchyLevelData> hierarchyLevelData) {
            List<HierarchyLevelData> finalHierarchy = new ArrayList<>();

            // Stops at the first level without choices and drops it and every later level. For
            // levels [A, B-empty, C] the result is [A].
            for (HierarchyLevelData currentLevel : hierarchyLevelData) {
              if (currentLevel.hasChoices()) {
                finalHierarchy.add(currentLevel);
              } else {
                f.a.a_2.d(
                    "Hierarchy level %s has empty choices, it will be excluded from final result,"
                        + "along with subsequent levels.",
                    currentLevel.toString());
                break;
              }
            }
            return finalHierarchy;
          }
        }).b(rx.g.a_2.d())
            .a(rx.a.b.a_2.a())
            .b(
                new k<List<HierarchyLevelData>>() {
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

  /**
   * Safe to call before any load. It does nothing then.
   */
  public void cancel() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  /**
   * Removes a single leading '/'. For example "/choices/5" becomes "choices/5", and "//x" becomes
   * "/x". The link must be non-null and non-empty, or substring throws.
   */
  private String stripLeadingSlash(String link) {
    if (link.substring(0, 1).equals("/")) {
      link = link.substring(1, link.length());
    }
    return link;
  }

  private rx.e_2<HierarchyLevelData> fetchLevel(String link, final String selectedId) {
    return resourceApi.getLocationChoicesObs(link)
        .e(locationMapper)
        .d(new rx.b.f_2<List<HierarchyOption>, rx.e_2<HierarchyLevelData>>() {
          @Override
          public rx.e_2<HierarchyLevelData> call(List<HierarchyOption> levelData) {
            HierarchyOption selectedOption = null;
            // No break, so when ids repeat the last match wins. The selection stays null when
            // nothing matches. Every option id must be non-null.
            for (HierarchyOption current : levelData) {
              if (current.getId().equals(selectedId)) {
                selectedOption = current;
              }
            }
            HierarchyLevelData data = new HierarchyLevelData();
            data.setOptions(levelData);
            data.setSelectedOption(selectedOption);
            return rx.e_2.a(data);
          }
        });
  }
}
