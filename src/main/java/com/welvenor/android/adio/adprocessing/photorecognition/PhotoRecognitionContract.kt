/*
 * Pairs a view that renders a PhotoRecognitionPresentable with a presenter that is bound to that
 * view through ViewBinder and is told which category id was picked or that the other option was
 * clicked.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.common.mvp.ViewBinder

interface PhotoRecognitionContract {

    interface PhotoRecognitionView {

        fun showPresentable(presentable: PhotoRecognitionPresentable)
    }

    interface PhotoRecognitionPresenter : ViewBinder<PhotoRecognitionView> {

        fun onCategorySelected(categoryId: String)

        fun onOtherCategoryClicked()
    }
}
