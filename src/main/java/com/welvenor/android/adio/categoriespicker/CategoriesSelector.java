/*
 * Shows a category drill-down. The chosen path sits as a stack of CategoryItemView rows in a
 * container above a RecyclerView listing the last level's children. Pressing a listed category
 * flies a copy of its row up to the stack, and a level is added once the flight ends. Pressing a
 * stacked row removes every later level and makes that row the last level again. The levels and
 * levelViews lists match index for index. Loading state and children arrive through showProgress,
 * showError and updateLastLevel, and outcomes leave through SelectorListener.
 */
package com.welvenor.android.adio.categoriespicker;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.AnimationListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoriesSelector extends FrameLayout
  implements CategoryItemView.OnItemActionListener, CategoryAdapter.CategoryClickListener {

  /**
   * Levels in order from the first one to the last one.
   */
  private List<CategoryNode> levels = new ArrayList<>();
  /**
   * Same length and order as levels; entry i is the row drawn for levels entry i, which is how
   * indexOf on a clicked view finds its level.
   */
  private List<CategoryItemView> levelViews = new ArrayList<>();

  @BindView(R.id.rv_options)
  RecyclerView rvOptions;

  @BindView(R.id.ll_selected_categories_container)
  LinearLayout llSelectedCategoryLevelsContainer;

  @BindView(R.id.nested_scroll_view)
  NestedScrollView nestedScrollView;

  @BindView(R.id.fl_progress_layout)
  FrameLayout flProgressLayout;

  @BindView(R.id.fl_root)
  FrameLayout flRoot;

  @BindView(R.id.error_layout)
  ScrollView errorView;

  /**
   * Created in initViews, but only attached to rvOptions in setup.
   */
  private CategoryAdapter adapter;

  public CategoriesSelector(Context context) {
    super(context);
    initViews(context);
  }

  public CategoriesSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public CategoriesSelector(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    // Inflates with attachToRoot true, so the lookups below find the layout's children under this
    // view.
    LayoutInflater.from(context).inflate(R.layout.adio_categories_selector, this, true);
    errorView = ButterKnife.findById(this, R.id.error_layout);
    rvOptions = ButterKnife.findById(this, R.id.rv_options);
    // bind assigns every @BindView field, including the two just looked up by hand.
    ButterKnife.bind(this);

    rvOptions.setNestedScrollingEnabled(false);
    adapter = new CategoryAdapter(context);
    adapter.setListener(this);
  }

  /**
   * Must run before any click is handled, because it adds the first level and getLastLevel and
   * getLastLevelView index at size minus one.
   */
  public void setup(Category category) {
    addLevel(category);

    // Recycler view
    rvOptions.setNestedScrollingEnabled(false);
    rvOptions.setAdapter(adapter);
    rvOptions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));

    hideProgressAndError();
  }

  @OnClick(R.id.btn_retry)
  public void onRetryPressed() {
    listener.onRetryRequested();
  }

  @Override
  public void onShowAllClicked(CategoryItemView itemView) {
    // Finds the level by the clicked row's position in levelViews, which matches levels.
    final int pressedPositon = levelViews.indexOf(itemView);
    Category selectedCategory = levels.get(pressedPositon).getCategory();
    listener.onCategoryChosen(selectedCategory);
  }

  /**
   * Remove all levels after the pressed one and show the pressed level's content again.
   */
  @Override
  public void onItemClicked(CategoryItemView itemView) {
    int pressedLevelPosition = levelViews.indexOf(itemView);
    final boolean pressedLastLevel = pressedLevelPosition == levelViews.size() - 1;

    if (pressedLastLevel) {
      timber.log.Timber.d("Last level pressed, do nothing.");
      return;
    }

    // The list's out animation starts before its contents are replaced further down.
    animateLevelOut();

    timber.log.Timber.d("Pressed level at position: %s", levelViews.indexOf(itemView));
    // Remove all levels after the pressed one
    for (int i = levelViews.size() - 1; i > pressedLevelPosition; i--) {
      removeLevel(i);
    }

    // After the loop the pressed level is the last one. updateLastLevel therefore copies that node
    // onto itself, reloads its children and plays the in animation.
    CategoryNode nodeToSetAsLast = getLastLevel();
    updateLastLevel(nodeToSetAsLast);

    CategoryItemView pressedItemView = levelViews.get(pressedLevelPosition);
    pressedItemView.setSelectedIndicatorVisible(false, true);
    pressedItemView.updateShowAll(nodeToSetAsLast.getCategory().isHighlighted(), true);

    listener.onLevelChanged(nodeToSetAsLast.getCategory());
  }

  /**
   * Animate the pressed category into a new level, showing the selected indicator on the
   * current last level. Categories that are expandable or checked are only reported.
   */
  @Override
  public void onCategoryPressed(final Category category, final View clickedView) {
    if (category.isExpandable() || category.isChecked()) {
      listener.onCategoryUnsupported(category);
      return;
    }

    // Resets the scroll before the clicked row's screen position is measured for the flying copy.
    nestedScrollView.scrollTo(0, 0);
    final CategoryItemView lastLevelItemView = getLastLevelView();

    // Add selected indicator to last level
    lastLevelItemView.setSelectedIndicatorVisible(true, true);
    lastLevelItemView.updateShowAll(false, true);

    // addLevel runs only in the flight's end callback, so for those 300 ms levels still ends at
    // the old last level.
    animateCategoryToLevel(category, clickedView, new AnimationListenerAdapter() {
      @Override
      public void onAnimationEnd(Animation animation) {
        addLevel(category);
        listener.onCategoryAnimatedIn(category);
      }
    });

    // The list's out animation runs at the same time as the flight.
    animateLevelOut();
  }

  /**
   * Starts as a NoOpListener, so callbacks before setListener only log a warning.
   */
  private SelectorListener listener = new NoOpListener();

  public void setListener(SelectorListener listener) {
    this.listener = listener;
  }

  /**
   * Progress and error are never both shown by these methods; hideProgressAndError clears both.
   */
  public void showProgress() {
    errorView.setVisibility(GONE);
    flProgressLayout.setVisibility(VISIBLE);
  }

  public void showError() {
    errorView.setVisibility(VISIBLE);
    flProgressLayout.setVisibility(GONE);
  }

  /**
   * Update last shown item with pressed category.
   */
  public void updateLastLevel(final CategoryNode categoryNode) {
    // Set pressed category to updated last category view
    CategoryNode lastLevel = getLastLevel();
    // Copies into the existing last node instead of adding one, so neither list changes length.
    lastLevel.setCategory(categoryNode.getCategory());
    lastLevel.setChildren(categoryNode.getChildren());

    // The new children go to the adapter, then notifyDataSetChanged redraws the whole list.
    adapter.setItems(categoryNode.getChildren());
    adapter.notifyDataSetChanged();

    hideProgressAndError();
    animateLevelIn();
  }

  private CategoryNode getLastLevel() {
    return levels.get(levels.size() - 1);
  }

  private CategoryItemView getLastLevelView() {
    return levelViews.get(levelViews.size() - 1);
  }

  private void addLevel(Category category) {
    // Each level gets a new row with this selector as its listener, the divider shown, both
    // indicators hidden, and show all matching the category's highlight flag.
    CategoryNode categoryNode = CategoryNode.of(category);

    levels.add(categoryNode);
    CategoryItemView itemView = new CategoryItemView(getContext());
    itemView.bindCategory(category);
    itemView.updateShowAll(category.isHighlighted(), false);
    itemView.setDividerVisibility(true);
    itemView.setSelectedIndicatorVisible(false, false);
    itemView.setLeafIndicatorVisible(false, false);
    itemView.setListener(this);
    levelViews.add(itemView);
    llSelectedCategoryLevelsContainer.addView(itemView);
  }

  private void hideProgressAndError() {
    errorView.setVisibility(GONE);
    flProgressLayout.setVisibility(GONE);
  }

  private void removeLevel(int levelPosition) {
    timber.log.Timber.d("Removing level at index : %s", levelPosition);
    View toRemove = levelViews.get(levelPosition);
    // Removes by the same index from both lists, then takes the view out of the container, which
    // keeps the two lists in step.
    levels.remove(levelPosition);
    levelViews.remove(levelPosition);
    llSelectedCategoryLevelsContainer.removeView(toRemove);
  }

  /**
   * Animate new items coming from small scale to normal and moving out of the way.
   */
  private void animateLevelIn() {
    // Starts a fifth of flRoot's height above its place, using integer division; for a height of
    // 1000 px it slides from -200 to 0.
    TranslateAnimation translateAnimation =
      new TranslateAnimation(0, 0, -flRoot.getHeight() / 5, 0);
    Animation alpha = new AlphaAnimation(0.0f, 1.0f);

    // Scales only vertically, from 70% to full size, with the pivot at x 0 and 20% down the list's
    // own height.
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.7f, 1f, Animation.ABSOLUTE,
      0.0f, Animation.RELATIVE_TO_SELF, 0.2f);

    alpha.setDuration(250);
    translateAnimation.setDuration(400);
    scaleAnimation.setDuration(400);

    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1f);
    translateAnimation.setInterpolator(decelerateInterpolator);
    scaleAnimation.setInterpolator(decelerateInterpolator);

    // AnimationSet(false) lets each child keep its own interpolator: alpha keeps the default and
    // runs 250 ms, the other two run 400 ms with deceleration.
    AnimationSet set = new AnimationSet(false);
    set.addAnimation(translateAnimation);
    set.addAnimation(alpha);
    set.addAnimation(scaleAnimation);
    rvOptions.startAnimation(set);
  }

  /**
   * Animate working level out of screen in the background while we iterate through new items.
   */
  private void animateLevelOut() {
    Animation alpha = new AlphaAnimation(1.0f, 0.0f);

    // Moves up by a quarter of flRoot's height; for 1000 px it ends at -250.
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -flRoot.getHeight() / 4);

    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1f, 0.8f, Animation.ABSOLUTE,
      0.0f, Animation.RELATIVE_TO_SELF, 0.2f);

    alpha.setDuration(250);
    translateAnimation.setDuration(500);
    // The set lasts as long as its longest child, the 600 ms scale.
    scaleAnimation.setDuration(600);

    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1f);
    translateAnimation.setInterpolator(decelerateInterpolator);
    scaleAnimation.setInterpolator(decelerateInterpolator);

    AnimationSet set = new AnimationSet(false);
    set.addAnimation(alpha);
    set.addAnimation(translateAnimation);
    set.addAnimation(scaleAnimation);
    set.setInterpolator(decelerateInterpolator);
    rvOptions.startAnimation(set);
  }

  private void animateCategoryToLevel(final Category category,
                                      final View clickedView,
                                      final AnimationListenerAdapter listener) {
    final CategoryItemView itemView = new CategoryItemView(getContext());
    itemView.bindCategory(category);
    itemView.updateShowAll(false, false);
    itemView.setSelectedIndicatorVisible(false, true);
    itemView.setFont(2);

    int[] clickedViewLocation = new int[2];
    clickedView.getLocationOnScreen(clickedViewLocation);

    int[] rootLocation = new int[2];
    flRoot.getLocationOnScreen(rootLocation);

    // Vertical offset of the clicked row inside flRoot, in screen pixels; a row at y 900 with
    // flRoot at y 200 gives 700.
    int transformedDistance = clickedViewLocation[1] - rootLocation[1];

    timber.log.Timber.d("Pressed item is %s pixels away from the root.", transformedDistance);

    LayoutParams itemParams = new FrameLayout.LayoutParams(
      clickedView.getWidth(),
      clickedView.getHeight());
    // The copy takes the clicked row's size and offset, so it first appears exactly over the
    // original.
    itemParams.topMargin = transformedDistance;

    // The original is hidden during the flight, so only the copy shows.
    clickedView.setVisibility(GONE);
    flRoot.addView(itemView, itemParams);

    // Animate newly selected category to just on top of rv_options.
    TranslateAnimation translateAnimation =
      new TranslateAnimation(0, 0, 0, llSelectedCategoryLevelsContainer.getHeight() - transformedDistance);
    translateAnimation.setAnimationListener(new AnimationListenerAdapter() {
      @Override
      public void onAnimationEnd(Animation animation) {
        itemView.setVisibility(GONE);
        listener.onAnimationEnd(animation);
        clickedView.setVisibility(VISIBLE);
      }
    });

    translateAnimation.setDuration(300);
    itemView.startAnimation(translateAnimation);
  }

  /**
   * Default listener that only logs a warning for each callback.
   */
  private final class NoOpListener implements SelectorListener {
    @Override
    public void onCategoryAnimatedIn(Category selectedCategory) {
      logMissingListener();
    }

    @Override
    public void onCategoryUnsupported(Category category) {
      logMissingListener();
    }

    @Override
    public void onLevelChanged(Category category) {
      logMissingListener();
    }

    @Override
    public void onRetryRequested() {
      logMissingListener();
    }

    @Override
    public void onCategoryChosen(Category category) {
      logMissingListener();
    }

    private void logMissingListener() {
      timber.log.Timber.w("Listener is not set!");
    }
  }

  public interface SelectorListener {
    /**
     * Fired by the retry button in the error layout.
     */
    void onRetryRequested();

    /**
     * This category was animated from the list to the current level of view.
     */
    void onCategoryAnimatedIn(Category category);

    /**
     * Chosen category is either expandable or checked, so no new level is added for it.
     */
    void onCategoryUnsupported(Category category);

    /**
     * A level was pressed and all levels after it were removed.
     */
    void onLevelChanged(Category category);

    /**
     * User pressed show all on the level of this category.
     */
    void onCategoryChosen(Category category);

  }
}
