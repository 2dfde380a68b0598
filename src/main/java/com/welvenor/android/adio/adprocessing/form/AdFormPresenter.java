/*
 * Drives the ad form screen from loading to submission. attachView picks a navigator and, unless
 * reattaching after a validation error, loads the form definition; in edit and renew flows it
 * first fetches the saved ad values, whose category selects the form. applyFormData turns the
 * layout tree into pages of sections. The view registers widgets by view id through updateElement,
 * and onAllPagesValid restores saved values and wires auto-behaviour rules that fetch a target
 * widget's state when its sources change. submit checks image uploads, then sends a create or
 * update request built from the registered widgets and hands the result to the navigator and bus,
 * or shows the errors.
 */
package com.welvenor.android.adio.adprocessing.form;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.ProcessErrorResponse;
import com.welvenor.android.adio.adprocessing.ProcessFeedback;
import com.welvenor.android.adio.adprocessing.ProcessResponse;
import com.welvenor.android.adio.adprocessing.ProductFormSubmission;
import com.welvenor.android.adio.adprocessing.ValidationMessages;
import com.welvenor.android.adio.adprocessing.navigation.BaseNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.editing.ImageGalleryLimits;
import com.welvenor.android.adio.adprocessing.products.Product;
import com.welvenor.android.adio.adprocessing.tracking.AdvertiseFormTracking;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.forms.ElementRule;
import com.welvenor.android.adio.forms.FormData;
import com.welvenor.android.adio.forms.FormElementMap;
import com.welvenor.android.adio.forms.FormElementState;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.FormRepository;
import com.welvenor.android.adio.forms.FormSection;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.model2.Block;
import com.welvenor.android.adio.forms.model2.Cell;
import com.welvenor.android.adio.forms.model2.CellItem;
import com.welvenor.android.adio.forms.model2.Column;
import com.welvenor.android.adio.forms.model2.FieldIndex;
import com.welvenor.android.adio.forms.model2.Form;
import com.welvenor.android.adio.forms.model2.Group;
import com.welvenor.android.adio.forms.model2.IndexedField;
import com.welvenor.android.adio.forms.model2.Page;
import com.welvenor.android.adio.forms.model2.Row;
import com.welvenor.android.adio.forms.model2.Section;
import com.welvenor.android.adio.forms.model2.Tab;
import com.welvenor.android.adio.forms.widgets.YoutubeUrlInputWidget;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.RequestData;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceResponseParser;
import com.welvenor.android.adio.service.callback.DefaultApiCallback;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdFormPresenter implements FormPresenter {

    /**
     * Widgets keyed by view id, filled only by updateElement; request bodies, value restore, auto
     * behaviours and server error display all read from it, and restore and error display log and
     * skip ids not found here.
     */
    private final Map<String, FormElementWidget> widgets;
    /**
     * Shared ad process state: it supplies the category, context value and name, ad id and
     * selected product, and it receives the form dirty flag and the video count.
     */
    private final AdProcessState adContext;
    private final TrackingDispatcher tracker;
    private final Gson gson;
    /**
     * Its upload state is checked first on submit, and applyFormData sets its image limit from the
     * form elements.
     */
    private final AdImagesController primaryImages;
    /**
     * Checked only once the primary images are complete.
     */
    private final AdImagesController secondaryImages;
    /**
     * Turns unsuccessful submit and update responses into the error structure that
     * showServerErrors maps onto widgets.
     */
    private final ResourceResponseParser errorParser;

    // Set of view ids for dirty widgets. Fields in this map also MUST be found in "widgets" array.
    private Set<String> dirtyIds;
    // Widgets by view id whose restored values have not yet triggered an auto generated value request.
    private Map<String, FormElementWidget> pendingWidgets;

    private final FormRepository formService;
    private final ResourceApi api;
    /**
     * Saved ad values from the edit or renew fetch; set only in onFormLoaded, so while it is null
     * restoreWidgetValues and showFormMessage do nothing.
     */
    private FormData laidOutForm;
    private final NavigatorProvider formStore;
    /**
     * Auto-behaviour rules from the last applied form payload; null until applyFormData runs,
     * which applyAutoBehaviours tolerates.
     */
    private List<ElementRule> autoBehaviours;
    private AdFormView view;
    /**
     * Navigator for the current ad context, looked up in attachView; retryLoad, submit2 and
     * storeAndPublish dereference it, so they need attachView to have run.
     */
    private BaseNavigator state;
    /**
     * Pages built by applyFormData or supplied through onPagesLoaded; showServerErrors indexes
     * them to find where an erroring field sits.
     */
    private List<Form> sections;
    /**
     * Receives an AdFormEvent after each successful create or update.
     */
    private RxBus eventBus;

    /**
     * Only stores collaborators and creates the empty collections; nothing is loaded until
     * attachView.
     */
    public AdFormPresenter(AdProcessState state,
                           NavigatorProvider formStore,
                           ResourceApi api,
                           FormRepository formService,
                           AdImagesController primaryImages,
                           AdImagesController secondaryImages,
                           Gson gson,
                           TrackingDispatcher tracker,
                           RxBus eventBus,
                           ResourceResponseParser errorParser) {

        adContext = state;
        this.formStore = formStore;
        this.api = api;
        this.formService = formService;
        this.gson = gson;
        this.widgets = new HashMap<>();
        this.dirtyIds = new HashSet<>();
        pendingWidgets = new HashMap<>();
        this.primaryImages = primaryImages;
        this.secondaryImages = secondaryImages;
        this.tracker = tracker;
        this.eventBus = eventBus;
        this.errorParser = errorParser;
    }

    @Override
    public void attachView(AdFormView view, boolean validationError) {
        this.view = view;
        // Looked up again on every attach from the context value, so a reattached view gets the
        // navigator for the current context.
        this.state = formStore.navigatorFor(adContext.getContextValue());
        // After a validation error the form is shown again without any reload.
        if (validationError) {
            view.showForm();
        } else {
            // Edit and renew must fetch the ad first, because its category is what selects the
            // form definition.
            if (state.isEditOrRenewFlow()) {
                loadAdValues();
            } else {
                loadForms(payload -> applyFormData(payload));
            }
        }
    }

    @Override
    public void retryLoad() {
        // Makes the same choice as attachView, without the validation-error shortcut.
        if (state.isEditOrRenewFlow()) {
            loadAdValues();
        } else {
            loadForms(payload -> applyFormData(payload));
        }
    }

    @Override
    public void submit() {

        // Tracking fires on every submit attempt, including ones the image checks stop.
        trackView();
        // Primary images are checked before secondary ones; an incomplete set shows an uploading
        // message while uploads are pending and a missing message otherwise, and only when both
        // sets are complete is the request sent.
        if (!primaryImages.isUploadComplete()) {
            if (primaryImages.hasPendingUploads()) {
                view.showPrimaryImagesUploading();
            } else {
                view.showPrimaryImagesMissing();
            }
        } else {
            if (!secondaryImages.isUploadComplete()) {
                if (secondaryImages.hasPendingUploads()) {
                    view.showSecondaryImagesUploading();
                } else {
                    view.showSecondaryImagesMissing();
                }
            } else {
                submit2();
            }
        }
    }

    @Override
    public void submitAnyway() {
        // Sends the request without the image checks.
        submit2();
    }

    @Override
    public void nextPage() {
        view.showRetry();
    }

    @Override
    public void discardChanges() {
        submit2();
    }

    @Override
    public void retryUpload(boolean uploadsInProgress) {
        view.showLoading(uploadsInProgress);
    }

    @Override
    public void onPagesLoaded(List<Form> pages) {
        // Replaces the layout that showServerErrors uses to locate fields.
        this.sections = pages;
    }

    @Override
    public void updateElement(String viewId, FormElementWidget widget) {
        // Registering under an existing id replaces the stored widget.
        widgets.put(viewId, widget);
        // Every value change calls clear() on the widget and marks the ad context's form dirty; a
        // YoutubeUrlInputWidget also sets the video count to 1 when its text is non-blank and 0
        // otherwise, which relies on that widget emitting TextValue values.
        widget.observeValueChanges().subscribe(valueUpdate -> {
            if (widget instanceof YoutubeUrlInputWidget) {
                TextValue value = (TextValue) valueUpdate.value;
                boolean nonBlank = !StringUtils.isBlank(value.getText());
                adContext.setVideoCount(nonBlank ? 1 : 0);
            }
            widget.clear();
            adContext.setFormDirty(true);
        });
    }

    @Override
    public void onAllPagesValid() {
        // Values are restored before rules are wired, so pendingWidgets already holds every
        // restored id when the source subscriptions check it.
        restoreWidgetValues();
        applyAutoBehaviours();
        showFormMessage();
    }

    private void submit2() {
        // Only the submit, edit and renew contexts send a request; any other context makes this a
        // no-op.
        switch (state.getAdContext()) {
            case CONTEXT_AD_SUBMIT:
                submitAd();
                break;
            case CONTEXT_AD_EDIT:
            case CONTEXT_AD_RENEW:
                updateAd();
                break;
        }
    }

    private void loadAdValues() {
        view.showLoadingIndicator();
        // The ad id must be a decimal integer string, since Integer.parseInt throws otherwise; the
        // fetch runs on the io scheduler and results arrive on the main thread.
        api.fetchAdValues(Integer.parseInt(adContext.getAdId()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<DataDocument<JsonResource<FormData>>>() {
                @Override
                public void onNext(DataDocument<JsonResource<FormData>> dataDocument) {
                    handleAdValues(dataDocument);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace(System.out);
                    view.showLoadError();

                }

                void handleAdValues(DataDocument<JsonResource<FormData>> dataDocument) {
                    // A document missing any of data or attributes is treated as a load error,
                    // like a failed request.
                    if (dataDocument != null
                        && dataDocument.getData() != null
                        && dataDocument.getData().getAttributes() != null) {

                        // Read before the category is overwritten, so the navigator is told only
                        // when the category was first learned from the ad.
                        boolean categoryKnown = adContext.hasSelectedCategory();
                        adContext.setSelectedCategory(String.valueOf(dataDocument.getData().getAttributes().getCategoryId()));
                        if (!categoryKnown) {
                            state.onAdCategoryLoaded();
                        }
                        // The saved attributes are passed along to onFormLoaded, which keeps them
                        // for restoring values later.
                        loadForms((payload) -> onFormLoaded(payload, dataDocument.getData().getAttributes()));
                    } else {
                        view.showLoadError();
                    }
                }
            });
    }

    /**
     * Receives the loaded form payload, letting each caller decide how the payload is applied.
     */
    interface ResultCallback {
        void onResult(FormRepository.FormPayload payload);
    }

    private void loadForms(ResultCallback callback) {
        view.showLoadingIndicator();
        // Category, context value and context name together select which form definition is
        // loaded.
        String categoryId = adContext.getSelectedCategory();
        String productCode = adContext.getContextValue();
        String context = adContext.getContextName();
        formService.load(categoryId, productCode, context, new ResultListener<FormRepository.FormPayload>() {
            @Override
            public void onResult(FormRepository.FormPayload payload) {
                // With a null callback the loaded payload is dropped.
                if (callback != null) {
                    callback.onResult(payload);
                }
            }

            @Override
            public void onComplete() {
                view.showLoadError();
            }
        });
    }

    /**
     * Creates a new ad; unlike updateAd, it calls clear() on every widget before building the
     * body.
     */
    private void submitAd() {
        view.showSubmitIndicator();
        resetWidgets();

        // The body wraps the form submission as a resource of type ad-form inside RequestData.
        JsonResource<ProductFormSubmission> jsonResource = new JsonResource<>();
        jsonResource.setType("ad-form");
        jsonResource.setAttributes(buildRequest());
        RequestData<JsonResource<ProductFormSubmission>> submission = new RequestData<>(jsonResource);

        api.submitAd(submission)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Response<DataDocument<JsonResource<ProcessFeedback>>>>() {
                @Override
                public void onNext(Response<DataDocument<JsonResource<ProcessFeedback>>> response) {
                    handleResponse(response);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace(System.out);
                    view.showSubmitError();
                    view.hideIndicator();
                }

                void handleResponse(Response<DataDocument<JsonResource<ProcessFeedback>>> response) {
                    // The indicator is hidden before either branch, so success and server errors
                    // both leave it hidden; a successful response is expected to carry a body with
                    // data.
                    view.hideIndicator();
                    if (response.isSuccessful()) {
                        storeAndPublish(response.body().getData().getId(),
                            response.body().getData().getAttributes());
                    } else {
                        showServerErrors(errorParser.parseAdProcessing(response));
                    }
                }
            });
    }

    /**
     * Same request body and response handling as submitAd, sent for the existing ad id and without
     * clearing widgets first; the ad id must parse as an int.
     */
    private void updateAd() {
        JsonResource<ProductFormSubmission> jsonResource = new JsonResource<>();
        jsonResource.setType("ad-form");
        jsonResource.setAttributes(buildRequest());
        RequestData<JsonResource<ProductFormSubmission>> submission = new RequestData<>(jsonResource);

        view.showSubmitIndicator();

        api.updateAd(Integer.parseInt(adContext.getAdId()), submission)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Response<DataDocument<JsonResource<ProcessFeedback>>>>() {
                @Override
                public void onNext(Response<DataDocument<JsonResource<ProcessFeedback>>> dataDocumentResponse) {
                    handleResponse(dataDocumentResponse);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace(System.out);
                    view.showSubmitError();
                    view.hideIndicator();
                }

                void handleResponse(Response<DataDocument<JsonResource<ProcessFeedback>>> response) {
                    view.hideIndicator();
                    if (response.isSuccessful()) {
                        storeAndPublish(response.body().getData().getId(),
                            response.body().getData().getAttributes());
                    } else {
                        showServerErrors(errorParser.parseAdProcessing(response));
                    }
                }
            });
    }

    private ProductFormSubmission buildRequest() {
        // Variation code stays null when no product is selected.
        String variationCode = null;
        if (adContext.hasSelectedProduct()) {
            Product product = adContext.getSelectedProduct();
            variationCode = product.getVariationId();
        }
        String categoryId = adContext.getSelectedCategory();
        // The category must be a decimal string, for example "42" becomes 42L; Long.valueOf throws
        // NumberFormatException on a null or non-numeric category.
        return ProductFormSubmission.create(Long.valueOf(categoryId), variationCode, widgets);
    }

    private void storeAndPublish(String productId, ProcessFeedback message) {
        // The navigator receives the result first, then the bus gets an event with the context
        // value, the returned id as form name and the selected product.
        state.submitAd(productId, message);
        eventBus.post(new AdFormEvent(adContext.getContextValue(), productId, adContext.getSelectedProduct()));
    }

    private void onFormLoaded(FormRepository.FormPayload payload, FormData formData) {
        // Stored before applyFormData so that onAllPagesValid can later restore from it; the form
        // is shown here because applyFormData skips that in edit and renew flows.
        laidOutForm = formData;
        applyFormData(payload);
        view.showForm();
    }

    private void applyFormData(FormRepository.FormPayload payload) {
        // The sections payload holds the element definitions and auto-behaviour rules, while the
        // form-elements payload holds the layout tab that arranges them.
        JsonResource<FormSection> sectionsJson = payload.getSections().getData();
        FormSection sectionsResource = sectionsJson.getAttributes();
        JsonResource<Tab> formJson = payload.getFormElements().getData();
        Tab layoutResource = formJson.getAttributes();

        List<FallbackElement<? extends FormElement>> items = sectionsResource.getElements();
        Tab tab = layoutResource;
        sections = buildLayout(items, tab);
        autoBehaviours = sectionsResource.getAutoBehaviourElements();

        // The primary gallery limit is derived from the same element list.
        primaryImages.setImageLimit(ImageGalleryLimits.getImageGalleryCountLimit(sectionsResource.getElements()));
        // A freshly applied form starts clean.
        adContext.setFormDirty(false);

        view.showLayout(sections);
        // Edit and renew flows show the form in onFormLoaded instead.
        if (!state.isEditOrRenewFlow()) {
            view.showForm();
        }
    }

    /**
     * Each stored value whose widget is registered is deserialized and set. Its id is then marked
     * pending so that its first change flagged fromSetValue fires one auto-value request. Unknown
     * ids and null values are only logged.
     */
    private void restoreWidgetValues() {
        // Nothing is restored when no saved ad values were fetched.
        if (laidOutForm != null) {
            for (Map.Entry<String, JsonElement> entry : laidOutForm.getFormElements().entrySet()) {
                String key = entry.getKey();
                FormElementWidget widget = widgets.get(key);
                if (widget != null) {
                    com.welvenor.android.adio.forms.adapters2.FormElement element = widget.getDeserializer().create(gson, entry.getValue());
                    if (element != null) {
                        widget.setValue(element);
                        pendingWidgets.put(key, widget);
                    } else {
                        timber.log.Timber.e("LaidOutForm element value for id %s was null.", entry.getKey());
                    }
                } else {
                    timber.log.Timber.e("Couldn't find widget with id: %s", entry.getKey());
                }
            }
        }
    }

    /**
     * Walks page, block, group, row, column, cell and item in order: each page becomes one Form
     * and each block one titled Section, while groups, rows, columns and cells are flattened so
     * the section holds its items in traversal order. For example, a page with two blocks of one
     * matching item each gives one Form with two single-item Sections. Layout items with no
     * matching element are logged and dropped, and elements the layout never names are left out.
     */
    private List<Form> buildLayout(List<FallbackElement<? extends FormElement>> items, Tab data) {
        List<Form> result = new ArrayList<>();
        List<Page> pages = data.getLayout().getPages();
        for (Page page : pages) {
            List<Section> sections = new ArrayList<>();
            result.add(new Form(sections));
            List<Block> blocks = page.getBlocks();
            for (Block block : blocks) {
                Section section = new Section(block.getTitle());
                sections.add(section);
                List<Group> groups = block.getGroups();
                for (Group group : groups) {
                    List<Row> rows = group.getRows();
                    for (Row row : rows) {
                        List<Column> columns = row.getColumns();
                        for (Column column : columns) {
                            List<Cell> cells = column.getCells();
                            for (Cell cell : cells) {
                                List<CellItem> elements = cell.getItems();
                                for (CellItem cellItem : elements) {
                                    FallbackElement<? extends FormElement> item = findFormItem(cellItem, items);
                                    if (item != null) {
                                        section.addItem(item);
                                    } else {
                                        timber.log.Timber.e("Item from layout %s was not found in form structure!", cellItem.toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Linear scan in which the first element whose getId() equals the cell item's name
     * wins, so later duplicates are never reached. Returns null when nothing matches.
     */
    private FallbackElement<? extends FormElement> findFormItem(CellItem cellItem, List<FallbackElement<? extends FormElement>> items) {
        for (FallbackElement<? extends FormElement> element : items) {
            if (element.getId().equals(cellItem.getName())) {
                return element;
            }
        }
        return null;
    }

    private void applyAutoBehaviours() {
        // Null when no form payload has been applied; then no rules are wired.
        if (autoBehaviours != null) {
            for (ElementRule rule : autoBehaviours) {
                observeAutoBehaviour(rule);
            }
        }
    }

    private void showFormMessage() {
        // Only a fetched ad's values can carry a message, and a blank one is not shown.
        if (laidOutForm != null && !StringUtils.isBlank(laidOutForm.getInfoMessage()))
            view.showMessage(laidOutForm.getInfoMessage());
    }

    /**
     * A target change whose fromSetValue flag is false marks the target dirty, which stops later
     * requests for rules with disableOnChange.
     */
    private void observeAutoBehaviour(ElementRule rule) {
        final String targetWidgetId = rule.getTarget();
        // The target id and every source id must be registered widgets, because the lookups are
        // dereferenced without a null check.
        final FormElementWidget targetWidget = widgets.get(targetWidgetId);
        FormElementWidget autoWidget = targetWidget;
        autoWidget.observeValueChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(valueType -> {
                if (!valueType.fromSetValue) {
                    dirtyIds.add(targetWidgetId);
                }
            });
        // Source changes are debounced by 500 ms, so only the last change in a burst fires. A
        // change flagged fromSetValue fires only once and only for a source still pending from
        // restore. Other changes fire every time.
        for (final String source : rule.getRawElements()) {
            widgets.get(source).observeValueChanges()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(valueType -> {
                    if (valueType.fromSetValue) {
                        if (pendingWidgets.containsKey(source)) {
                            requestAutoValue(rule, targetWidgetId);
                            pendingWidgets.remove(source);
                        }
                    } else {
                        requestAutoValue(rule, targetWidgetId);
                    }
                });
        }
    }

    private void requestAutoValue(ElementRule rule, final String targetWidgetId) {
        // A target counts as dirty once it has changed other than through setValue, as tracked by
        // observeAutoBehaviour.
        boolean targetWidgetIsDirty = dirtyIds.contains(targetWidgetId);

        // The request is skipped only when the rule has disableOnChange and the target is dirty; a
        // rule without disableOnChange still refreshes a target that was edited.
        if (!rule.isDisableOnChange() || !targetWidgetIsDirty) {
            FormElementMap source = new FormElementMap();
            // The body maps each source id to its widget's current value.
            for (String element : rule.getRawElements()) {
                source.put(element, widgets.get(element).getValue());
            }
            JsonResource<FormElementMap> jsonResource = new JsonResource<>();
            jsonResource.setType("autoBehaviour");
            jsonResource.setAttributes(source);
            RequestData<JsonResource<FormElementMap>> body = new RequestData<>(jsonResource);

            // Category, target id, context value and context name go with the request; the call is
            // enqueued asynchronously, and a failure is only logged, leaving the target unchanged.
            api.getAutogeneratedValue(adContext.getSelectedCategory(), targetWidgetId,
                adContext.getContextValue(), adContext.getContextName(), body)
                .enqueue(new DefaultApiCallback<JsonResource<FormElementState>>() {
                    @Override
                    public void onSuccess(JsonResource<FormElementState> response) {
                        applyWidgetState(targetWidgetId, response.getAttributes());
                    }

                    @Override
                    public void onFailed() {
                        timber.log.Timber.e(String.format("Error with auto generated value: Category id: %s | Target element: %s | Ad context: %s",
                            adContext.getSelectedCategory(),
                            targetWidgetId,
                            adContext.getContextValue()));
                    }
                });
        }
    }

    private void applyWidgetState(String viewId, FormElementState state) {
        FormElementWidget widget = widgets.get(viewId);
        // SHOWN makes the widget visible and sets the returned value only when one is present,
        // HIDDEN uses GONE so the widget takes no space, and ERROR makes it visible and shows the
        // message; any other status leaves the widget as it is.
        switch (state.getElementStatus()) {
            case SHOWN:
                if (hasValue(state)) {
                    widget.setValue(widget.getDeserializer().create(gson, state.getValue()));
                }
                widget.getView().setVisibility(View.VISIBLE);
                break;
            case HIDDEN:
                widget.getView().setVisibility(View.GONE);
                break;
            case ERROR:
                widget.getView().setVisibility(View.VISIBLE);
                widget.showError(state.getErrorMessage());
                break;
        }
    }

    private boolean hasValue(FormElementState state) {
        // Treats both an absent value and an explicit JSON null as no value, so SHOWN keeps the
        // current value in either case.
        JsonElement value = state.getValue();
        return value != null && !value.isJsonNull();
    }

    private void resetWidgets() {
        for (FormElementWidget widget : widgets.values()) {
            widget.clear();
        }
    }

    private void showServerErrors(ProcessErrorResponse response) {
        // Joins the detail of every error with newlines, for example details A and B give A and B
        // on two lines, and shows that text once at the end.
        StringBuilder errorMessage = new StringBuilder();

        for (ProcessResponse processResponse : response.getErrors()) {
            errorMessage.append(processResponse.getDetail());
            if (response.getErrors().indexOf(processResponse) != response.getErrors().size() - 1) {
                errorMessage.append("\n");
            }
            ValidationMessages validationMessages = processResponse.getMeta();
            // Errors without per-element messages only add their detail to the combined text.
            if (validationMessages.getFormElementValidationMessages() != null
                && !validationMessages.getFormElementValidationMessages().isEmpty()) {

                // The layout index is built from the current sections for each error that has
                // element messages.
                FieldIndex index = FieldIndex.create(sections);
                IndexedField lastErrorField = null;
                FormElementWidget elementWithLastError = null;
                for (Map.Entry<String, String> errorMessageForWidget : processResponse.getMeta().getFormElementValidationMessages().entrySet()) {
                    String id = errorMessageForWidget.getKey();
                    String errorMessageString = errorMessageForWidget.getValue();
                    FormElementWidget widget = widgets.get(id);
                    if (widget != null) {
                        widget.showError(errorMessageString);
                        IndexedField field = index.findByTitle(id);
                        if (field != null) {
                            // Among erroring fields found in the layout, the one whose
                            // compareToIndex is lowest is kept, so the view is sent to a single
                            // field even when several fail.
                            if (lastErrorField == null || field.compareToIndex(lastErrorField) < 0) {
                                lastErrorField = field;
                                elementWithLastError = widget;
                            }
                        } else {
                            timber.log.Timber.e("LaidOutForm element with id %s was not found in the layout.", id);
                        }
                    } else {
                        timber.log.Timber.d("Widget with id %s was not found!!!", id);
                    }
                }

                // Reached only when at least one erroring widget was also located in the layout;
                // that field's section and row indexes go to the view.
                if (elementWithLastError != null) {
                    view.showElementError(lastErrorField.getSectionIndex(),
                        lastErrorField.getRowIndex(),
                        elementWithLastError);
                }
            } else {
                timber.log.Timber.d("No form element specific error messages were returned.");
            }
        }

        view.showServerErrors(errorMessage.toString());
    }

    private void trackView() {
        // Dispatches the form tracking event with the selected category.
        tracker.dispatch(new AdvertiseFormTracking(adContext.getSelectedCategory()));
    }
}
