/*
 * Lists the browse-screen interactions, each paired with the event name string that the tracking2
 * event classes send to both trackers through value.
 */
package com.welvenor.android.adio.browse.tracking

/**
 * Trackers receive value, not the constant name, so renaming a constant leaves reports unchanged,
 * while editing a value string changes them.
 */
enum class TrackingEvent(val value: String) {
    SAVE_AD_PRESS(value = "ClickOnSaveAd"),
    SHOW_ALL_PRESS(value = "ChooseSeeAll"),

    // Ad results
    AD_RESULT_SELECT(value = "ClickOnAd"),
    FILTER_ICON_PRESS(value = "ClickOnFilterIcon"),
    SORT_ICON_PRESS(value = "ClickOnSort"),
    APPLY_FILTERS_BTN_PRESS(value = "ClickOnApplyFilter"),
    AD_LIST_SCREEN_BACK_NAVIGATION(value = "ClickOnBackList"),
    FILTER_CHIP_REMOVAL(value = "ClickOnRemoveFilter"),
    CATEGORY_CHIP_REMOVAL(value = "ClickOnCategoryChip"),

    // Subcategories
    SUBCATEGORIES_SCREEN_BACK_NAVIGATION(value = "ClickBackChooseCategory"),

    // Search
    START_SEARCH(value = "StartSearch"),
    START_SEARCH_FROM_SUGGESTION(value = "StartSearchFromSuggestion"),
    DELETE_SEARCH_HISTORY_ITEM(value = "DeleteSearchItem"),
    DELETE_SEARCH_HISTORY(value = "DeleteAllSearchHistory"),

    // Root categories
    SELECT_ROOT_CATEGORY(value = "ChooseMainCategory"),
}
