package com.ralnenix.imcore;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the file area's tests share: the file tab, sending files, files on the device.
 */
abstract class FileTestBase extends AppTestBase {

    /** Signs in and shows the main screen's file cabinet tab. */
    FragmentActivity openFileTab(String phone) throws Exception {
        signIn(phone, "123456");
        FragmentActivity main = opened(IMChatActivity.class);
        tap(main.findViewById(R.id.tab_file));
        return main;
    }

    /** Sends files to a user's chat, as sharing from the cabinet does, until the server has them. */
    void send(String userId, String... paths) throws Exception {
        ConversationInfo info = new ConversationInfo();
        info.setTargetId(userId);
        info.setCategoryId(CategoryId.PERSONAL);
        start(IMMessageActivity.class, new Intent(app, IMMessageActivity.class).putExtra("conversation", info)
                .putStringArrayListExtra("chatMessageList", new ArrayList<>(Arrays.asList(paths))));
        waitFor(() -> {
            ConversationInfo sent = IMManager.getInstance(app).getConversation(userId);
            if (sent == null || sent.getAllMessage().size() < paths.length) {
                return false;
            }
            for (ChatMessage message : sent.getAllMessage()) {
                if (message.getSendStatus() != 2) {
                    return false;
                }
            }
            return true;
        });
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static File write(String path, String text) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Starts the screen the app started, as Android would. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The device's media store, holding the given pictures and no videos. */
    static void mediaStore(final File... pictures) {
        ContentProvider media = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME});
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    for (int i = 0; i < pictures.length; i++) {
                        cursor.addRow(new Object[]{i, pictures[i].getPath(), pictures[i].getName()});
                    }
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        media.onCreate();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }
}
