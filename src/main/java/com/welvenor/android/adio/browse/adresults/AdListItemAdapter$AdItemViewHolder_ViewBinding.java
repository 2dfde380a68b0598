/*
 * Wires an AdItemViewHolder to the views of its inflated item layout and releases them again. The
 * constructor looks up each view by id: required lookups fail on a missing or wrongly typed view,
 * while optional ones leave the field null. It also hooks a click listener on the card root that
 * calls onAdPressed and resolves the two save-icon colors against the context's theme. unbind may
 * run only once; it nulls the view fields and detaches the click listener from the card view it
 * remembered.
 */
package com.welvenor.android.adio.browse.adresults;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.content.res.ResourcesCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class AdListItemAdapter$AdItemViewHolder_ViewBinding implements Unbinder {
  private AdListItemAdapter.AdItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the card root.
   */
  private View clickedView;

  public AdListItemAdapter$AdItemViewHolder_ViewBinding(final AdListItemAdapter.AdItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A single lookup of the card root serves both the cardView field and the click binding; the
    // description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.cv_root, "field 'cardView' and method 'onAdPressed'");
    target.cardView = Utils.castView(view, R.id.cv_root, "field 'cardView'", CardView.class);
    clickedView = view;
    // Card taps are filtered for rapid repeats and then forwarded to the holder's onAdPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdPressed();
      }
    });
    target.layoutView = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutView'");
    // Optional lookups return null when the layout has no such id, which is why bind null-checks
    // adPlacementDate and both level-info fields.
    target.adPlacementDate = Utils.findOptionalViewAsType(source, R.id.tv_ad_placement_date, "field 'adPlacementDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.primaryLevelInfo = Utils.findOptionalViewAsType(source, R.id.tv_level_info_primary, "field 'primaryLevelInfo'", TextView.class);
    target.secondaryLevelInfo = Utils.findOptionalViewAsType(source, R.id.tv_level_info_secondary, "field 'secondaryLevelInfo'", TextView.class);
    target.primaryBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text_primary, "field 'primaryBottomText'", TextView.class);
    target.secondaryBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text_secondary, "field 'secondaryBottomText'", TextView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'medal'", ImageView.class);
    target.saveStar = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'saveStar'", ImageView.class);
    target.tagLabel = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagLabel'", TextView.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'adImage'", ImageView.class);
    // Colors are resolved with the source view's theme so theme-dependent color resources come out
    // right.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.saveIconSavedColor = ResourcesCompat.getColor(res, R.color.adio_ad_result_list_item_save_saved, theme);
    target.saveIconUnsavedColor = ResourcesCompat.getColor(res, R.color.adio_ad_result_list_item_save_unsaved, theme);
  }

  @Override
  public void unbind() {
    AdListItemAdapter.AdItemViewHolder target = this.target;
    // A second unbind hits this check, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two color ints are not reset, since they are primitives and hold no view.
    target.cardView = null;
    target.layoutView = null;
    target.adPlacementDate = null;
    target.title = null;
    target.primaryLevelInfo = null;
    target.secondaryLevelInfo = null;
    target.primaryBottomText = null;
    target.secondaryBottomText = null;
    target.medal = null;
    target.saveStar = null;
    target.tagLabel = null;
    target.adImage = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
