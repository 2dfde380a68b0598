package com.welvenor.android.adio.browse.adresults;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R2;

/**
 * The constructor looks up the holder's views, wires the card click and resolves both save-icon
 * colours. unbind undoes this.
 */
public final class AdListItemAdapter$AdItemViewHolder_ViewBinding implements Unbinder {
  private AdListItemAdapter.AdItemViewHolder target;

  private View clickedView;

  public AdListItemAdapter$AdItemViewHolder_ViewBinding(final AdListItemAdapter.AdItemViewHolder target, View source) {
    this.target = target;

    View view;
    // cv_root is both the cardView field and the click target. It is kept as clickedView so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R2.Id2.cv_root, "field 'cardView' and method 'onAdPressed'");
    target.cardView = Utils.c(view, R2.Id2.cv_root, "field 'cardView'", CardView.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdPressed();
      }
    });
    target.layoutView = Utils.findRequiredView(source, R2.Id2.layout_root, "field 'layoutView'");
    // The three views bound with this call are the ones bind null-checks before use.
    target.adPlacementDate = Utils.a(source, R2.Id2.tv_ad_placement_date, "field 'adPlacementDate'", TextView.class);
    target.title = Utils.b(source, R2.Id2.tv_title, "field 'title'", TextView.class);
    target.primaryLevelInfo = Utils.a(source, R2.Id2.tv_level_info_primary, "field 'primaryLevelInfo'", TextView.class);
    target.secondaryLevelInfo = Utils.a(source, R2.Id2.tv_level_info_secondary, "field 'secondaryLevelInfo'", TextView.class);
    target.primaryBottomText = Utils.b(source, R2.Id2.tv_bottom_text_primary, "field 'primaryBottomText'", TextView.class);
    target.secondaryBottomText = Utils.b(source, R2.Id2.tv_bottom_text_secondary, "field 'secondaryBottomText'", TextView.class);
    target.medal = Utils.b(source, R2.Id2.iv_medal, "field 'medal'", ImageView.class);
    target.saveStar = Utils.b(source, R2.Id2.iv_save, "field 'saveStar'", ImageView.class);
    target.tagLabel = Utils.b(source, R2.Id2.tv_tag, "field 'tagLabel'", TextView.class);
    target.adImage = Utils.b(source, R2.Id2.iv_ad_image, "field 'adImage'", ImageView.class);
    // Colours resolve against the item view's own theme, not the adapter's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.saveIconSavedColor = Utils.a(res, theme, R2.ColorResources.adio_ad_result_list_item_save_saved);
    target.saveIconUnsavedColor = Utils.a(res, theme, R2.ColorResources.adio_ad_result_list_item_save_unsaved);
  }

  @Override
  public void unbind() {
    AdListItemAdapter.AdItemViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removes the card click listener, so onAdPressed cannot fire on a holder whose fields are
    // cleared.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
