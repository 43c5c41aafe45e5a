package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What arrives for the signed-in user while the chat is not in front: notifications of messages
 * and approval notices, and the transparent-data page.
 */
public class NotificationTest extends MessagingTestBase {

    @Test
    public void messagesNotifyAfterTheMainScreenClosed() throws Exception {
        signIn("13800000001", "123456");
        Robolectric.buildActivity(IMChatActivity.class, waitForStart(IMChatActivity.class)).setup().destroy();
        ImPeer li = peer("10002");
        li.text("10001", "李娜", "在吗");
        li.text("10001", "李娜", "有空回电话");
        // the connection service asks the server who wrote and counts the unread messages
        waitFor(() -> notification(1) != null && text(notification(1)).endsWith("]有空回电话"));
        assertEquals("李娜", title(notification(1)));
        assertTrue(text(notification(1)).startsWith("[2条]"));
    }

    @Test
    public void mainScreenInTheBackgroundNotifiesOnAChannel() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<IMChatActivity> main = Robolectric.buildActivity(IMChatActivity.class,
                waitForStart(IMChatActivity.class)).setup().pause().stop();
        peer("10002").text("10001", "李娜", "在吗");
        waitFor(() -> notification(1) != null);
        Notification notification = notification(1);
        assertEquals("李娜", title(notification));
        assertEquals("在吗", text(notification));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        main.destroy();
    }

    @Test
    public void approvalNoticeFromAnotherUserNotifies() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        String url = "/#/pages/approval/applyDetail/applyDetail?id=ap1";
        ImPeer li = peer("10002");
        li.send("trans", "to", "10001", "data", "199999={\"title\":\"李娜的请假申请\",\"url\":\"" + url
                + "\",\"type\":\"3\",\"onlyNotice\":true,\"sendId\":\"10002\"}");
        assertEquals(0, li.answer("trans").get("code").getAsInt());
        waitFor(() -> notification(2) != null);
        assertEquals("李娜的请假申请", text(notification(2)));
        assertEquals(url, shadowOf(notification(2).contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void approvalNoticeFromAWebPageCarriesItsSender() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        ImPeer li = peer("10002");
        Activity page = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "/#/pages/approval/list")).setup().get();
        WebView web = page.findViewById(R.id.webview_compontent);
        Object android = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android");
        Method sendMessage = android.getClass().getMethod("sendMessage", String.class);
        sendMessage.setAccessible(true);
        sendMessage.invoke(android, "{\"title\":\"请假申请已通过\",\"url\":\"/#/pages/approval/applyDetail/applyDetail?id=ap1\","
                + "\"type\":\"3\",\"onlyNotice\":true,\"sendId\":\"10001\",\"receiver\":[{\"userId\":\"10002\"}]}");
        String data = li.next("trans").get("data").getAsString();
        assertTrue(data, data.startsWith("199999="));
        JsonObject notice = JsonParser.parseString(data.substring(7)).getAsJsonObject();
        assertEquals("请假申请已通过", notice.get("title").getAsString());
        assertEquals("10001", notice.get("sendId").getAsString());
    }

    @Test
    public void transparentDataPageSendsAndShowsWhatArrives() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Activity page = Robolectric.buildActivity(TransDataActivity.class).setup().get();
        ImPeer li = peer("10002");
        ((EditText) page.findViewById(R.id.et_target)).setText("10002");
        ((EditText) page.findViewById(R.id.et_data)).setText("5=a=b");
        page.findViewById(R.id.btn_send).performClick();
        JsonObject received = li.next("trans");
        assertEquals("10001", received.get("from").getAsString());
        assertEquals("5=a=b", received.get("data").getAsString());
        li.send("trans", "to", "10001", "data", "7=x=y");
        TextView log = page.findViewById(R.id.tv_log);
        waitFor(() -> log.getText().toString().contains("收到 10002：7=x=y"));
        assertTrue(log.getText().toString().contains("发送成功"));
    }
}
