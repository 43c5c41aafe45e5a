package com.ralnenix.model;

import android.content.Context;
import android.util.Log;

//未登录
public class LoginOutState implements State {

    @Override
    public void action(Context context, String message) {
        Log.i("IMChatActivity", "LoginOutState，未登录，不处理...");
    }
}
