/*
 * Login-phase State whose action only logs an info line, ignoring the context and message.
 */
package com.ralnenix.model;

import android.content.Context;
import android.util.Log;

//登录中
public class LoginState implements State {

    @Override
    public void action(Context context, String message) {
        Log.i("IMChatActivity", "LoginState，不处理...");
    }
}
