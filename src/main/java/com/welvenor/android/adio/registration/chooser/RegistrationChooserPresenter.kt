/*
 * Turns loaded registration data into view content and maps user taps back to registration types.
 * onDataLoaded must run first: it stores the types by id and the info URL, toggles the info link,
 * and builds a presentable per type. Afterwards onTypeSelected looks the tapped id up and hands
 * the type to the router, and onInfoClicked shows the stored URL.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.common.image2.CacheStrategy
import com.welvenor.android.adio.common.image2.DefaultImagePresentable
import com.welvenor.android.adio.common.image2.ImagePresentable
import com.welvenor.android.adio.common.image2.Placeholder
import com.welvenor.android.adio.common.image2.RemoteImagePresentable
import com.welvenor.android.adio.common.image2.ScaleType
import com.welvenor.android.adio.common.mvp.ViewPresenter
import com.welvenor.android.adio.registration.RegistrationType

internal class RegistrationChooserPresenter(
        private val placeholderProvider: PlaceholderProvider,
        private val router: RegistrationChooserContract.Router
) : ViewPresenter<RegistrationChooserContract.RegistrationChooserView>(),
        RegistrationChooserContract.RegistrationChooserPresenter {
    /**
     * Keyed by type id; with duplicate ids associateBy keeps the last type.
     */
    private lateinit var typesMap: Map<String, RegistrationType>
    /**
     * Only assigned when the data has an info URL; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var infoUrl: String

    override fun onDataLoaded(data: RegistrationChooserData) {
        val types = data.types
        typesMap = types.associateBy({ it.id }, { it })

        // A non-null URL is stored and the link shown; a null URL hides the link and leaves
        // infoUrl unset.
        data.infoUrl?.let {
            infoUrl = it
            view.showInfoLink()
        } ?: view.hideInfoLink()

        view.showContent(RegistrationChooserPresentable(
                data.headerLabel,
                types.map {
                    // A missing description becomes an empty string, and a type without an icon
                    // URL gets DefaultImagePresentable instead of a remote image.
                    RegistrationTypePresentable(
                            it.id,
                            it.title,
                            it.description.orEmpty(),
                            it.iconUrl?.let { createImagePresentable(it) } ?: DefaultImagePresentable()
                    )
                }
        ))
    }

    /**
     * Relies on the link being shown only when infoUrl was set.
     */
    override fun onInfoClicked() {
        view.showInfo(infoUrl)
    }

    override fun onTypeSelected(typeId: String) {
        // An id absent from typesMap throws through manageError instead of being ignored.
        typesMap[typeId]?.let { router.openRegistrationForm(it) } ?: manageError(typeId)
    }

    /**
     * The remote icon shows nothing while loading and the provider's placeholder on error, cropped
     * to fill its view.
     */
    private fun createImagePresentable(imageUrl: String): ImagePresentable {
        return RemoteImagePresentable(
                imageUrl = imageUrl,
                errorPlaceholder = Placeholder(placeholderProvider.getPlaceholderResId()),
                loadingPlaceholder = Placeholder.createEmpty(),
                scaleType = ScaleType.CENTER_CROP,
                appearAnimationEnabled = true,
                cacheStrategy = CacheStrategy.DEFAULT
        )
    }

    /**
     * The message lists the known ids so the mismatch can be compared against the loaded data.
     */
    private fun manageError(typeId: String) {
        throw IllegalStateException(
                "Registration type ID ($typeId) not in: ${typesMap.keys}"
        )
    }
}
