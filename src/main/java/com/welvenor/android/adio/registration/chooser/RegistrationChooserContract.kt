/*
 * Groups the MVP interfaces of the chooser screen. The presenter receives loaded data and user
 * events, and the view renders content and the info link. Because the view extends Navigator, the
 * Router decides which Navigator call handles a selected type.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.common.mvp.ViewBinder
import com.welvenor.android.adio.registration.RegistrationType

internal interface RegistrationChooserContract {

    interface RegistrationChooserView : Navigator {

        fun showContent(presentable: RegistrationChooserPresentable)

        fun showInfo(url: String)

        fun showInfoLink()

        fun hideInfoLink()
    }

    interface RegistrationChooserPresenter : ViewBinder<RegistrationChooserView> {

        fun onInfoClicked()

        fun onDataLoaded(data: RegistrationChooserData)

        fun onTypeSelected(typeId: String)
    }

    interface Navigator {

        fun openRegistrationForm(type: RegistrationType)

        fun openUrl(url: String)
    }

    interface Router {
        /**
         * Opens the registration form for [type], or its [RegistrationType.fallbackUrl] when one is set.
         */
        fun openRegistrationForm(type: RegistrationType)
    }
}
