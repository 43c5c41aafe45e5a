/*
 * Renders one group-member row: name, avatar or a short text label, creator badge and a status or
 * remove action. Every bind first resets the reused views, then chooses the action by viewer role.
 * If the viewer is the creator, idle non-creator members get a remove action that calls the
 * adapter's listener. If the viewer is not the creator, no row is clickable. The avatar is loaded
 * with Glide when a usable path exists; otherwise the name is shown over the placeholder.
 */
package com.ralnenix.imcore.intercom.manager;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnenix.imcore.R;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.RestTools;

class IntercomManagerViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_cancel;
    private TextView tv_manager;
    private ImageView iv_user;
    private IntercomManagerAdapter.OnListener listener;
    private TextView tv_iv_name;
    private TextView tv_name;
    private boolean isClickAble;
    /**
     * Caches both source and transformed images on disk and shows default_img when loading fails.
     */
    RequestOptions requestOptions =new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.default_img);
    public IntercomManagerViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public void initView(View itemView){
        iv_user =itemView.findViewById(R.id.iv_user);
        tv_iv_name = itemView.findViewById(R.id.tv_iv_name);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_cancel = itemView.findViewById(R.id.tv_cancel);
        tv_manager = itemView.findViewById(R.id.tv_manager);
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
    }

    public void setData(IntercomUser.Item item, String myId, String createUser){
        // Clearing the text and any pending Glide request first stops a recycled row from showing
        // the previous member's name or a late-arriving image.
        tv_iv_name.setText("");
        tv_name.setText("");
        Glide.with(iv_user.getContext()).clear(iv_user);
        iv_user.setImageResource(R.drawable.circular_item);
        // myId must be non-null here; equality with createUser marks the viewer as group creator.
        if (myId.equals(createUser)){//本人为群主
            if (item.userId.equals(createUser)){//群主
                tv_manager.setVisibility(View.VISIBLE);
                if (item.status!=0){
                    tv_cancel.setText("对讲中");
                    tv_cancel.setTextColor(Color.parseColor("#F89429"));
                    tv_cancel.setOnClickListener(null);
                }else{
                    tv_cancel.setText("");
                    tv_cancel.setOnClickListener(null);
                }
            }else{
                tv_manager.setVisibility(View.INVISIBLE);
                // Only members with status 0 can be removed; members with any other status show
                // the orange status label with no click action.
                if (item.status!=0){ //对讲中
                    tv_cancel.setText("对讲中");
                    tv_cancel.setTextColor(Color.parseColor("#F89429"));
                    tv_cancel.setOnClickListener(null);
                }else{
                    tv_cancel.setText("移除");
                    tv_cancel.setTextColor(Color.parseColor("#365992"));
                    // isClickAble is read when the tap happens, not when the listener is set, so a
                    // tap during a pending removal shows the wait toast instead of calling the
                    // listener.
                    tv_cancel.setOnClickListener(view -> {
                        if (listener!=null){
                            if (isClickAble)
                                listener.OnClick(item.userId);
                            else
                                MyToast.showShortToast(itemView.getContext(),"正在删除,请稍后操作..");
                        }
                    });
                }
            }
        }else{
            //本人为成员
            tv_cancel.setTextColor(Color.parseColor("#F89429"));
            if (item.userId.equals(createUser)){//群主
                tv_manager.setVisibility(View.VISIBLE);
            }else{
                tv_manager.setVisibility(View.INVISIBLE);
            }
            if (item.status!=0){ //对讲中
                tv_cancel.setText("对讲中");
                tv_cancel.setTextColor(Color.parseColor("#F89429"));
            }else{
                tv_cancel.setText("");
            }
            // Rows never respond to taps when the viewer is not the creator.
            tv_cancel.setOnClickListener(null);
        }
        if (item.realName!=null)
            tv_name.setText(item.realName);
        else
            tv_name.setText("");
        // An avatar counts as present unless it is null, empty or the literal text "null". Its
        // path is appended to BASEURL plus "/api", so "/a.png" loads from BASEURL + "/api/a.png".
        if (item.avatar!=null&&!item.avatar.equals("null") && !item.avatar.equals("")){
            Glide.with(iv_user.getContext()).load(RestTools.BASEURL + "/api" + item.avatar)
                    .apply(requestOptions)
                    .into(iv_user);
        }else{
            if (item.realName!=null){
                // Names longer than four characters are cut to four plus a dot, so "abcdef"
                // becomes "abcd."; shorter names are shown whole.
                if (item.realName.length()>4){
                    tv_iv_name.setText(item.realName.substring(0,4)+".");
                }else{
                    tv_iv_name.setText(item.realName);
                }
            }else{
                tv_iv_name.setText("");
            }
        }
    }

    public void setListener(IntercomManagerAdapter.OnListener listener) {
        this.listener = listener;
    }
}
