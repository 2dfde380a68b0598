/*
 * Runs the search screen as the view side of a presenter pair. Input from the text field, the
 * keyboard search key, the clear icon, the up button, back and both lists is forwarded to
 * SearchPresenter. The presenter calls back through the SearchView methods to show text, hints,
 * suggestions or history, open results or finish. inject reads the two required intent extras into
 * a SearchModule and injects the presenter; onCreate binds this view to it and onDestroy unbinds
 * it. initViews sets up the layout, both lists and the text subscriptions that drive the
 * presenter's text callbacks.
 */
package com.welvenor.android.adio.browse.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.utils.DeviceUtils;
import com.welvenor.android.adio.utils.IdlingResources;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchContract.SearchView {

    @Inject
    SearchContract.SearchPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_search_query)
    EditText searchTermEditText;

    @BindView(R.id.iv_clear_button)
    ImageView clearButton;

    @BindView(R.id.rv_search_suggestions)
    RecyclerView searchSuggestionsView;

    @BindView(R.id.rv_search_history)
    RecyclerView searchHistoryView;

    private SearchSuggestionsAdapter suggestionsAdapter;

    private SearchHistoryAdapter historyAdapter;

    /**
     * Subscription that forwards every text change; finishWithSearchTerm disposes it together with
     * debounceDisposable.
     */
    private Disposable searchDisposable;

    private Disposable debounceDisposable;

    /**
     * Set once results have been opened; onStop then finishes this screen, so it stays alive until
     * it is no longer visible behind the results screen.
     */
    private boolean shouldFinishOnStop = false;

    /**
     * Only the keyboard's search action is consumed and sent to the presenter with the current
     * text; any other action returns false, so the text field's default handling still runs.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.onSearchSubmitted(v.getText().toString());
            handled = true;
        }

        return handled;
    };

    /**
     * Shared by both lists: any scroll state change, including the start of a drag, hides the soft
     * keyboard.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            UiUtils.hideKeyboard(SearchActivity.this, recyclerView.getWindowToken());
        }
    };
    private SearchSuggestionsAdapter.SuggestionClickListener suggestionListener = this::onSuggestionSelected;

    private SearchHistoryAdapter.SearchHistoryListener historyListener = new SearchHistoryAdapter.SearchHistoryListener() {
        @Override
        public void onHistoryTermSelected(String searchTerm) {
            presenter.onHistoryItemSelected(searchTerm);
        }

        @Override
        public void onHistoryItemRemoved(int position) {
            presenter.onHistoryItemRemoved(position);
        }

        @Override
        public void onDeleteAllClicked() {
            presenter.onClearHistoryClicked();
        }
    };

    /**
     * Always writes both extras, which is what inject requires; showResults reaches SearchModule
     * as whether a new results instance should be started.
     */
    public static Intent createIntent(Context context, String searchTerm, boolean showResults) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("extra_initial_search_term", searchTerm);
        intent.putExtra("extra_start_new_ad_results_instance", showResults);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is set by the injection in inject, so that injection must have run
        // before this call.
        presenter.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (shouldFinishOnStop) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            // The toolbar up arrow takes the same presenter path as the back key, and the item is
            // reported as handled.
            case android.R.id.home:
                presenter.onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides whether and how this screen closes.
        presenter.onBackPressed();
    }

    @Override
    protected void inject() {
        Intent intent = getIntent();
        // Both extras must be present, even when the boolean is false; an intent not built by
        // createIntent fails here before any injection happens.
        if (!(intent.hasExtra("extra_initial_search_term") && intent.hasExtra(
                "extra_start_new_ad_results_instance"))) {

            throw new IllegalStateException(
                    "Both EXTRA_INITIAL_SEARCH_TERM and EXTRA_START_NEW_AD_RESULTS_INSTANCE "
                            + "should " +
                            "be provided in intent extras.");
        }

        String initialSearchTerm = intent.getStringExtra("extra_initial_search_term");
        // The false default is never used, since the check above has already proved the extra
        // exists.
        boolean shouldStartNewResultsInstance = intent.getBooleanExtra(
                "extra_start_new_ad_results_instance", false);
        DaggerSearchComponent.builder().appComponent(AppComponent.getComponent())
                .searchModule(new SearchModule(initialSearchTerm, shouldStartNewResultsInstance))
                .build().inject(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.adio_activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        // The toolbar becomes the action bar, and its up arrow is routed to
        // presenter.onBackPressed by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        suggestionsAdapter = new SearchSuggestionsAdapter(suggestionListener);
        searchSuggestionsView.setHasFixedSize(true);
        searchSuggestionsView.setLayoutManager(new LinearLayoutManager(this));
        searchSuggestionsView.setAdapter(suggestionsAdapter);
        searchSuggestionsView.addOnScrollListener(scrollListener);

        historyAdapter = new SearchHistoryAdapter(historyListener);
        searchHistoryView.setHasFixedSize(true);
        searchHistoryView.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryView.setAdapter(historyAdapter);
        searchHistoryView.addOnScrollListener(scrollListener);

        searchTermEditText.setOnEditorActionListener(editorActionListener);

        // Runs after both adapters exist, because the text subscriptions begin delivering events
        // to the presenter as soon as they are made.
        bindSearchTerm();
    }

    /**
     * Two subscriptions share one text stream. Every change goes straight to onTextChanged, and the
     * debounced one reaches onTextDebounced after typing pauses.
     */
    private void bindSearchTerm() {
        // RxTextView emits the field's current text on subscription and then on every edit. Each
        // emission first switches the counting idling resource off. The CharSequence is copied to
        // a String because the field's editable text keeps changing as the user types.
        Observable<String> searchTermChanges = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(searchTermEditText)
                .doOnNext(sequence -> IdlingResources.getCountingIdlingResource().setActive(false))
                .map(Object::toString);

        // Undebounced path: the presenter sees every edit at once, including text set by
        // showSearchTerm.
        searchDisposable = searchTermChanges.subscribe(
                searchTerm -> presenter.onTextChanged(searchTerm));

        // Example: typing "abc" with 100 ms between keys gives three onTextChanged calls, but only
        // one onTextDebounced("abc"), 300 ms after the last key.
        debounceDisposable =
                searchTermChanges.debounce(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(searchTerm -> {
                            // The idling resource is switched back on only when a debounced value
                            // arrives, so it stays off during the 300 ms wait after each edit.
                            // debounce times on RxJava's computation scheduler, and observeOn
                            // returns delivery to the main thread before the presenter is called.
                            IdlingResources.getCountingIdlingResource().setActive(true);
                            presenter.onTextDebounced(searchTerm);
                        });
    }

    @Override
    public void showSearchTerm(String searchTerm) {
        searchTermEditText.setText(searchTerm);
        // Moves the cursor to the end of the new text; setting "shoes" places it at 5. The text
        // subscriptions are still active, so this setText also reaches presenter.onTextChanged
        // and, 300 ms later, onTextDebounced.
        searchTermEditText.setSelection(searchTerm.length());
    }

    @Override
    public void showHint(String hint) {
        searchTermEditText.setHint(hint);
    }

    @Override
    public void showSuggestions() {
        searchSuggestionsView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden list laid out but not drawn, and the shown list is reset to
        // its first row.
        searchHistoryView.setVisibility(View.INVISIBLE);
        searchSuggestionsView.scrollToPosition(0);
    }

    @Override
    public void showHistory() {
        searchSuggestionsView.setVisibility(View.INVISIBLE);
        searchHistoryView.setVisibility(View.VISIBLE);
        searchHistoryView.scrollToPosition(0);
    }

    @Override
    public void showFilteredSuggestions(List<String> filteredSuggestions, String searchTerm) {
        // Each suggestion becomes a SpannableString highlighted for the current term; the results
        // are collected into one list and handed to the adapter on the main thread. With
        // suggestions "red car" and "car seat" and the term "car", the adapter gets two spannables
        // and diffs them against what it shows.
        Observable.fromIterable(filteredSuggestions)
                .map(item -> StringUtils.highlightMatches(item, searchTerm))
                .toList()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(highlightedItems -> {
                    suggestionsAdapter.setSuggestions(highlightedItems);
                    searchSuggestionsView.smoothScrollToPosition(0);
                });
    }

    @Override
    public void clearSuggestions() {
        suggestionsAdapter.clear();
    }

    @Override
    public void highlightSuggestions(String searchTerm) {
        // Re-highlights the suggestions already shown instead of replacing them, keeping their
        // order and count.
        suggestionsAdapter.highlightTerm(searchTerm);
    }

    @Override
    public void scrollHistoryToTop() {
        searchHistoryView.scrollToPosition(0);
    }

    @Override
    public void setHistoryItems(List<String> items) {
        historyAdapter.setItems(items);
    }

    @Override
    public void updateHistoryItems(List<String> items) {
        historyAdapter.updateItems(items);
    }

    @Override
    public void openResults(BrowseInstance.Params searchParams) {
        final Intent intent = AdResultsActivity.createIntent(this, searchParams);

        // When scene transitions are supported, the text field and clear icon are paired with
        // transition names from resources, so views on the results screen that carry the same
        // names animate from these two.
        if (DeviceUtils.supportsSceneTransitions()) {
            startActivity(intent,
                    ActivityOptionsCompat
                            .makeSceneTransitionAnimation(this,
                                    Pair.create(
                                            searchTermEditText,
                                            getString(
                                                    R.string.adio_edit_text_transition_name)),
                                    Pair.create(
                                            clearButton,
                                            getString(
                                                    R.string.adio_options_image_transition_name)))
                            .toBundle());
        } else {
            startActivity(intent);
        }

        // The finish is deferred to onStop instead of happening here, so this screen is still
        // present while the results screen starts and any shared-element transition runs.
        shouldFinishOnStop = true;
    }

    @Override
    public void finishWithResult(String newSearchTerm) {
        // The incoming intent is reused as the result data, so the caller gets back its original
        // extras plus the new term.
        final Intent intent = getIntent();
        intent.putExtra("extra_new_search_term", newSearchTerm);
        setResult(Activity.RESULT_OK, intent);

        // Unlike finish, this waits for a running shared-element exit transition before closing.
        supportFinishAfterTransition();
    }

    @Override
    public void finishWithSearchTerm(String searchTerm) {
        // Both subscriptions are disposed first so that the setText below does not send the
        // presenter another text change or a debounced search.
        searchDisposable.dispose();
        debounceDisposable.dispose();

        searchTermEditText.setText(searchTerm);
        searchTermEditText.setSelection(searchTerm.length());
        // The field keeps the chosen term with the cursor at its end, but loses focus while the
        // exit transition runs.
        searchTermEditText.clearFocus();

        supportFinishAfterTransition();
    }

    @Override
    public void showMinimumLengthError(int minTermLength) {
        // The message resource is formatted with the minimum length, for example 3, as its only
        // argument.
        Toast.makeText(this,
                getString(R.string.adio_minimum_search_term_message_length,
                        minTermLength),
                Toast.LENGTH_SHORT)
                .show();
    }


    @OnClick(R.id.iv_clear_button)
    void clearButtonPressed() {
        presenter.onSearchTextCleared();
    }

    /**
     * Target of the suggestionListener method reference; it forwards the tapped suggestion's plain
     * text to the presenter.
     */
    private void onSuggestionSelected(String searchTerm) {
        presenter.onSuggestionSelected(searchTerm);
    }
}
