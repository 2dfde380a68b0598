/*
 * Holds the flow's choices in one mutable object that AdProcessPresenterImpl writes into: context,
 * ad id, primary, root, suggested and secondary categories, product, image controllers and form
 * flags. The setters for the selected category and ad id also forward the value to the UiCallback
 * given at construction. saveState and restoreState copy most fields to and from a Bundle under
 * fixed keys and delegate to both image controllers; the context name and context value stay out
 * of that bundle. createSummary turns the current choices into tracking data.
 */
package com.welvenor.android.adio.adprocessing;

import android.os.Bundle;

import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory;
import com.welvenor.android.adio.adprocessing.photorecognition.SuggestedCategories;
import com.welvenor.android.adio.adprocessing.products.Product;
import com.welvenor.android.adio.adprocessing.tracking.AdTrackingData;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.UiCallback;

/**
 * View neutral state of the ad process
 * - all information about selected category, chosen images etc.
 * <p>
 * State synchronization between presenter and so called controller has to be done carefully
 */
public class AdProcessState {

    /**
     * Set once in the constructor; saveState does not write it.
     */
    private final String contextName;
    private String adId;
    private int videoCount;

    /**
     * Starts as the constructor's adContext value and changes only through setContextValue. It is
     * not in the saved bundle, so restoreState leaves it as it is; resetCategory compares it with
     * the ad submit context.
     */
    private String contextValue;
    private String selectedRootCategoryId;

    /**
     * Null means no category is selected; hasSelectedCategory and isCategoryChanged rely on that,
     * and isPaymentInfoCategorySelected needs it non-null.
     */
    private String selectedCategory;

    //Category selected by user from the suggested ad categories.
    private AdCategory selectedSuggestedCategory;

    /**
     * Null means none are held, which clearSuggestedCategories sets and hasSuggestedCategories
     * tests.
     */
    private SuggestedCategories suggestedCategories;
    private String secondaryPickerCategoryName;
    private String secondaryPickerCategoryId;
    private String photoRecognitionCategoryName;
    private String photoRecognitionCategoryId;
    private Product selectedProduct;
    private boolean hasProducts;
    /**
     * Saved and restored along with this state through their own saveState and restoreState;
     * createSummary counts the primary controller's uploaded server names.
     */
    private final AdImagesController primaryImages;
    private final AdImagesController secondaryImages;
    private String acceptedPaymentInfoCategoryId;

    /**
     * Both flags start false and change only through their setters, through restoreState or, for
     * visitedForm, through resetCategory.
     */
    private boolean visitedForm = false;
    private boolean formDirty = false;
    /**
     * Receives the selected category through onError and the ad id through onMessage each time the
     * matching setter runs.
     */
    private final UiCallback preferences;
    private boolean photoRecFlow = false;

    /**
     * contextValue comes from adContext here; the presenter's initialize later overwrites it
     * through setContextValue.
     */
    public AdProcessState(String contextName, AdContext adContext, AdImagesController primaryImages, AdImagesController secondaryImages, UiCallback preferences) {
        this.contextName = contextName;
        this.contextValue = adContext.getValue();
        this.primaryImages = primaryImages;
        this.secondaryImages = secondaryImages;
        this.preferences = preferences;
    }

    public void setSelectedRootCategoryId(String SelectedRootCategoryId) {
        this.selectedRootCategoryId = SelectedRootCategoryId;
    }

    public void setVisitedForm(boolean visitedForm) {
        this.visitedForm = visitedForm;
    }

    public String getContextName() {
        return contextName;
    }

    public String getContextValue() {
        return contextValue;
    }

    public void setContextValue(String contextValue) {
        this.contextValue = contextValue;
    }

    /**
     * False when no category is selected; otherwise true when the ids differ. Example: selected
     * "12" with new "34" gives true, and a null new id also gives true.
     */
    public boolean isCategoryChanged(String newCategoryId) {
        return hasSelectedCategory() && !this.selectedCategory.equals(newCategoryId);
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(String category) {
        this.selectedCategory = category;
        preferences.onError(category);
    }

    public String getPhotoRecognitionCategoryId() {
        return photoRecognitionCategoryId;
    }

    public String getPhotoRecognitionCategoryName() {
        return photoRecognitionCategoryName;
    }

    public void setPhotoRecognitionCategory(String photoRecognitionCategoryId, String photoRecognitionCategoryName) {
        this.photoRecognitionCategoryId = photoRecognitionCategoryId;
        this.photoRecognitionCategoryName = photoRecognitionCategoryName;
    }

    /**
     * True only when neither the name nor the id is blank per StringUtils.isAnyBlank, so an id
     * without a name counts as none.
     */
    public boolean hasPhotoRecognitionCategory() {
        return !StringUtils.isAnyBlank(new String[]{
                this.photoRecognitionCategoryName,
                this.photoRecognitionCategoryId
        });
    }

    public void setSecondaryPickerCategory(String secondaryPickerCategoryId, String secondaryPickerCategoryName) {
        this.secondaryPickerCategoryId = secondaryPickerCategoryId;
        this.secondaryPickerCategoryName = secondaryPickerCategoryName;
    }

    public String getSecondaryPickerCategoryName() {
        return secondaryPickerCategoryName;
    }

    public String getSecondaryPickerCategoryId() {
        return secondaryPickerCategoryId;
    }

    public boolean hasSelectedCategory() {
        return selectedCategory != null;
    }

    /**
     * Throws NullPointerException when no category is selected, so call hasSelectedCategory first;
     * a null accepted id gives false.
     */
    public boolean isPaymentInfoCategorySelected() {
        return this.selectedCategory.equals(acceptedPaymentInfoCategoryId);
    }

    public void setAcceptedPaymentInfoCategoryId(String acceptedPaymentInfoCategoryId) {
        this.acceptedPaymentInfoCategoryId = acceptedPaymentInfoCategoryId;
    }

    public boolean hasSelectedProduct() {
        return selectedProduct != null;
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public void setHasProducts(boolean hasProducts) {
        this.hasProducts = hasProducts;
    }

    public boolean isPhotoRecFlow() {
        return photoRecFlow;
    }

    public void setPhotoRecFlow(boolean photoRecFlow) {
        this.photoRecFlow = photoRecFlow;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        preferences.onMessage(adId);
    }

    /**
     * True once a product has been picked or the form has been reached.
     */
    public boolean hasVisitedFormOrProduct() {
        return hasSelectedProduct() || visitedForm;
    }

    /**
     * Allowed only in the ad submit context and throws otherwise. It clears the product data and
     * the visited-form flag, but keeps the selected category, images and suggestions.
     */
    public void resetCategory() {
        if (!contextValue.equals(AdContext.CONTEXT_AD_SUBMIT.getValue())) {
            throw new IllegalStateException("Category change should only be allowed in ad submit.");
        }

        hasProducts = false;
        selectedProduct = null;
        visitedForm = false;
    }

    /**
     * Each field goes under its own fixed key, which restoreState must read back under the same
     * key; the two image controllers add their own entries to the same bundle.
     */
    public void saveState(Bundle state) {
        //TODO: refactor so that each screen presenter stores its own state

        state.putString("selected_root_category_id_key",selectedRootCategoryId);
        state.putString("photo_recognition_category_name_state_key", photoRecognitionCategoryName);
        state.putString("photo_recognition_category_id_state_key", photoRecognitionCategoryId);
        state.putString("secondary_picker_category_name_state_key", secondaryPickerCategoryName);
        state.putString("secondary_picker_category_id_state_key", secondaryPickerCategoryId);
        state.putString("selected_category_state_key", selectedCategory);
        state.putString("accepted_payment_info_category_id_state_key", acceptedPaymentInfoCategoryId);

        state.putParcelable("selected_product_state_key", selectedProduct);
        state.putBoolean("has_products_state_key", hasProducts);

        state.putString("ad_id_state_key", adId);
        state.putBoolean("visited_form_state_key", visitedForm);
        state.putBoolean("form_dirty_state_key", formDirty);
        state.putBoolean("is_photo_rec_flow_key", photoRecFlow);

        primaryImages.saveState(state);
        secondaryImages.saveState(state);

        state.putInt("video_count_state_key", videoCount);

        state.putParcelable("suggested_categories_state_key", suggestedCategories);
        state.putParcelable("selected_suggested_category_state_key", selectedSuggestedCategory);
    }

    /**
     * Missing keys read back as null, false or 0. Fields are assigned directly, so unlike
     * setSelectedCategory and setAdId this makes no preferences callback.
     */
    public void restoreState(Bundle state) {
        selectedRootCategoryId = state.getString("selected_root_category_id_key");
        photoRecognitionCategoryName = state.getString("photo_recognition_category_name_state_key");
        photoRecognitionCategoryId = state.getString("photo_recognition_category_id_state_key");
        secondaryPickerCategoryName = state.getString("secondary_picker_category_name_state_key");
        secondaryPickerCategoryId = state.getString("secondary_picker_category_id_state_key");

        selectedCategory = state.getString("selected_category_state_key");
        acceptedPaymentInfoCategoryId = state.getString("accepted_payment_info_category_id_state_key");

        selectedProduct = state.getParcelable("selected_product_state_key");
        hasProducts = state.getBoolean("has_products_state_key");

        adId = state.getString("ad_id_state_key");

        visitedForm = state.getBoolean("visited_form_state_key");
        formDirty = state.getBoolean("form_dirty_state_key");
        photoRecFlow = state.getBoolean("is_photo_rec_flow_key");

        primaryImages.restoreState(state);
        secondaryImages.restoreState(state);

        videoCount = state.getInt("video_count_state_key");

        suggestedCategories = state.getParcelable("suggested_categories_state_key");
        selectedSuggestedCategory = state.getParcelable("selected_suggested_category_state_key");
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setSuggestedCategories(SuggestedCategories suggestedCategories) {
        this.suggestedCategories = suggestedCategories;
    }

    public void clearSuggestedCategories() {
        this.suggestedCategories = null;
    }

    public boolean hasSuggestedCategories() {
        return this.suggestedCategories != null;
    }

    public SuggestedCategories getSuggestedCategories() {
        return suggestedCategories;
    }

    public void setSelectedSuggestedCategory(AdCategory category) {
        this.selectedSuggestedCategory = category;
    }

    public AdCategory getSelectedSuggestedCategory() {
        return selectedSuggestedCategory;
    }

    public boolean isFormDirty() {
        return formDirty;
    }

    public void setFormDirty(boolean formDirty) {
        this.formDirty = formDirty;
    }

    /**
     * Elapsed time is in whole seconds, truncated: a timeStamp 5,900 ms in the past gives "5". The
     * image count is the number of primary uploads that have server names.
     */
    public AdTrackingData createSummary(long timeStamp) {
        long elapsedSeconds = (System.currentTimeMillis() - timeStamp) / 1000;

        return new AdTrackingData(
                selectedRootCategoryId,
                selectedCategory,
                selectedSuggestedCategory,
                contextValue,
                String.valueOf(elapsedSeconds),
                selectedProduct,
                videoCount,
                primaryImages.getUploadedServerNames().size()
        );
    }
}
