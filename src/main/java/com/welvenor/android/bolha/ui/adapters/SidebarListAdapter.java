/*
 * Fills a drawer ListView with search items, each row showing the item's name and an icon that
 * Picasso loads from a URL built by ApiUtils. Rows recycle their ViewHolder through the view tag.
 * The list passed to the constructor is kept and read directly, so changes to it show after
 * notifyDataSetChanged.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.SearchItem;
import com.welvenor.android.bolha.data.api.ApiUtils;
import com.welvenor.android.bolha.util.Fonts;

import java.util.List;

public class SidebarListAdapter extends BaseAdapter {

    private List<SearchItem> menuItems;
    private LayoutInflater inflater;
    private Context context;

    public SidebarListAdapter(Context context, List<SearchItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return menuItems.size();
    }

    public Object getItem(int i) {
        return menuItems.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0, so click handlers must use the position to tell items apart.
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;

        // Only a fresh row is inflated and tagged with a new holder; a recycled row already
        // carries one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_menu_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SearchItem item = menuItems.get(i);

        holder.titleTextView.setText(item.getItemName());
        // Name and icon are set on every call, so a recycled row shows nothing left over from its
        // previous item.
        Picasso.with(this.context)
                .load(ApiUtils.buildImageUrl(item.getIcon(), 2))
                .into(holder.iconImageView);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_drawer_item_label)
        TextView titleTextView;

        @BindView(R.id.iv_drawer_item_icon)
        ImageView iconImageView;

        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
            // Only the label typeface is set, once per holder.
            this.titleTextView.setTypeface(Fonts.medium);
        }
    }
}
