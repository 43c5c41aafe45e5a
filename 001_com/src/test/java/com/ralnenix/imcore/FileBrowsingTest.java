package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.elmedor.IMManager;
import com.ralnenix.imcore.adapter.FileListAdapter;
import com.ralnenix.imcore.adapter.StorageAdapter;
import com.ralnenix.imcore.file.FileActivity;
import com.ralnenix.imcore.file.MessageFileListActivity;
import com.ralnenix.imcore.file.SaveFileActivity;
import com.ralnenix.imcore.file.SelectFileActivity;
import com.ralnenix.imcore.file.SelectFileListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that browse files: the pickers (device folders, pictures, storage), save-as, and a
 * conversation's history of files and pictures.
 */
public class FileBrowsingTest extends FileTestBase {

    @Test
    public void pickersListEachFileOnceWithThePictures() throws Exception {
        grantStorage();
        File photo = write(Environment.getExternalStorageDirectory() + "/DCIM/Camera/照片.jpg", "jpg");
        mediaStore(photo);
        write(MainApplication.baseFilesPath + "/方案.docx", "方案");
        write(MainApplication.baseFilesPath + "/录像.ogv", "ogv");

        Activity picker = start(SelectFileListActivity.class, new Intent(app, SelectFileListActivity.class).putExtra("webFile", "true"));
        RecyclerView files = picker.findViewById(R.id.app_flie_listview);
        settle();
        assertEquals(1, count(files));
        assertEquals("方案.docx", ((FileListAdapter) files.getAdapter()).getItem(0).getName());
        tap(row(files, 0).findViewById(R.id.ll_file));
        tap(picker.findViewById(R.id.rl_image));
        RecyclerView pictures = picker.findViewById(R.id.image_listview);
        assertEquals(1, count(pictures));
        tap(row(pictures, 0));
        tap(picker.findViewById(R.id.determine));
        assertEquals(Arrays.asList(MainApplication.baseFilesPath + "/方案.docx", photo.getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("pathList"));

        Activity chatPicker = start(MessageFileListActivity.class, new Intent(app, MessageFileListActivity.class).putExtra("isEncryption", "false"));
        settle();
        assertEquals(2, count(chatPicker.findViewById(R.id.app_flie_listview)));

        // the single-choice picker: pictures once; Back in the storage tab goes up a folder
        Activity single = start(SelectFileActivity.class, new Intent(app, SelectFileActivity.class));
        settle();
        assertEquals(1, count(single.findViewById(R.id.image_listview)));
        tap(single.findViewById(R.id.rl_storage));
        RecyclerView storage = single.findViewById(R.id.phone_listview);
        tap(row(storage, folder(storage, "DCIM")).findViewById(R.id.ll_file));
        assertEquals("Camera", ((StorageAdapter) storage.getAdapter()).getItem(0).getName());
        single.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(folder(storage, "DCIM") >= 0);
    }

    @Test
    public void saveAsCopiesUnderTheTypedNameIntoAChosenFolder() throws Exception {
        File source = write(MainApplication.baseApprovalFilesPath + "/审批单.txt", "审批意见");
        Activity save = start(SaveFileActivity.class, new Intent(app, SaveFileActivity.class)
                .putExtra("fileName", source.getName()).putExtra("filePath", source.getPath()));
        RecyclerView folders = save.findViewById(R.id.phone_listview);
        tap(save.findViewById(R.id.right_text));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et)).setText("归档");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure));
        tap(row(folders, folder(folders, "归档")).findViewById(R.id.ll_file));
        save.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(row(folders, folder(folders, "归档")).findViewById(R.id.ll_file));
        ((EditText) save.findViewById(R.id.ll_save).findViewById(R.id.file_name)).setText("审批单-存档.txt");
        tap(save.findViewById(R.id.save_file));
        File saved = new File(Environment.getExternalStorageDirectory(), "归档/审批单-存档.txt");
        assertEquals("审批意见", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void chatHistoryListsFilesAndPictures() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        String dir = Environment.getExternalStorageDirectory() + "/Documents/";
        send("10002", write(dir + "周报.txt", "周报").getPath(), write(dir + "现场.png", "png").getPath());
        Activity history = start(ChatRecordActivity.class, new Intent(app, ChatRecordActivity.class)
                .putExtra("ConversationInfo", IMManager.getInstance(app).getConversation("10002")));

        tap(history.findViewById(R.id.ll_record_file));
        RecyclerView files = opened(RecordFileActivity.class).findViewById(R.id.listView);
        assertEquals(1, count(files));
        tap(row(files, 0).findViewById(R.id.ll_file));
        assertEquals("周报.txt", waitForStart(FileActivity.class).getStringExtra("fileName"));

        tap(history.findViewById(R.id.ll_record_photo));
        RecyclerView months = opened(RecordPictureActivity.class).findViewById(R.id.listView);
        assertEquals(1, count(row(months, 0).findViewById(R.id.picture_listView)));
    }

    /** Lets the pickers' background scans (one per opening) finish and show. */
    private static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static int folder(RecyclerView storage, String name) {
        for (int i = 0; i < count(storage); i++) {
            if (((StorageAdapter) storage.getAdapter()).getItem(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
