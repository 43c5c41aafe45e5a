/*
 * Shows one member tile in the intercom grid. The constructor finds the views and sends add-button
 * and offline-overlay taps to the adapter's listener. setData first resets visibility by item
 * type, stops early for the add tile, and otherwise fills in a shortened name, an avatar loaded
 * with Glide or name text in its place, and status icons. Holders are reused, so setData clears
 * old text and image each time.
 */
package com.ralnenix.imcore.intercom.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnenix.imcore.R;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.tools.RestTools;

class ItemHolder extends RecyclerView.ViewHolder {

    private ImageView iv_user;
    private TextView tv_user;

    private ImageView iv_add;

    private TextView tv_iv_name;
    private ImageView iv_mic;
    private ImageView iv_offline;

    /**
     * Kept from the last setData so the offline tap reports the bound member.
     */
    private String userId;
    private String userName;
    /**
     * True only when status is not 1, 2 or 3.
     */
    private boolean isOffline = false;

    private View bac_offline;
    private IntercomMainRVadapter.OnListener listener;

    /**
     * Caches all sizes on disk and shows default_img when a load fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.default_img);

    public ItemHolder(View itemView) {
        super(itemView);
        iv_user = itemView.findViewById(R.id.iv_user);
        tv_user = itemView.findViewById(R.id.tv_user);
        iv_add = itemView.findViewById(R.id.iv_add);
        tv_iv_name = itemView.findViewById(R.id.tv_iv_name);
        iv_mic = itemView.findViewById(R.id.iv_mic);
        iv_offline = itemView.findViewById(R.id.iv_offline);
        bac_offline = itemView.findViewById(R.id.bac_offline);

        // Null-checked on each tap, so setListener may come after construction.
        iv_add.setOnClickListener(v -> {
            if (listener != null) listener.onAdd();
        });
        bac_offline.setOnClickListener(v -> {
            if (listener != null) listener.onNotify(userId, userName);
        });
    }

    public void setData(IntercomUser.Item item) {
        // Reset runs before the early return so the add tile hides the user views.
        resetUI(item.type);

        userId = item.userId;
        userName = item.realName;
        tv_iv_name.setText("");
        tv_user.setText("");

        if (item.type == IntercomUser.VIEW_ADD) return;
        // Clearing cancels any pending load into this reused view, so an old avatar cannot land on
        // the new member.
        Glide.with(iv_user.getContext()).clear(iv_user);
        iv_user.setImageResource(R.drawable.circular_item);

        if (item.realName != null) {
            // Names over four characters become three characters plus a dot. Example: "Alexander"
            // gives "Ale."; a four-character name shows whole.
            if( item.realName.length() >4 ){
                tv_user.setText(item.realName.substring(0,3) + ".");

            }else{
                tv_user.setText(item.realName);
            }

        }else{
            tv_user.setText("");
        }

        // A null, "null" or empty avatar shows the name inside the circle (four characters plus a
        // dot, e.g. "Alex."); any other value loads BASEURL + "/api" + avatar.
        if (item.avatar == null || item.avatar.equals("null") || item.avatar.equals("")) {
            if (item.realName != null) {
                if( item.realName.length() >4 ){
                    tv_iv_name.setText(item.realName.substring(0,4) + ".");

                }else{
                    tv_iv_name.setText(item.realName);
                }
            }else{
                tv_iv_name.setText("");
            }
        } else {
            Glide.with(iv_user.getContext())
                    .load(RestTools.BASEURL + "/api" + item.avatar)
                    .apply(requestOptions)
                    .into(iv_user);
        }

        // Status 2 shows only the mic; 1 and 3 hide all three views; any other value, 0 included,
        // shows the offline icon and the tappable overlay.
        if (item.status == 1) {
            iv_mic.setVisibility(View.INVISIBLE);
            iv_offline.setVisibility(View.INVISIBLE);
            bac_offline.setVisibility(View.INVISIBLE);
            isOffline = false;
        } else if (item.status == 2) {
            iv_mic.setVisibility(View.VISIBLE);
            iv_offline.setVisibility(View.INVISIBLE);
            bac_offline.setVisibility(View.INVISIBLE);
            isOffline = false;
        } else if (item.status == 3) {
            iv_mic.setVisibility(View.INVISIBLE);
            iv_offline.setVisibility(View.INVISIBLE);
            bac_offline.setVisibility(View.INVISIBLE);
            isOffline = false;
        } else {
            iv_mic.setVisibility(View.INVISIBLE);
            iv_offline.setVisibility(View.VISIBLE);
            bac_offline.setVisibility(View.VISIBLE);
            isOffline = true;
        }
    }


    /**
     * For user tiles, bac_offline and iv_mic are left to the status step in setData, which also
     * overrides iv_offline.
     */
    private void resetUI(int type) {
        if (type == IntercomUser.VIEW_ADD) {
            iv_add.setVisibility(View.VISIBLE);
            iv_user.setVisibility(View.INVISIBLE);
            iv_offline.setVisibility(View.INVISIBLE);
            bac_offline.setVisibility(View.INVISIBLE);
            iv_mic.setVisibility(View.INVISIBLE);
        } else {
            iv_add.setVisibility(View.INVISIBLE);
            iv_user.setVisibility(View.VISIBLE);
            iv_offline.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(IntercomMainRVadapter.OnListener listener) {
        this.listener = listener;
    }
}
