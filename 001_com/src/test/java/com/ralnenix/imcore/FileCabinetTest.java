package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnenix.imcore.adapter.FileCabinetAdapter;
import com.ralnenix.imcore.file.DocumentValidityPeriodActivity;
import com.ralnenix.imcore.file.FileActivity;
import com.ralnenix.imcore.file.FileDetailsActivity;
import com.ralnenix.imcore.file.FileEncryptActivity;
import com.ralnenix.imcore.file.SelectFileActivity;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file cabinet keeps files SM4-encrypted (.zmte): the tab lists, filters, adds and deletes them, a
 * file's details show its policy from the server, and extracted (decrypted) copies are listed apart.
 */
public class FileCabinetTest extends FileTestBase {

    @Test
    public void encryptedFileOpensAsItsPlainCopy() throws Exception {
        File dir = app.getExternalFilesDir(null);
        File plain = new File(dir, "合同.txt");
        Files.write(plain.toPath(), "第一条 保密".getBytes(StandardCharsets.UTF_8));
        FileUtils.encryptFile(app, plain.getAbsolutePath(), dir.getAbsolutePath(), plain.getName());
        File sealed = new File(dir, "合同.txt.zmte");
        assertFalse(new String(Files.readAllBytes(sealed.toPath()), StandardCharsets.UTF_8).contains("保密"));

        OpenFileUtils.openFile(app, sealed, "");
        Intent viewer = waitForStart(FileActivity.class);
        assertEquals("合同.txt", viewer.getStringExtra("fileName"));
        assertEquals("第一条 保密", new String(Files.readAllBytes(new File(viewer.getStringExtra("filePath")).toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void cabinetTabAddsFiltersAndDeletes() throws Exception {
        FragmentActivity main = openFileTab("13800000001");
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        View tab = main.getSupportFragmentManager().findFragmentByTag("file").getView();
        RecyclerView list = tab.findViewById(R.id.listView);
        String picked = Environment.getExternalStorageDirectory() + "/Documents/";
        for (File file : new File[]{write(picked + "照片.jpg", "jpg"), write(picked + "合同.txt", "合同")}) {
            int before = count(list);
            tap(tab.findViewById(R.id.add_file));
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(SelectFileActivity.class.getName(), picker.getComponent().getClassName());
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
            waitFor(() -> count(list) == before + 1);
        }

        filter(tab, R.id.type_image);
        assertEquals(1, count(list));
        row(list, 0).findViewById(R.id.open_file).performLongClick();
        tap(tab.findViewById(R.id.search_all));
        tap(tab.findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure));
        assertFalse(new File(MainApplication.baseFilesPath, "照片.jpg.zmte").exists());
        filter(tab, R.id.type_all);
        waitFor(() -> count(list) == 1);
        assertEquals("合同.txt.zmte", name(list, 0));

        // the decrypted view keeps pictures and videos under their filters
        write(MainApplication.baseExtractfiles + "/截图.png", "png");
        write(MainApplication.baseExtractfiles + "/录像.mp4", "mp4");
        tap(tab.findViewById(R.id.rl_decrypt));
        filter(tab, R.id.type_image);
        assertEquals("截图.png", name(list, 0));
        filter(tab, R.id.type_video);
        assertEquals("录像.mp4", name(list, 0));
    }

    @Test
    public void newFileIsEncryptedWithThePolicySet() throws Exception {
        FragmentActivity main = openFileTab("13800000001");
        File plan = write(Environment.getExternalStorageDirectory() + "/Documents/计划.txt", "第一季度计划");
        tap(main.getSupportFragmentManager().findFragmentByTag("file").getView().findViewById(R.id.encrypt_file));
        FileEncryptActivity screen = opened(FileEncryptActivity.class);
        tap(screen.findViewById(R.id.add_file));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectFileActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", plan.getPath()));
        tap(screen.findViewById(R.id.ll_valid_period));
        Intent period = shadowOf(screen).getNextStartedActivityForResult().intent;
        DocumentValidityPeriodActivity validity = start(DocumentValidityPeriodActivity.class, period);
        tap(validity.findViewById(R.id.ll_ephemeral));
        tap(validity.findViewById(R.id.right_text));
        shadowOf(screen).receiveResult(period, Activity.RESULT_OK, shadowOf(validity).getResultIntent());
        tap(screen.findViewById(R.id.encryption));
        waitFor(screen::isFinishing);
        assertEquals("文件加密成功", ShadowToast.getTextOfLatestToast());

        Activity details = details(new File(MainApplication.baseFilesPath, "计划.txt.zmte"));
        waitFor(() -> "阅后即焚".equals(text(details, R.id.file_term_validity)));
    }

    @Test
    public void detailsShowThePolicyOpenAndDestroyNetworkWide() throws Exception {
        File sealed = signedInWithSealedFile();
        Activity details = details(sealed);
        waitFor(() -> "永久有效".equals(text(details, R.id.file_term_validity)));
        assertEquals("我", text(details, R.id.file_have));
        tap(details.findViewById(R.id.open_file));
        assertEquals("纪要.txt", waitForStart(FileActivity.class).getStringExtra("fileName"));

        byte[] sent = Files.readAllBytes(sealed.toPath());
        tap(details.findViewById(R.id.ll_destruction));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure));
        waitFor(() -> !sealed.exists());
        // the server now answers that the file is destroyed: a copy someone received is deleted when opened
        File copy = new File(FileProviderUtils.getDownloadFilePath("", sealed.getName()));
        Files.write(copy.toPath(), sent);
        Activity again = details(copy);
        waitFor(again::isFinishing);
        assertFalse(copy.exists());
    }

    @Test
    public void extractionIsRecorded() throws Exception {
        File sealed = signedInWithSealedFile();
        Activity details = details(sealed);
        waitFor(() -> "永久有效".equals(text(details, R.id.file_term_validity)));
        tap(details.findViewById(R.id.ll_extract));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure));
        File extracted = new File(MainApplication.baseExtractfiles, "纪要.txt");
        waitFor(extracted::exists);
        assertEquals("会议纪要", new String(Files.readAllBytes(extracted.toPath()), StandardCharsets.UTF_8));

        tap(details.findViewById(R.id.decrypt_list));
        Activity records = opened(ExtractRecordsActivity.class);
        waitFor(() -> count(records.findViewById(R.id.listView)) == 1);
    }

    @Test
    public void decryptedFilesScreenListsAndOpensPlainFiles() throws Exception {
        write(MainApplication.baseExtractfiles + "/笔记.txt", "笔记");
        Activity screen = start(ExtractFilesActivity.class, new Intent(app, ExtractFilesActivity.class));
        RecyclerView list = screen.findViewById(R.id.listView);
        assertEquals(1, count(list));
        tap(row(list, 0).findViewById(R.id.ll_file));
        Intent viewer = waitForStart(FileActivity.class);
        assertEquals("笔记.txt", viewer.getStringExtra("fileName"));
        assertEquals("1", viewer.getStringExtra("noEncryption"));
    }

    private File signedInWithSealedFile() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        File plain = write(Environment.getExternalStorageDirectory() + "/Documents/纪要.txt", "会议纪要");
        FileUtils.encryptFile(app, plain.getPath(), MainApplication.baseFilesPath, plain.getName());
        return new File(MainApplication.baseFilesPath, "纪要.txt.zmte");
    }

    private Activity details(File sealed) {
        return start(FileDetailsActivity.class, new Intent(app, FileDetailsActivity.class).putExtra("filePath", sealed.getPath()));
    }

    private static void filter(View tab, int type) {
        tap(tab.findViewById(R.id.ll_file_type));
        tap(tab.findViewById(type));
    }

    private static String name(RecyclerView list, int position) {
        return ((FileCabinetAdapter) list.getAdapter()).getItem(position).getName();
    }
}
