/*
 * Shows the list of registration types and sends user actions to an injected presenter. onCreate
 * reads the required chooser data from the intent, binds the presenter and hands it the data. The
 * presenter then calls back into showContent, openRegistrationForm, openUrl or the info-link
 * methods. The visibility of the info menu item is stored in a field until the options menu
 * exists, because the presenter may request it before the menu is created.
 */
package com.welvenor.android.adio.registration.chooser

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import com.welvenor.android.adio.AppComponent
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.BaseActivity
import com.welvenor.android.adio.common.RxBus
import com.welvenor.android.adio.common.WebNavigationEvent
import com.welvenor.android.adio.common.image.ImageLoader
import com.welvenor.android.adio.registration.RegistrationType
import com.welvenor.android.adio.registration.form.RegistrationFormActivity
import viewbinding.bindView
import javax.inject.Inject

internal class RegistrationChooserActivity : BaseActivity(), RegistrationChooserContract.RegistrationChooserView {

    @Inject
    lateinit var presenter: RegistrationChooserContract.RegistrationChooserPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var eventBus: RxBus

    /**
     * Defaults to hidden and is read once, when the menu is inflated.
     */
    private var infoMenuVisible = false

    /**
     * Stays null until onCreateOptionsMenu runs. setInfoMenuVisible uses that null to decide
     * whether to update the item or store the flag.
     */
    private var infoMenuItem: MenuItem? = null

    private val itemsList by bindView<RecyclerView>(R.id.registration_chooser_list)
    /**
     * Given to the adapter so that tapping a row forwards its type id to the presenter.
     */
    private val onTypeSelected: (id: String) -> Unit = { typeId ->
        presenter.onTypeSelected(typeId)
    }

    companion object {
        private val DATA = "registration_chooser_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry animation slides in from the bottom. finish plays the reverse.
        overridePendingTransition(R.anim.adio_slide_in_bottom_to_top, R.anim.adio_slide_stay)
        setContentView(R.layout.adio_activity_registration_chooser)

        setupToolbar()

        // The screen cannot work without its data, so a missing extra fails at once instead of
        // showing an empty list.
        val registrationData = intent.getParcelableExtra<RegistrationChooserData>(DATA)
                ?: throw IllegalArgumentException(Extras.DATA + " not provided for " + ExtraDescriptions.form)

        // Binding must happen before onDataLoaded so that the presenter's view callbacks have a
        // target.
        presenter.bind(this)
        presenter.onDataLoaded(registrationData)
    }

    override fun inject() {
        // Builds the component with a module that wraps this activity, then fills the @Inject
        // fields.
        RegistrationChooserComponent.builder()
                .setAppComponent(AppComponent.getComponent())
                .setChooserModule(RegistrationChooserModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.adio_registration_chooser_menu, menu)
        // Applies any visibility the presenter requested before the menu existed.
        infoMenuItem = menu.findItem(R.id.info_menu_item)
        (infoMenuItem as MenuItem).isVisible = infoMenuVisible
        return true
    }

    override fun onDestroy() {
        // The presenter is unbound before teardown so it stops calling into a view that is being
        // destroyed.
        presenter.unbind(this)
        super.onDestroy()
    }

    override fun showContent(presentable: RegistrationChooserPresentable) {
        // Each call installs a fresh layout manager and adapter, replacing whatever list was shown
        // before.
        itemsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        itemsList.adapter = RegistrationChooserAdapter(presentable.headerLabel,
                presentable.types,
                imageLoader,
                onTypeSelected)
    }

    override fun openRegistrationForm(type: RegistrationType) {
        startActivity(RegistrationFormActivity.createIntent(this, type))
    }

    override fun openUrl(registrationUrl: String) {
        // The URL is not opened here. It is posted on the event bus, as showInfo does too.
        eventBus.post(WebNavigationEvent(this, registrationUrl))
    }

    override fun showInfo(infoUrl: String) {
        eventBus.post(WebNavigationEvent(this, infoUrl))
    }

    override fun showInfoLink() {
        setInfoMenuVisible(true)
    }

    override fun hideInfoLink() {
        setInfoMenuVisible(false)
    }

    // Before the menu exists, the visibility is kept and applied in onCreateOptionsMenu
    private fun setInfoMenuVisible(visible: Boolean) {
        if (infoMenuItem != null) {
            (infoMenuItem as MenuItem).isVisible = visible
        } else {
            infoMenuVisible = visible
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation replaces the default one.
        overridePendingTransition(R.anim.adio_slide_stay, R.anim.adio_slide_out_top_to_bottom)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's Up button behaves the same as the system back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.info_menu_item -> {
                presenter.onInfoClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarTitleResWithBack(toolbar, R.string.adio_registration_title, true)
        setCancelNavigation(true)
    }
}
