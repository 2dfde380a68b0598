/*
 * Shows the photo recognition step: the ad photo, up to three suggested categories and an other
 * option. The presenter is injected and bound in onActivityCreated and unbound in onDestroyView.
 * It calls showPresentable, which stores the presentable, fills the category slots from the bottom
 * up so that fewer categories hide the leading slots, and loads the photo with Glide. Slot clicks
 * are mapped back to list indexes and forwarded as category ids, while the other widget calls the
 * presenter directly. Click handling reads the stored presentable, so it relies on showPresentable
 * having run first.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welvenor.android.adio.R
import com.welvenor.android.adio.adprocessing.AdProcessActivity
import com.welvenor.android.adio.adprocessing.AdProcessStep
import com.welvenor.android.adio.adprocessing.AdProcessStepFragment
import com.welvenor.android.adio.utils.hide
import javax.inject.Inject
import viewbinding.bindView

class PhotoRecognitionFragment : AdProcessStepFragment(), PhotoRecognitionContract.PhotoRecognitionView {

    companion object {
        /**
         * These counts are compared with the size of the categories list in both showPresentable
         * and handleCategoryClick.
         */
        private val oneCategoryCount = 1
        private val twoCategoryCount = 2
        private val threeCategoryCount = 3

        @JvmStatic
        fun newInstance(step: AdProcessStep) =
            PhotoRecognitionFragment().apply {
                val bundle = Bundle().apply {
                    putStep(this, step)
                }
                // Passing the step through arguments lets Android restore it when it recreates the
                // fragment.
                arguments = bundle
            }
    }

    @Inject
    lateinit var presenter: PhotoRecognitionContract.PhotoRecognitionPresenter

    private val adImage: ImageView by bindView(R.id.iv_ad_image)
    private val screenText: TextView by bindView(R.id.tv_screen_text)
    private val firstCategory: CategoryItemWidget by bindView(R.id.ciw_first_category)
    private val secondCategory: CategoryItemWidget by bindView(R.id.ciw_second_category)
    private val thirdCategory: CategoryItemWidget by bindView(R.id.ciw_third_category)
    private val otherCategory: CategoryItemWidget by bindView(R.id.ciw_other_category)
    private val spaceAfterFirst: View by bindView(R.id.space_after_first)
    private val spaceAfterSecond: View by bindView(R.id.space_after_second)

    private lateinit var photoRecognitionPresentable: PhotoRecognitionPresentable

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Injection must happen before bind, because presenter is lateinit and would throw if read
        // uninitialised.
        AdProcessActivity.component()
            .inject(this)
        presenter.bind(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds the same view that was bound in onActivityCreated, so the two calls stay paired.
        presenter.unbind(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        LayoutInflater.from(context).inflate(R.layout.adio_photo_recognition_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are slot indexes from 0 to 2, not list indexes; handleCategoryClick translates
        // them.
        firstCategory.setOnClickListener { handleCategoryClick(0) }
        secondCategory.setOnClickListener { handleCategoryClick(1) }
        thirdCategory.setOnClickListener { handleCategoryClick(2) }

        otherCategory.setOnClickListener { presenter.onOtherCategoryClicked() }
    }

    override fun showPresentable(photoRecognitionPresentable: PhotoRecognitionPresentable) {
        this.photoRecognitionPresentable = photoRecognitionPresentable
        screenText.setText(photoRecognitionPresentable.screenText)

        // Any size other than 1, 2 or 3 binds no category, and the slots keep their layout state.
        when (this.photoRecognitionPresentable.categories.size) {
            threeCategoryCount -> {
                (this.photoRecognitionPresentable.categories[0] as AdCategoryPresentable).run {
                    bindFirstCategory(primaryText, secondaryText)
                }

                (this.photoRecognitionPresentable.categories[1] as AdCategoryPresentable).run {
                    bindSecondCategory(primaryText, secondaryText)
                }

                (this.photoRecognitionPresentable.categories[2] as AdCategoryPresentable).run {
                    bindThirdCategory(primaryText, secondaryText)
                }
            }

            // Two categories fill the second and third slots so that they sit at the bottom, next
            // to the other option.
            twoCategoryCount -> {
                hideFirstCategory()
                (this.photoRecognitionPresentable.categories[0] as AdCategoryPresentable).run {
                    bindSecondCategory(primaryText, secondaryText)
                }

                (this.photoRecognitionPresentable.categories[1] as AdCategoryPresentable).run {
                    bindThirdCategory(primaryText, secondaryText)
                }
            }
            oneCategoryCount -> {
                hideFirstCategory()
                hideSecondCategory()
                (this.photoRecognitionPresentable.categories[0] as AdCategoryPresentable).run {
                    bindThirdCategory(primaryText, secondaryText)
                }
            }
        }

        // The dimension is read in pixels and truncated, and it is used for both width and height
        // of the requested URL.
        val imageSize = resources.getDimension(R.dimen.adio_photo_recognition_screen_image_size).toInt()
        val systemErrorDrawableResId = R.drawable.adio_placeholder_error_image
        val loadingPlaceholderId = R.drawable.adio_placeholder_loading_image

        // The loading drawable shows until the request finishes, and the error drawable replaces
        // it if loading fails.
        Glide.with(this)
            .load(
                this.photoRecognitionPresentable
                    .photo
                    .getUrl(imageSize, imageSize)
            )
            .placeholder(loadingPlaceholderId)
            .error(systemErrorDrawableResId)
            .centerCrop()
            .into(adImage)
    }

    private fun bindFirstCategory(primaryText: String, secondaryText: String) {
        firstCategory.setPrimaryText(primaryText)
        firstCategory.setSecondaryText(secondaryText)
    }

    /**
     * The spacer is hidden along with the widget so that no empty gap remains above the visible
     * slots.
     */
    private fun hideFirstCategory() {
        firstCategory.hide()
        spaceAfterFirst.hide()
    }

    private fun bindSecondCategory(primaryText: String, secondaryText: String) {
        secondCategory.setPrimaryText(primaryText)
        secondCategory.setSecondaryText(secondaryText)
    }

    private fun hideSecondCategory() {
        secondCategory.hide()
        spaceAfterSecond.hide()
    }

    private fun bindThirdCategory(primaryText: String, secondaryText: String) {
        thirdCategory.setPrimaryText(primaryText)
        thirdCategory.setSecondaryText(secondaryText)
    }

    /**
     * For example, with two categories the second and third slots are shown, so a click on the
     * third slot (position 2) gives 2 - 1 = 1, the second list element.
     */
    private fun handleCategoryClick(position: Int) {

        // With fewer categories the leading widgets are hidden, so the clicked position is shifted back
        val categoryPosition = when (photoRecognitionPresentable.categories.size) {
            threeCategoryCount -> {
                position
            }
            twoCategoryCount -> {
                position - 1
            }
            oneCategoryCount -> {
                position - 2
            }
            else -> 0
        }

        (photoRecognitionPresentable.categories[categoryPosition] as AdCategoryPresentable)
            .run {
                // Only the category id goes to the presenter; the texts are used just for display.
                presenter.onCategorySelected(categoryId)
            }
    }
}
