package com.ralnenix.imcore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures, files, voice and locations sent from the chat screen: each reaches the other user,
 * with its file on the file server.
 */
public class AttachmentTest extends MessagingTestBase {

    private ImPeer li;
    private IMMessageActivity chat;

    @Test
    public void picturesReachTheOtherUserAndTheOneShownIsForwarded() throws Exception {
        openChatWithLi();
        for (String name : new String[]{"photo.jpg", "second.jpg"}) {
            File picture = file(name, "picture " + name);
            chat.findViewById(R.id.chat_image).performClick();
            ImageItem item = new ImageItem();
            item.path = picture.getPath();
            answer(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(item))));
            JsonObject file = fileOf(received("MSG_DATA_FILE"));
            assertEquals(name, file.get("fileName").getAsString());
            assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(file.get("url").getAsString()));
        }

        // the first picture opens; swiped to the second, a long press forwards the second
        RecyclerView rows = laidOut(chat.findViewById(R.id.message_list));
        tap(rows.getChildAt(0).findViewById(R.id.chat_image_content));
        Activity viewer = Robolectric.buildActivity(IMImageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.image_pager);
        pager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performLongClick();
            }
        }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.forward));
        String forwarded = shadowOf(app).getNextStartedActivity().getStringExtra("chatMessage");
        assertEquals("second.jpg", fileOf(JsonParser.parseString(forwarded).getAsJsonObject()).get("fileName").getAsString());
    }

    @Test
    public void fileReachesTheOtherUser() throws Exception {
        openChatWithLi();
        File plan = file("plan.txt", "周五的安排");
        chat.findViewById(R.id.chat_file).performClick();
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList", new ArrayList<>(List.of(plan.getPath())))
                .putExtra("ordinary", "true"));
        JsonObject file = fileOf(received("MSG_DATA_FILE"));
        assertEquals("plan.txt", file.get("fileName").getAsString());
        assertEquals("周五的安排", new String(fetch(file.get("url").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void voiceReachesTheOtherUser() throws Exception {
        openChatWithLi();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.chat_voice).performClick();
        View record = chat.findViewById(R.id.chat_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // the microphone fills the recorder's file for a second
        Field path = IMMessageActivity.class.getDeclaredField("recordPath");
        path.setAccessible(true);
        byte[] voice = "#!AMR\n voice".getBytes(StandardCharsets.UTF_8);
        Files.write(new File((String) path.get(chat)).toPath(), voice);
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        JsonObject message = received("MSG_DATA_VOICE");
        assertTrue(message.get("content").getAsInt() >= 1);
        assertArrayEquals(voice, fetch(fileOf(message).get("url").getAsString()));
    }

    @Test
    public void locationReachesTheOtherUser() throws Exception {
        openChatWithLi();
        LocationClient.setPosition(39.98, 116.31, "北京市海淀区中关村大街1号", "北京市");
        chat.findViewById(R.id.chat_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).peekNextStartedActivityForResult();
        Activity map = Robolectric.buildActivity(IMBaiduMapActivity.class, pick.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        map.findViewById(R.id.right_text).performClick();
        answer(shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        JsonObject location = received("MSG_DATA_LOCALMAP").getAsJsonObject("location");
        assertEquals("北京市海淀区中关村大街1号", location.get("addr").getAsString());
        assertEquals(39.98, location.get("lat").getAsDouble(), 1e-9);
        assertEquals(116.31, location.get("lng").getAsDouble(), 1e-9);
    }

    private void openChatWithLi() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        li = peer("10002");
        chat = openChat("10002", "李娜").get();
        chat.findViewById(R.id.chat_more).performClick();
    }

    private File file(String name, String content) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The screen the chat opened for a result gives this result back. */
    private void answer(int resultCode, Intent data) {
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private JsonObject received(String type) throws Exception {
        JsonObject message = li.next("msg").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("10001", message.get("from").getAsString());
        assertEquals(type, message.get("type").getAsString());
        return message;
    }

    private static JsonObject fileOf(JsonObject message) {
        return JsonParser.parseString(message.get("fileMsg").getAsString()).getAsJsonObject();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
