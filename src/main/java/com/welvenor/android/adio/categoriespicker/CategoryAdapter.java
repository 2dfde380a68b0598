/*
 * RecyclerView adapter for a flat list of categories. Each row is a CategoryItemView, configured
 * once in onCreateViewHolder and filled from the current list in onBindViewHolder. Row clicks go
 * from the view holder into a PublishSubject, pass through ThrottleFirstTransformer's transformer,
 * and then reach the listener along with the clicked view. The listener field is read as each
 * event arrives, so setListener affects later clicks without resubscribing.
 */
package com.welvenor.android.adio.categoriespicker;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.rx.ThrottleFirstTransformer;

import java.util.ArrayList;
import java.util.List;

class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
  private final LayoutInflater inflater;
  private List<Category> items = new ArrayList<>();
  /**
   * Starts as a no-op, so clicks before setListener do nothing instead of hitting null.
   */
  private CategoryClickListener listener = CategoryClickListener.DEFAULT_LISTENER;

  private final io.reactivex.subjects.PublishSubject<Pair<Category, View>> subject;

  CategoryAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    subject = io.reactivex.subjects.PublishSubject.create();

    subject.compose(ThrottleFirstTransformer.<Pair<Category, View>>getThrottleTransformer())
        .subscribe(categoryEventPair -> listener.onCategoryPressed(categoryEventPair.first, categoryEventPair.second));
  }

  /**
   * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller must
   * trigger a refresh after changing it.
   */
  public void setItems(List<Category> items) {
    this.items = items;
  }

  public void setListener(CategoryClickListener listener) {
    this.listener = listener;
  }

  @Override
  public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final CategoryItemView categoryView = (CategoryItemView) inflater.inflate(R.layout.adio_category_level_list_item,
        parent, false);
    categoryView.setSelectedIndicatorVisible(false, false);
    categoryView.setFont(3);
    categoryView.setDividerVisibility(false);

    return new CategoryViewHolder(categoryView);
  }

  @Override
  public void onBindViewHolder(CategoryViewHolder holder, int position) {
    final Category category = items.get(position);
    holder.categoryView.bindCategory(category);
    holder.categoryView.updateShowAll(false, false);
    // Only rows for non-expandable categories show the leaf indicator.
    holder.categoryView.setLeafIndicatorVisible(!category.isExpandable(), false);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  final class CategoryViewHolder extends RecyclerView.ViewHolder
      implements CategoryItemView.OnItemActionListener {
    CategoryItemView categoryView;

    CategoryViewHolder(View itemView) {
      super(itemView);
      this.categoryView = (CategoryItemView) itemView;
      this.categoryView.setListener(this);
    }

    @Override
    public void onItemClicked(CategoryItemView view) {
      // NO_POSITION means the row left the adapter after the click was dispatched, so there is no
      // item to report and the click is only logged.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        timber.log.Timber.e("onItemPressed called for item which was removed.");
      } else {
        subject.onNext(new Pair<>(items.get(position), categoryView));
      }
    }

    @Override
    public void onShowAllClicked(CategoryItemView view) {
      // onBindViewHolder passes false to updateShowAll for every row, so reaching this callback
      // breaks the adapter's invariant and fails fast.
      throw new IllegalStateException("Adapter items should never have 'Show all' button visible");
    }
  }

  public interface CategoryClickListener {
    CategoryClickListener DEFAULT_LISTENER = (category, categoryView) -> {
      // no-op.
    };

    void onCategoryPressed(Category category, View view);
  }
}
