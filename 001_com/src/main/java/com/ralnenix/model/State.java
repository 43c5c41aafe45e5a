/*
 * Interface for one state, whose action receives a Context and a message text.
 */
package com.ralnenix.model;

import android.content.Context;

/**
 * 状态接口定义
 */
public interface State {
    void action(Context context, String msg);
}
