/*
 * Builds the widget element for a form field, chosen by the field's type name. The constructor
 * injects the two choice repositories and then fills a map that links each supported type name to
 * a creator lambda. A creator casts the field to its concrete class, builds the matching presenter
 * with the shared io and main schedulers, and wraps it in a WidgetElement together with the view's
 * constructor reference. createView looks up the name and throws for any name the map lacks.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.forms.element.CheckboxField;
import com.welvenor.android.adio.forms.element.FloatRangeField;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.GraphPriceRangeField;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.element.IntegerRangeField;
import com.welvenor.android.adio.forms.element.MultipleCheckboxField;
import com.welvenor.android.adio.forms.element.MultipleRadioGroupField;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.element.SelectRangeField;
import com.welvenor.android.adio.forms.element.TextField;
import com.welvenor.android.adio.forms.element.YearRangeField;
import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.forms.presenter.CheckboxFilterPresenter;
import com.welvenor.android.adio.forms.presenter.ChoicePresenter;
import com.welvenor.android.adio.forms.presenter.FormPresenter;
import com.welvenor.android.adio.forms.presenter.FormStatePresenter;
import com.welvenor.android.adio.forms.presenter.HierarchyViewPresenter;
import com.welvenor.android.adio.forms.presenter.InputPresenter;
import com.welvenor.android.adio.forms.presenter.NumberRangePresenter;
import com.welvenor.android.adio.forms.presenter.RangeChoicePresenter;
import com.welvenor.android.adio.forms.presenter.SaveFormPresenter;
import com.welvenor.android.adio.forms.presenter.SectionPresenter;
import com.welvenor.android.adio.forms.loading.FormPageLoader;
import com.welvenor.android.adio.forms.loading.TruncateLoader;
import com.welvenor.android.adio.forms.view.elements.WidgetElement;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FormElementWidgetFactory {
  /**
   * Passed to the presenters built for MultipleCheckbox, Select and SelectRange.
   */
  @Inject ChoiceRepository repository;
  /**
   * Used only by the HierarchySelector creator, which gives it to both the page loader and the
   * presenter.
   */
  @Inject ToggleChoiceRepository hierarchyRepository;

  /**
   * Every presenter and loader gets this scheduler for background work and mainScheduler for
   * main-thread delivery.
   */
  private final Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
  private final Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();

  private final Context context;
  /**
   * Keyed by type name; built once in the constructor and only read after that.
   */
  private final Map<String, ElementWidgetCreator> factories;

  /**
   * One creator per type name. It receives the field as the general FormField type and must cast
   * it to the class it expects, so a field whose class doesn't match its type name throws
   * ClassCastException.
   */
  interface ElementWidgetCreator {
    WidgetElement create(FormField formField);
  }

  public FormElementWidgetFactory(Context context) {
    this.context = context;
    // Fills the @Inject fields. It must run before any createView call, because the creators pass
    // these repositories on to presenters.
    AppComponent.getComponent().injectFormElementWidgetFactory(this);
    factories = createFactories();
  }

  /**
   * Example: a field whose type name is "YearRange" gets a NumberRangePresenter and a
   * YearRangeWidget, while a name not in the map, such as "Date", throws IllegalStateException
   * instead of returning null.
   */
  public WidgetElement createView(FormField formField) {
    String fieldTypeName = formField.getTypeName();

    if (!factories.containsKey(fieldTypeName)) {
      throw new IllegalStateException("Unsupported type: " + fieldTypeName);
    }

    // Each call builds a new presenter and WidgetElement; nothing is cached between calls.
    return factories.get(fieldTypeName).create(formField);
  }

  /**
   * Each key must equal the string FormField.getTypeName returns, case included, because the
   * lookup is an exact HashMap match.
   */
  private Map<String, ElementWidgetCreator> createFactories() {
    final Map<String, ElementWidgetCreator> map = new HashMap<>();

    map.put("Text",
        formField -> {
          InputPresenter presenter =
              new InputPresenter((TextField) formField, ioScheduler, mainScheduler);
          // The view class is passed as a constructor reference, not as a built instance.
          return new WidgetElement(context, presenter, FormElementWidgetText::new);
        }
    );

    // Checkbox uses the general FormPresenter, which takes no repository.
    map.put("Checkbox",
        formField -> {
          FormPresenter presenter =
              new FormPresenter(
                  (CheckboxField) formField,
                  ioScheduler, mainScheduler
              );

          return new WidgetElement(context, presenter, FormElementWidgetCheckbox::new);
        }
    );

    map.put("MultipleCheckbox",
        formField -> {
          CheckboxFilterPresenter presenter = new CheckboxFilterPresenter(
              (MultipleCheckboxField) formField,
              repository,
              ioScheduler,
              mainScheduler
          );

          return new WidgetElement(context, presenter, FormElementWidgetMultipleCheckbox::new);
        }
    );

    // GraphPriceRange uses FormStatePresenter and needs no repository.
    map.put("GraphPriceRange",
        formField -> {
          FormStatePresenter presenter = new FormStatePresenter(
              (GraphPriceRangeField) formField,
              ioScheduler,
              mainScheduler
          );
          return new WidgetElement(context, presenter, FormElementWidgetGraphPriceRange::new);
        }
    );

    map.put("MultipleRadioGroup",
        formField -> {
          SectionPresenter presenter = new SectionPresenter(
              (MultipleRadioGroupField) formField, ioScheduler, mainScheduler);

          return new WidgetElement(context, presenter,
              FormElementWidgetMultipleRadioGroup::new);
        }
    );

    // IntegerRange and FloatRange share SaveFormPresenter and differ only in the field class they
    // cast to and the widget class they pass.
    map.put("IntegerRange",
        formField -> {
          SaveFormPresenter presenter = new SaveFormPresenter(
              (IntegerRangeField) formField,
              ioScheduler,
              mainScheduler
          );
          return new WidgetElement(context, presenter, IntegerRangeWidget::new);
        }
    );

    map.put("FloatRange",
        formField -> {
          SaveFormPresenter presenter = new SaveFormPresenter(
              (FloatRangeField) formField, ioScheduler, mainScheduler
          );
          return new WidgetElement(context, presenter, FormElementWidgetRangeDefault::new);
        }
    );

    // Both loaders are built fresh for each field and handed to the presenter along with the
    // hierarchy repository.
    map.put("HierarchySelector",
        formField -> {
          HierarchySelectorField field = (HierarchySelectorField) formField;
          FormPageLoader pageLoader = new FormPageLoader(field, hierarchyRepository, ioScheduler,
              mainScheduler);
          TruncateLoader truncateLoader = new TruncateLoader(field, ioScheduler, mainScheduler);

          HierarchyViewPresenter presenter = new HierarchyViewPresenter(
              (HierarchySelectorField) formField,
              hierarchyRepository,
              pageLoader,
              truncateLoader,
              ioScheduler,
              mainScheduler);
          return new WidgetElement(context, presenter, HierarchySelectorElementWidget::new);
        }
    );

    map.put("Select",
        formField -> {
          ChoicePresenter filterPresenter = new ChoicePresenter(
              (SelectField) formField,
              repository,
              ioScheduler,
              mainScheduler);

          return new WidgetElement(context, filterPresenter, FormElementWidgetSelect::new);
        }
    );

    map.put("SelectRange",
        formField -> {
          RangeChoicePresenter presenter = new RangeChoicePresenter(
              (SelectRangeField) formField,
              repository,
              ioScheduler,
              mainScheduler
          );
          return new WidgetElement(context, presenter, SelectRangeWidget::new);
        }
    );

    // YearRange pairs NumberRangePresenter with YearRangeWidget, which parses the picked values
    // into Integers.
    map.put("YearRange",
        formField -> {
          NumberRangePresenter presenter = new NumberRangePresenter(
              (YearRangeField) formField, ioScheduler, mainScheduler
          );
          return new WidgetElement(context, presenter, YearRangeWidget::new);
        }
    );

    return map;
  }
}
