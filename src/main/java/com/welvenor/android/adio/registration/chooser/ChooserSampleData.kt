/*
 * Builds a fixed RegistrationChooserDataResource holding three account types: buyer, seller and
 * store. The class has a private constructor, so it is reached only through its companion. Every
 * property is a computed getter, so each read of sampleData builds new resource objects and shares
 * no instances between calls. Each type gets a FormResource whose id equals the type's own id
 * ("1", "2", "3"). This keeps each type linked to its form by id.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.forms.FormResource

internal class ChooserSampleData private constructor() {

    companion object {
        private val imageUrl = "https://picsum.photos/72"

        @JvmStatic
        @get:JvmName("createSampleData")
        val sampleData: RegistrationChooserDataResource
            get() {
                val data = RegistrationChooserDataResource("Pick account type", "https://www.google.com")
                // The list order buyer, seller, store is the order the types are stored in the
                // resource.
                data.accountTypes = roles
                return data
            }

        private val roles: List<RegistrationTypeResource>
            get() = listOf(buyerRole,
                    sellerRole,
                    storeRole)

        private val defaultImageUrl: String
            get() = imageUrl

        private val buyerRole: RegistrationTypeResource
            get() {
                val type: RegistrationTypeResource = RegistrationTypeResource("buyer",
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.")
                // The second meta argument is null here and for the seller, but set for the store
                // type.
                type.meta = RegistrationTypeResourceMeta(defaultImageUrl, null)
                val form: FormResource = FormResource(null, null, null)
                // The form id is set to match the type id set below.
                form.setId("1")
                type.form = form
                type.setId("1")
                return type
            }

        private val sellerRole: RegistrationTypeResource
            get() {
                val type: RegistrationTypeResource = RegistrationTypeResource("seller",
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat")
                type.meta = RegistrationTypeResourceMeta(defaultImageUrl, null)
                val form: FormResource = FormResource(null, null, null)
                form.setId("2")
                type.form = form
                type.setId("2")
                return type
            }

        private val storeRole: RegistrationTypeResource
            get() {
                val type = RegistrationTypeResource("store",
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.")
                // This is the only one of the three types whose meta carries a second, non-null
                // value.
                type.meta = RegistrationTypeResourceMeta(defaultImageUrl, "https://www.google.com")
                val form = FormResource(null, null, null)
                form.id = "3"
                type.form = form
                type.id = "3"
                return type
            }
    }
}
