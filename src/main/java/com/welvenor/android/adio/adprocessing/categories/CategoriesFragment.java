/*
 * Hosts the category picker for one ad-processing step. newInstance packs the step and a
 * photo-recognition flag into the arguments, onCreateView wires the CategoriesSelector to call
 * back into this fragment, and onActivityCreated injects the presenter and attaches it. The
 * presenter then drives the selector through the CategoriesView methods. Selector events (a level
 * animated in, an end category, a level change, a retry) go back to the presenter, and a final
 * choice leaves through sendCategory to the hosting AdProcessActivity.
 */
package com.welvenor.android.adio.adprocessing.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdProcessStep;
import com.welvenor.android.adio.adprocessing.AdProcessStepFragment;
import com.welvenor.android.adio.categoriespicker.CategoriesSelector;
import com.welvenor.android.adio.categoriespicker.CategoryNode;

import java.util.List;

import javax.inject.Inject;

public class CategoriesFragment extends AdProcessStepFragment implements
    CategoriesView,
    CategoriesSelector.SelectorListener {

  @Inject
  CategoriesPresenter presenter;

  private CategoriesSelector selector;

  public static CategoriesFragment newInstance(AdProcessStep step) {
    final CategoriesFragment fragment = new CategoriesFragment();

    final Bundle bundle = new Bundle();
    putStep(bundle, step);
    // The flag is true only for CATEGORY_SELECT_SECONDARY. The same key is read back in
    // onActivityCreated, so the two strings must stay identical.
    bundle.putBoolean("extra_should_ignore_photo_recognition",
        step == AdProcessStep.CATEGORY_SELECT_SECONDARY);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.adio_categories_fragment, container, false);

    selector = ButterKnife.findById(view, R.id.categories_selector);
    selector.setListener(this);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection happens here, after onCreateView has already set the selector listener, so the
    // presenter field is null until this point and any selector callback arriving earlier would
    // find it null.
    AdProcessActivity.component()
        .inject(this);

    presenter.attach(this, getArguments().getBoolean("extra_should_ignore_photo_recognition"));
  }

  /* CategoriesView */

  @Override
  public void showCategories(com.welvenor.android.adio.categoriespicker.Category category) {
    selector.setup(category);
  }

  @Override
  public void showSubcategories(com.welvenor.android.adio.categoriespicker.Category parentCategory,
      List<com.welvenor.android.adio.categoriespicker.Category> subcategories) {
    // A null or empty child list adds no level to the selector and only ends the progress state
    // through hideProgress.
    if (subcategories == null || subcategories.isEmpty()) {
      hideProgress();
      return;
    }

    CategoryNode categoryNode = new CategoryNode(parentCategory, subcategories);
    selector.updateLastLevel(categoryNode);
  }

  /**
   * Casts the host unconditionally, so this fragment has to live inside an AdProcessActivity for a
   * final pick to be delivered.
   */
  @Override
  public void sendCategory(Category category) {
    ((AdProcessActivity) getActivity()).selectCategory(category);
  }

  @Override
  public void showProgress() {
    selector.showProgress();
  }

  @Override
  public void hideProgress() {
    selector.showError();
  }

  @Override
  public void onCategoryAnimatedIn(com.welvenor.android.adio.categoriespicker.Category category) {
    // Passing false asks the presenter to fetch and show the children of this category.
    presenter.selectCategory(category, false);
  }

  @Override
  public void onCategoryUnsupported(com.welvenor.android.adio.categoriespicker.Category category) {
    // Passing true makes the presenter hand the loaded repository category to the activity instead
    // of fetching children.
    presenter.selectCategory(category, true);
  }

  @Override
  public void onLevelChanged(com.welvenor.android.adio.categoriespicker.Category category) {
    presenter.trackSelection(category.getId());
  }

  @Override
  public void onCategoryChosen(com.welvenor.android.adio.categoriespicker.Category category) {
    timber.log.Timber.e("onShowAllPressed in ad processing. This should never happen.");
  }

  @Override
  public void onRetryRequested() {
    presenter.reload();
  }
}
