package com.ralnenix.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在刷新过程中变化时RecyclerView会抛IndexOutOfBoundsException（Inconsistency detected），
 * 这里捕获后跳过本次布局，并关闭预测动画
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "RecyclerViewNoBug";

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
