package com.ralnenix.util.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ralnenix.imcore.adapter.MenuAdapter;

import java.util.Arrays;

/**
 * 长按菜单：依附在被长按的View旁边，横排显示菜单项（图标按菜单文字取自Common.menu_icon），点击后回调并关闭
 */
public class CustomAttachPopup extends AttachPopupView {

    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public CustomAttachPopup(Context context) {
        super(context);
    }

    /**
     * @param iconIds 不用：图标由MenuAdapter按菜单文字选
     */
    public CustomAttachPopup setStringData(String[] data, int[] iconIds) {
        this.data = data;
        return this;
    }

    public CustomAttachPopup setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setBackgroundColor(Color.WHITE);
        final MenuAdapter adapter = new MenuAdapter(getContext());
        adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (selectListener != null) {
                    selectListener.onSelect(position, adapter.getItem(position));
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int listPostion) {
            }
        });
        adapter.setData(Arrays.asList(data));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
