/*
 * Shows the filter form as a list of form element widgets and reports the user's choice back as an
 * activity result. onCreate wires the list, reads an optional element id from the intent, binds
 * the presenter and starts it, and the presenter then calls back into showFilters or closeScreen.
 * showFilters builds the widgets, fills the adapter, hooks up the scroll helper and reset
 * handling, and then scrolls to the requested element. Apply finishes with RESULT_OK, while back
 * or up releases the adapter elements and finishes with RESULT_CANCELED.
 */
package com.welvenor.android.adio.browse.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import butterknife.ButterKnife
import butterknife.OnClick

import com.welvenor.android.adio.AppComponent
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.BaseActivity
import com.welvenor.android.adio.forms.view.FormElementsExpandableAdapter
import com.welvenor.android.adio.forms.view.FormsLayoutManager
import com.welvenor.android.adio.forms.view.elements.FormElement
import com.welvenor.android.adio.utils.ui.decoration.VerticalSpacingDecoration

import viewbinding.bindView

import javax.inject.Inject

internal class FilterActivity : BaseActivity(), FilterContract.View {

    @Inject
    lateinit var presenter: FilterContract.Presenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val rvFilters: RecyclerView by bindView(R.id.rv_filters)

    private val formElementsAdapter = FormElementsExpandableAdapter(this)
    private val formsLayoutManager = FormsLayoutManager(this, formElementsAdapter)
    /**
     * FormItemsBuilder fills this map from element key to widget, and InitialFormElementScroller
     * reads it to find the requested element; both share this one instance.
     */
    private val formElementsIdsFormPageItemMap = HashMap<String, FormElement>()
    private val formElementsBuilder = FormItemsBuilder(this)
    private val scrollTracker = FilterScrollHelper(this)
    /**
     * Assigned in onCreate before the presenter starts, since start can call showFilters, which
     * uses it.
     */
    private lateinit var initiallyShowFormElementScroller: InitialFormElementScroller

    companion object {
        private var formElementIdExtra = "form_element_id"

        @JvmStatic fun createIntent(context: Context) = Intent(context, FilterActivity::class.java)

        /**
         * Adds the element id so the screen opens expanded and scrolled to that element; onCreate
         * reads it back under the same key.
         */
        @JvmStatic fun createIntent(context: Context, formElementId: String): Intent {
            val intent = createIntent(context)
            intent.putExtra(formElementIdExtra, formElementId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adio_filters_activity)
        ButterKnife.bind(this)

        setupToolbarTitleWithBack(toolbar, null, true)
        setCancelNavigation(true)

        rvFilters.layoutManager = formsLayoutManager
        rvFilters.addOnScrollListener(scrollTracker.scrollListener)
        initiallyShowFormElementScroller = InitialFormElementScroller(formElementsAdapter, formElementsIdsFormPageItemMap, formsLayoutManager)

        // A missing extras bundle or key leaves the id null, and then no initial scroll happens.
        val extras: Bundle? = intent.extras
        val formElementId: String? =
                if (extras != null && extras.containsKey(formElementIdExtra))
                    extras.getString(formElementIdExtra)
                else null

        // Bind must come first because start calls straight back into the view through showFilters
        // or closeScreen.
        presenter.bind(this)
        presenter.start(formElementId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun inject() {
        DaggerFilterComponent.builder()
                .browseComponent(AppComponent.getBrowseComponent())
                .filterModule(FilterModule())
                .build()
                .inject(this)
    }

    override fun onDestroy() {
        presenter.unbind(this)
        super.onDestroy()
    }

    @OnClick(R.id.btn_filter_submit) fun onFilterSubmitPressed() {
        presenter.onApplyPressed()
    }

    override fun showFilters(filtersPresentable: FiltersPresentable, formElementId: String?) {
        val pageItems = ArrayList<FormElement>()
        // Index of the first item built from the additional pages, passed to the adapter with the
        // items as the split between main and additional page items.
        val firstAdditionalPagePosition =
                formElementsBuilder.buildItems(filtersPresentable, pageItems, formElementsIdsFormPageItemMap)

        formElementsAdapter.setElements(pageItems, firstAdditionalPagePosition)
        formElementsAdapter.setStateListener(
                scrollTracker.onElementChanged?.let { ElementChangeListener(it) }
        )

        // A reset in the adapter clears the shared form layout through the presenter, and the
        // screen stays open.
        formElementsAdapter.setResetListener(object : FormElementsExpandableAdapter.OnResetListener {
            override fun onReset() {
                presenter.clearFilters()
            }
        })
        formsLayoutManager.setScrollOnExpand(true)
        rvFilters.setHasFixedSize(true)
        rvFilters.addItemDecoration(VerticalSpacingDecoration(
                resources.getDimension(R.dimen.adio_filters_vertical_divider).toInt(), 0, 0, 0, 0)
        )
        rvFilters.adapter = formElementsAdapter

        // Runs after the adapter is attached, so the position lookup and scroll act on the filled
        // list.
        initiallyShowFormElementScroller.scrollToFormElement(formElementId)
    }

    override fun onFiltersApplied() {
        setResult(Activity.RESULT_OK)
        finishWithSlideAnimation()
    }

    /**
     * Back and up both end here: adapter elements are released before finishing with
     * RESULT_CANCELED.
     */
    override fun onFiltersCleared() {
        resetAdapter()
        setResult(Activity.RESULT_CANCELED)
        finishWithSlideAnimation()
    }

    /**
     * Used when there is nothing to filter; finishes with no transition animation.
     */
    override fun closeScreen() {
        finish()
        overridePendingTransition(0, 0)
    }

    private fun finishWithSlideAnimation() {
        finish()
        overridePendingTransition(R.anim.adio_slide_stay, R.anim.adio_slide_out_top_to_bottom)
    }

    private fun resetAdapter() = formElementsAdapter.releaseElements()
}
