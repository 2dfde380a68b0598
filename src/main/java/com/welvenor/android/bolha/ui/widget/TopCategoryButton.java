/*
 * A category tile that inflates its icon and title, then shows a Category: its display text as the
 * title, its icon loaded through Picasso from a URL built by ApiUtils, and a background drawable
 * chosen by its color name.
 */
package com.welvenor.android.bolha.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.ApiUtils;
import com.welvenor.android.bolha.model.Category;
import com.welvenor.android.bolha.util.Fonts;

public class TopCategoryButton extends FrameLayout {

  @BindView(R.id.iv_category_icon) ImageView ivIcon;
  @BindView(R.id.tv_category_title) TextView tvTitle;

  public TopCategoryButton(Context context) {
    super(context);
    init(context, null, 0);
  }

  public TopCategoryButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public TopCategoryButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    // The two-argument inflate attaches the layout to this view, which ButterKnife then searches.
    LayoutInflater.from(context).inflate(R.layout.top_category_button, this);
    ButterKnife.bind(this);
    tvTitle.setTypeface(Fonts.primary);
  }

  public void setCategory(Category category) {
    // Uses the context's default Picasso instance and an icon width of 0.
    setCategoryWithLoader(category, Picasso.with(getContext()), 0);
  }

  public void setCategoryWithLoader(Category category,
      Picasso loader, int adIconWidth) {
    // category must not be null, as its getters are called without checks.
    tvTitle.setText(category.getDisplayText());
    loader.load(ApiUtils.buildImageUrl(category.getIcon(), adIconWidth)).into(ivIcon);
    setBackgroundResource(getBackgroundRes(category.getColor()));
  }

  /**
   * Example: blue gives ic_bg_maincategory2; an unlisted name keeps the maincategory1 default,
   * same as red, while a null color throws NullPointerException from the string switch.
   */
  private int getBackgroundRes(String color) {
    int resourceId = R.drawable.ic_bg_maincategory1;
    switch (color) {
      case "red":
        resourceId = R.drawable.ic_bg_maincategory1;
        break;
      case "blue":
        resourceId = R.drawable.ic_bg_maincategory2;
        break;
      case "green":
        resourceId = R.drawable.ic_bg_maincategory3;
        break;
      case "yellow":
        resourceId = R.drawable.ic_bg_maincategory4;
        break;
    }
    return resourceId;
  }
}
