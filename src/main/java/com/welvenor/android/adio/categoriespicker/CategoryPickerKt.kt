/*
 * Converts adprocessing categories into categoriespicker Category items, one item per input and in
 * the same order.
 */
@file:JvmName("CategoryPickerKt")

package com.welvenor.android.adio.categoriespicker

fun List<com.welvenor.android.adio.adprocessing.categories.Category>.toCategoryPickerItems(isDisabled: Boolean) =
        map { category -> category.toCategoryPickerItem(isDisabled) }

/**
 * Photo recognition is on only when the picker isn't disabled and the category enables it, so
 * isDisabled true always gives false; the sixth argument is fixed to false.
 */
fun com.welvenor.android.adio.adprocessing.categories.Category.toCategoryPickerItem(isDisabled: Boolean) =
        Category(id, title, isLeaf, !isDisabled && isPhotoRecognitionEnabled, isSupported, false, callToAction, actionUrl)
