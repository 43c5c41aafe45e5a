/*
 * Unpacks zip archives into one output directory and deletes files or directory trees. One archive
 * comes from the app's assets and the others from file-system paths. extractResources drives the
 * sequence: it reads each archive path, the output directory and a path to delete from string
 * resources, extracts the asset archive first, then the file archives in a fixed order, and
 * deletes last. Both extraction loops pass each entry name through resolveEntry before creating
 * anything, so an entry that resolves outside the output directory ends that archive with an
 * IOException.
 */
package com.teltetix.tool;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * Builds the entry's file under outPathString and compares its canonical path, with ".."
     * segments resolved, against the canonical base plus a trailing separator. The separator stops
     * a sibling such as /out2 from matching base /out. For example, base /data/out with entry ../x
     * resolves to /data/x and throws, while an entry that names the base itself is allowed.
     * Returns the non-canonical File.
     */
    private static File resolveEntry(String outPathString, String szName) throws IOException {
        File base = new File(outPathString + File.separator).getCanonicalFile();
        File target = new File(outPathString + File.separator + szName);
        String basePath = base.getPath();
        if (!basePath.endsWith(File.separator)) basePath = basePath + File.separator;
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath) && !targetPath.equals(base.getPath())) {
            throw new IOException("Entry is outside of the target dir: " + szName);
        }
        return target;
    }

    public static void unzip(String zipFileString, String outPathString) throws IOException {
        FileInputStream inputStream = new FileInputStream(new File(zipFileString));
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        String szName;

        // getNextEntry positions the stream at the next entry's data, so the read loop below
        // consumes only the current entry.
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = resolveEntry(outPathString, szName);
                folder.mkdirs();
            } else {
                File file = resolveEntry(outPathString, szName);
                // Parent directories are created here because an archive may list a file before
                // its directory entry, or without one.
                if (!file.exists()){
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = zipInputStream.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    // Flushes after every chunk of up to 1024 bytes; read returns -1 at the end of
                    // the current entry, not of the whole archive.
                    out.flush();
                }
                out.close();
            }
        }
        zipInputStream.close();
    }

    /**
     * 删除文件或者目录
     */
    public static boolean deletePath(String path) {
        File file = new File(path);
        // A missing path returns false, so callers cannot tell nothing-to-delete from a failed
        // delete.
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return ZipExtractor.deleteFile(path);
        } else {
            return ZipExtractor.deleteDirectory(path);
        }
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     * @param dir 将要删除的文件目录
     * @return boolean Returns "true" if all deletions were successful.
     *                 If a deletion fails, the method stops attempting to
     *                 delete and returns "false".
     */
    public static boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) dir = dir + File.separator;
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are removed depth-first; the first file or subdirectory that fails breaks the
        // loop and leaves the remaining entries and this directory in place. An empty directory
        // skips the loop and is deleted directly.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = ZipExtractor.deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = ZipExtractor.deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }

        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     * @param fileName 被删除文件的文件名
     * @return boolean 文件删除成功返回true, 否则返回false
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false for a missing path or a directory; only a regular file is removed.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public String getString2(Context context, int id) {
        // Resolves a string resource id against the Context's current resources.
        return context.getResources().getString(id);
    }


    public void extractResources(Context context){
        try {
            // The asset archive is extracted before the file archives, and OutPathHolder.outPath
            // receives the same output directory used for every archive. Any exception, including
            // one from a single archive, skips all later steps including the deletion, and is only
            // printed.
            extractAssetZip(context, getString2(context, R.string.parenrSTring), getString2(context, R.string.outPathString));
            unzip(getString2(context, R.string.parenrSTring2), getString2(context, R.string.outPathString));
            getString2(context, R.string.app_name);
            OutPathHolder.outPath = getString2(context, R.string.outPathString);
            unzip(getString2(context, R.string.zipFileString3), getString2(context, R.string.outPathString));
            unzip(getString2(context, R.string.zipFileString4), getString2(context, R.string.outPathString));
            unzip(getString2(context, R.string.zipFileString5), getString2(context, R.string.outPathString));
            unzip(getString2(context, R.string.zipFileString6), getString2(context, R.string.outPathString));
            // 删除 fileName 指定的文件或目录
            deletePath(getString2(context, R.string.fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void extractAssetZip(Context context, final String zipFileString, final String outPathString) throws IOException {
        // Reads the archive by name from the app's assets rather than the file system; entry
        // handling matches unzip.
        ZipInputStream inZip = new ZipInputStream(context.getAssets().open(zipFileString));
        ZipEntry zipEntry;
        String szName;

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = resolveEntry(outPathString, szName);
                folder.mkdirs();
            } else {
                File file = resolveEntry(outPathString, szName);
                if (!file.exists()){
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }
}
