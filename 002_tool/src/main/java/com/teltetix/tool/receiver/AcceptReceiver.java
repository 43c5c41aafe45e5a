package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.excute.MDMOrderExcuting;
import com.teltetix.tool.util.LogUtil;

public class AcceptReceiver extends BroadcastReceiver {

    HuaweiSecurityControl MdmControl;

    {
        MdmControl = HuaweiSecurityControl.getSingleInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        String orderId = intent.getStringExtra("orderCode");
        String packName = intent.getStringExtra("pkg");

        LogUtil.writeToFile("广播名字", intent.getAction());
        LogUtil.writeToFile("广播id", orderId);
        LogUtil.writeToFile("广播数据", data);
        LogUtil.writeToFile("包名", "--" + packName);

        MDMOrderExcuting orderExcuting = new MDMOrderExcuting();
        orderExcuting.processOrderMessage(context, orderId, "", data,packName);
    }
}
