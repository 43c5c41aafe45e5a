package com.ralnenix.imcore;

import android.content.Intent;

import com.ralnenix.imcore.file.FileActivity;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The file cabinet keeps files SM4-encrypted (.zmte) and opens a decrypted copy in the file viewer.
 */
public class FileCabinetTest extends AppTestBase {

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
}
