package com.ralnenix.util;

import android.content.Context;

import com.ralnenix.crypt.SM4Util;
import com.ralnenix.imcore.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具：遍历、大小、时间、图标、MD5、复制、删除与销毁、加密
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 文件内容的MD5（32位小写）；文件不存在或读失败时返回null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 销毁文件：先用0覆盖内容再删除，阅后即焚/临时解密文件用
     */
    public static boolean destructionFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rws")) {
            byte[] zero = new byte[8192];
            long left = raf.length();
            while (left > 0) {
                int n = (int) Math.min(zero.length, left);
                raf.write(zero, 0, n);
                left -= n;
            }
        } catch (IOException e) {
            LogUtil.writeToFile(TAG, "destructionFile " + e.getMessage());
        }
        return file.delete();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /**
     * 用SM4把src加密成 dir/name.zmte（SM4Util在调用线程中执行，返回时已写完）
     */
    public static void encryptFile(Context context, String src, String dir, String name) {
        String out = dir + File.separator + name + Common.fileNameSuffix;
        SM4Util.encryptFile(SM4Util.keyData, src, out, new SM4Util.CallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(boolean success) {
                LogUtil.writeToFile(TAG, "encryptFile " + out + " " + success);
            }

            @Override
            public void onError(Exception e) {
                LogUtil.writeToFile(TAG, "encryptFile " + e.getMessage());
            }
        });
    }

    /**
     * 目录下（含子目录）的所有文件；目录不存在或不可读时返回null
     */
    public List<File> getAllFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                List<File> sub = getAllFiles(file.getPath());
                if (sub != null) {
                    list.addAll(sub);
                }
            } else {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * 文件最后修改时间
     */
    public Date getFileDate(File file) {
        return new Date(file.lastModified());
    }

    /**
     * 消息发送时间（毫秒）
     */
    public Date getMessageDate(long time) {
        return new Date(time);
    }

    /**
     * 小图标，按扩展名查 Common.FileIcon_Table
     */
    public int getFileIcon(String name) {
        return findIcon(Common.FileIcon_Table, name, R.drawable.txt);
    }

    /**
     * 大图标，按扩展名查 Common.FileIcon_Table_Big
     */
    public int getFileIconBig(String name) {
        return findIcon(Common.FileIcon_Table_Big, name, R.drawable.txt3);
    }

    /**
     * 长按菜单的图标，按菜单文字查 Common.menu_icon
     */
    public int getMenuIcon(String name) {
        for (Object[] row : Common.menu_icon) {
            if (row[0].equals(name)) {
                return (Integer) row[1];
            }
        }
        return R.drawable.multiple_choice_icon;
    }

    private int findIcon(Object[][] table, String name, int defaultIcon) {
        if (name == null) {
            return defaultIcon;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        // 加密文件看内层扩展名：a.pdf.zmte → .pdf
        if (lower.endsWith(Common.fileNameSuffix)) {
            lower = lower.substring(0, lower.length() - Common.fileNameSuffix.length());
        }
        int dot = lower.lastIndexOf('.');
        if (dot < 0) {
            return defaultIcon;
        }
        String ext = lower.substring(dot);
        for (Object[] row : table) {
            if (row[0].equals(ext)) {
                return (Integer) row[1];
            }
        }
        return defaultIcon;
    }

    /**
     * 文件大小，如 "1.25MB"
     */
    public String getFileSize(File file) {
        return formatSize(file.length());
    }

    /**
     * 选中的多个文件的总大小
     */
    public String getFileSizeList(List<String> paths) {
        long total = 0;
        for (String path : paths) {
            total += new File(path).length();
        }
        return "已选" + formatSize(total);
    }

    /**
     * 文件最后修改时间的文字
     */
    public String getFileTime(File file) {
        return new SimpleDateFormat(Common.timeFormat2, Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /**
     * 从文件消息的json里取fileType；json不对时返回""
     */
    public String getFileType(String json) {
        String fileType = "";
        try {
            fileType = new JSONObject(json).optString("fileType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileType;
    }

    /**
     * 按文件名查找（不区分大小写）
     */
    public List<File> searchfile(List<File> files, String keyword) {
        List<File> result = new ArrayList<>();
        if (files == null || keyword == null) {
            return result;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        for (File file : files) {
            if (file.getName().toLowerCase(Locale.ROOT).contains(key)) {
                result.add(file);
            }
        }
        return result;
    }

    /**
     * 复制文件，目标目录不存在时创建
     */
    public boolean copyFile(String src, String dest) {
        File srcFile = new File(src);
        if (!srcFile.isFile()) {
            return false;
        }
        File destFile = new File(dest);
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcFile);
             OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
