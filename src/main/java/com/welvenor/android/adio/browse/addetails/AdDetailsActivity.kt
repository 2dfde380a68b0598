/*
 * Shows one ad's details: a collapsing app bar holding a media gallery, two floating buttons (save
 * and share) and a scrolling list of display elements filled by the presenter. The presenter is
 * bound in onCreate and calls back into the view methods here; showAdDetails shows a loader until
 * rendering has finished and at least one second has passed. App bar offset changes flow through
 * appBarListener into applyOffset and applyState, which move the two buttons along curved paths
 * and blend colours between the expanded and collapsed looks. The bar starts collapsed and locked,
 * and it is only expanded and unlocked when the ad has gallery items.
 */
package com.welvenor.android.adio.browse.addetails

import android.content.Context
import android.content.Intent
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.welvenor.android.adio.AppComponent
import com.welvenor.android.adio.R
import com.welvenor.android.adio.ads.gallery.GalleryActivity
import com.welvenor.android.adio.ads.gallery.GalleryInitData
import com.welvenor.android.adio.browse.addetails.AppBarOffsetListener.AppBarState
import com.welvenor.android.adio.browse.displayelements.widgets.DisplayElementsNestedScrollView
import com.welvenor.android.adio.common.BaseActivity
import com.welvenor.android.adio.common.image.ImageLoader
import com.welvenor.android.adio.config.AppConfig
import com.welvenor.android.adio.utils.DeviceUtils
import com.welvenor.android.adio.utils.bindActivityColor
import com.welvenor.android.adio.utils.bindActivityDimen
import com.welvenor.android.adio.utils.bindActivityString
import com.welvenor.android.adio.utils.getCenterY
import com.welvenor.android.adio.utils.hide
import com.welvenor.android.adio.utils.interpolate
import com.welvenor.android.adio.utils.setCenterX
import com.welvenor.android.adio.utils.setCenterY
import com.welvenor.android.adio.utils.share
import com.welvenor.android.adio.utils.show
import com.welvenor.android.adio.utils.ui.ColorTransition
import com.welvenor.android.adio.utils.ui.LoadingImageView
import viewbinding.bindView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

internal class AdDetailsActivity : BaseActivity(), AdDetailsContract.AdDetailsView {

    @Inject
    internal lateinit var presenter: AdDetailsContract.AdDetailsPresenter

    @Inject
    internal lateinit var imageLoader: ImageLoader
    @Inject
    internal lateinit var config: AppConfig

    private val rootAppBarLayout by bindView<AppBarLayout>(R.id.abl_root)
    private val collapsingToolbarLayout by bindView<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
    private val adDetailsGallery by bindView<AdDetailsGalleryView>(R.id.ad_details_gallery)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val saveButton by bindView<ImageButton>(R.id.btn_save)
    private val shareButton by bindView<ImageButton>(R.id.btn_share)
    private val displayElements by bindView<DisplayElementsNestedScrollView>(R.id.display_elements)
    private val progressLayout by bindView<View>(R.id.progress_layout)
    private val loadingView by bindView<LoadingImageView>(R.id.iv_loading_animation)

    private val shareChooserTitle by bindActivityString(R.string.adio_ad_details_share_chooser_title)

    private val toolbarOtherStateColor by bindActivityColor(android.R.color.transparent)
    private val toolbarCollapsedStateColor by bindActivityColor(R.color.adio_toolbar_bg_color)

    private val statusBarColor by bindActivityColor(R.color.adio_primary_dark)

    private val toolbarElevation by bindActivityDimen(R.dimen.adio_toolbar_elevation)
    private val fabsElevation by bindActivityDimen(R.dimen.adio_ad_details_fabs_elevation)

    /**
     * Blends the back arrow from its expanded colour (fraction 0) to the toolbar icon colour
     * (fraction 1); it must be set before the first offset callback, which is why
     * initColorTransitions runs before the listener is added.
     */
    private lateinit var backArrowColorTransition: ColorTransition

    private lateinit var fabsBackgroundColorTransition: ColorTransition
    private lateinit var fabsIconColorTransition: ColorTransition

    /**
     * Set by updateGallery and read by showContent to decide whether the app bar may expand.
     */
    private var hasItems = false

    /**
     * Filled once by prepareFabPaths; applyOffset samples positions along these paths to place
     * each button.
     */
    private var savePathMeasure = PathMeasure()
    private var sharePathMeasure = PathMeasure()

    private val youtubeListener = object : AdDetailsGalleryAdapter.ItemActionsListener {
        override fun onGalleryItemClicked(position: Int) {
            presenter.onGalleryItemClicked(position)
        }

        override fun onYoutubeVideoClicked(youtubeVideoId: String) {
            presenter.onYoutubeVideoClicked(youtubeVideoId)
        }
    }

    /**
     * Passes the raw collapse fraction (0 is expanded, 1 is collapsed) on to applyOffset, and
     * state changes on to applyState.
     */
    private val appBarListener = object : AppBarOffsetListener() {
        override fun onScrollProgress(childCollapsedAmount: Float) {
            applyOffset(childCollapsedAmount)
        }

        override fun onStateChanged(state: AppBarState) {
            applyState(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.adio_ad_details_activity)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }

        adDetailsGallery.setAdapter(AdDetailsGalleryAdapter(imageLoader, config.getGoogleApiKey(), youtubeListener))

        // Runs before the offset listener is registered, so any callback finds the lateinit
        // transitions ready.
        initColorTransitions()
        rootAppBarLayout.addOnOffsetChangedListener(appBarListener)

        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Toast.makeText(this@AdDetailsActivity, "Save button clicked!", Toast.LENGTH_SHORT).show()
            }
        })

        // The FAB paths need the laid out toolbar, so they are built just before the first draw.
        toolbar.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed at once so the paths are built only once; returning false cancels this
                // draw pass, so the first frame is drawn with the buttons already placed by
                // collapseAppBar.
                toolbar.viewTreeObserver.removeOnPreDrawListener(this)
                prepareFabPaths()
                collapseAppBar()
                return false
            }
        })

        // Bound last, once every view, adapter and listener the presenter might reach through the
        // view methods is in place.
        presenter.bind(this)
    }

    @OnClick(R.id.btn_share)
    fun onSharePressed() {
        presenter.onShareClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation acts the same as the system back button.
                super.onBackPressed()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun inject() {
        // The extra must be put there by createIntent; if it is missing, casting null to the
        // non-null type throws.
        val initData = intent.getParcelableExtra<Parcelable>(extraKey) as AdDetailsInitData

        DaggerAdDetailsComponent.builder()
                .appComponent(AppComponent.getComponent())
                .appModule(AdDetailsModule(initData))
                .build()
                .inject(this)
    }

    /**
     * Gallery items are set at once, while the display elements stay hidden behind the loader
     * until showContent runs.
     */
    override fun showAdDetails(adDetailsPresentable: AdDetailsPresentable) {
        updateGallery(adDetailsPresentable.galleryItemPresentables)

        showLoading()

        val timer = io.reactivex.Completable.timer(1, TimeUnit.SECONDS)
        val subject = io.reactivex.subjects.CompletableSubject.create()

        // The merged Completable completes only when both the one-second timer and the render
        // callback have completed, so the loader stays up for at least one second even when
        // rendering is quicker; showContent then runs on the main thread.
        subject
                .mergeWith(timer as io.reactivex.CompletableSource)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.functions.Action {
                    override fun run() {
                        showContent()
                    }
                })

        // The render callback completes the subject, which is the second of the two signals the
        // merge above waits for.
        displayElements.render(
                adDetailsPresentable.displayElementPresentables,
                io.reactivex.internal.observers.CallbackCompletableObserver(object : io.reactivex.functions.Action {
                    override fun run() {
                        subject.onComplete()
                    }
                })
        )
    }

    override fun showShareLink(link: String) {
        share(shareChooserTitle, link)
    }

    override fun showGalleryFullscreen(galleryInitData: GalleryInitData) {
        startActivity(GalleryActivity.createIntent(this, galleryInitData))
    }

    override fun playYoutubeVideo(youtubeVideoId: String) {
        startActivity(com.google.android.youtube.player.YouTubeIntents.createPlayVideoIntent(this, youtubeVideoId))
    }

    private fun updateGallery(galleryItems: List<GalleryItemPresentable>?) {
        // A null list marks the ad as having no gallery and leaves the gallery as it was; an empty
        // but non-null list still counts as having items.
        galleryItems?.let {
            hasItems = true
            adDetailsGallery.setItems(it)
        } ?: run {
            hasItems = false
        }
    }

    private fun showLoading() {
        progressLayout.show()
        loadingView.restart()
        displayElements.hide()
    }

    private fun showContent() {
        // Flushed before being shown, so views that were rendered while hidden appear together.
        displayElements.flushViews()
        progressLayout.hide()
        displayElements.show()

        // Without gallery items the bar stays collapsed and locked, as collapseAppBar left it.
        if (hasItems) {
            expandAppBar()
        }
    }

    /**
     * Each transition goes from the colour used while expanded to the matching collapsed toolbar
     * colour.
     */
    private fun initColorTransitions() {
        backArrowColorTransition = ColorTransition(
                ContextCompat.getColor(this, R.color.adio_ad_details_back_arrow),
                ContextCompat.getColor(this, R.color.adio_toolbar_icons)
        )

        fabsBackgroundColorTransition = ColorTransition(
                ContextCompat.getColor(this, R.color.adio_ad_details_fabs_background),
                ContextCompat.getColor(this, R.color.adio_toolbar_bg_color)
        )

        fabsIconColorTransition = ColorTransition(
                ContextCompat.getColor(this, R.color.adio_ad_details_fabs_icon),
                ContextCompat.getColor(this, R.color.adio_toolbar_icons)
        )
    }

    private fun prepareFabPaths() {
        // X positions are measured in from the toolbar's right edge, so the buttons stay anchored
        // to the right side at any screen width.
        val saveExpandedX = toolbar.right - resources.getDimension(R.dimen.adio_ad_details_save_fab_x_position_from_right_expanded)
        val saveCollapsedX = toolbar.right - resources.getDimension(R.dimen.adio_ad_details_save_fab_x_position_from_right_collapsed)

        val shareExpandedX = toolbar.right - resources.getDimension(R.dimen.adio_ad_details_share_fab_x_position_from_right_expanded)
        val shareCollapsedX = toolbar.right - resources.getDimension(R.dimen.adio_ad_details_share_fab_x_position_from_right_collapsed)

        // Expanded Y is the app bar's full scroll range below the toolbar bottom, which is where
        // the buttons sit over the bottom of the open gallery.
        val saveExpanded = PointF(saveExpandedX, rootAppBarLayout.totalScrollRange.toFloat() + toolbar.bottom)
        val shareExpanded = PointF(shareExpandedX, rootAppBarLayout.totalScrollRange.toFloat() + toolbar.bottom)

        // Collapsed Y is the toolbar's vertical centre, so the buttons end up in line with the
        // toolbar icons.
        val saveCollapsed = PointF(saveCollapsedX, toolbar.getCenterY())
        val shareCollapsed = PointF(shareCollapsedX, toolbar.getCenterY())

        // ArcMotion builds a curved path instead of a straight line; fabMargin, 20, is passed as
        // its minimum vertical angle in degrees.
        val pathCreator = android.support.transition.ArcMotion()
        pathCreator.setMinimumVerticalAngle(fabMargin)

        // Each path starts at the collapsed point and ends at the expanded point; applyOffset
        // relies on this direction.
        val savePatch = pathCreator.getPath(
                saveCollapsed.x, saveCollapsed.y,
                saveExpanded.x, saveExpanded.y
        )
        savePathMeasure.setPath(savePatch, false)

        val sharePatch = pathCreator.getPath(
                shareCollapsed.x, shareCollapsed.y,
                shareExpanded.x, shareExpanded.y
        )
        sharePathMeasure.setPath(sharePatch, false)
    }

    // Moves the FABs along their paths; colors only start changing past the collapse threshold.
    private fun applyOffset(childCollapseAmount: Float) {
        // Turns the collapse fraction into distance along the path: fraction 1 gives distance 0,
        // the collapsed point, and fraction 0 gives the full length, the expanded point. At 0.25 a
        // button sits three quarters of the way from the collapsed point.
        val value = 1 - childCollapseAmount
        // One array is reused for both buttons, since each position is read before the next
        // getPosTan call overwrites it.
        val completedDistanceVector = FloatArray(2)

        savePathMeasure.getPosTan(savePathMeasure.length * value, completedDistanceVector, null)
        saveButton.setCenterX(completedDistanceVector[0])
        saveButton.setCenterY(completedDistanceVector[1])

        sharePathMeasure.getPosTan(value * sharePathMeasure.length, completedDistanceVector, null)
        shareButton.setCenterX(completedDistanceVector[0])
        shareButton.setCenterY(completedDistanceVector[1])

        // Below collapseThreshold (0.6) colours stay at their expanded values; from 0.6 to 1 the
        // fraction is mapped again by interpolate and that result drives the colour blend.
        if (childCollapseAmount >= collapseThreshold) {
            applyOffsetColors(interpolate(childCollapseAmount, collapseThreshold, 1f, 0f, 1f))
        } else {
            applyOffsetColors(0f)
        }
    }

    /**
     * Takes the colour fraction from applyOffset, where 0 is the expanded look and 1 is the
     * collapsed look, not the raw collapse amount.
     */
    private fun applyOffsetColors(childCollapseAmount: Float) {
        val reverseFactor = 1 - childCollapseAmount

        toolbar.navigationIcon?.setColorFilter(
                backArrowColorTransition.colorAt(childCollapseAmount), PorterDuff.Mode.SRC_IN
        )
        with(saveButton.background) {
            setColorFilter(
                    fabsBackgroundColorTransition.colorAt(childCollapseAmount), PorterDuff.Mode.SRC_IN
            )
        }
        with(saveButton.drawable) {
            setColorFilter(
                    fabsIconColorTransition.colorAt(childCollapseAmount), PorterDuff.Mode.SRC_IN
            )
        }
        with(shareButton.background) {
            setColorFilter(
                    fabsBackgroundColorTransition.colorAt(childCollapseAmount), PorterDuff.Mode.SRC_IN
            )
        }
        with(shareButton.drawable) {
            setColorFilter(
                    fabsIconColorTransition.colorAt(childCollapseAmount), PorterDuff.Mode.SRC_IN
            )
        }
        // The collapsing layout fades out as the colours move toward the collapsed look, and is
        // fully hidden at fraction 1.
        collapsingToolbarLayout.alpha = reverseFactor

        if (DeviceUtils.isLollipopOrLater()) {
            // For example, fraction 0.5 gives alpha 128 (127.5 rounded), so the status bar is half
            // covered by statusBarColor; at 0 it is fully transparent.
            val backgroundColorAlpha = (255 * childCollapseAmount).roundToInt()
            window.statusBarColor = ColorUtils.setAlphaComponent(statusBarColor, backgroundColorAlpha)

            // Elevation moves linearly from the FAB elevation to the toolbar elevation, so at
            // fraction 1 the buttons sit level with the toolbar.
            saveButton.z = fabsElevation + (toolbarElevation - fabsElevation) * childCollapseAmount
            shareButton.z = fabsElevation + (toolbarElevation - fabsElevation) * childCollapseAmount
        }
    }

    private fun applyState(state: AppBarState) {
        // Only the fully collapsed state gets a solid toolbar background; expanded and in-between
        // states keep it transparent so the gallery shows through.
        if (state == AppBarState.COLLAPSED) {
            toolbar.setBackgroundColor(toolbarCollapsedStateColor)
        } else {
            toolbar.setBackgroundColor(toolbarOtherStateColor)
        }
    }

    /**
     * Initial layout before content arrives: buttons and colours are forced to the collapsed end,
     * and the bar is locked.
     */
    private fun collapseAppBar() {
        applyOffset(1f)
        applyState(AppBarState.COLLAPSED)
        adDetailsGallery.hide()

        val appBarLayoutParams = rootAppBarLayout.layoutParams
        val behavior = (appBarLayoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        // Blocks dragging the app bar open, and disabling nested scrolling below stops the content
        // scroll from expanding it.
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })

        displayElements.isNestedScrollingEnabled = false
    }

    private fun expandAppBar() {
        // Offsets and state are also applied directly, so the buttons and colours reach the
        // expanded end without waiting for offset callbacks.
        rootAppBarLayout.setExpanded(true, true)
        applyOffset(0f)
        applyState(AppBarState.EXPANDED)
        adDetailsGallery.show()

        val appBarLayoutParams = rootAppBarLayout.layoutParams
        val behavior = (appBarLayoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        // Reverses the lock from collapseAppBar so the user can drag and scroll the bar again.
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })

        displayElements.isNestedScrollingEnabled = true
    }

    companion object Launcher {

        /**
         * Shared by createIntent, which writes the extra, and inject, which reads it back.
         */
        private val extraKey = "extra_ad_details_params"

        /**
         * Collapse fraction where the colour blend starts.
         */
        private val collapseThreshold = 0.6f
        private val fabMargin = 20f

        @JvmStatic
        fun createIntent(context: Context, adDetailsInitData: AdDetailsInitData): Intent {
            val intent = Intent(context, AdDetailsActivity::class.java)
            intent.putExtra(extraKey, adDetailsInitData)
            return intent
        }
    }
}
