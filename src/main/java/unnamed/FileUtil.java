/*
 * File-system helpers for checking, copying, moving, deleting and sizing files and folders, plus a
 * lookup of top-level asset names and a size formatter. Moves are built on copyFile followed by
 * deleting the source. The recursive delete, clear and size helpers walk child listings depth
 * first. Most helpers report failure through a boolean result, but copy and move let IOException
 * through to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件管理的工具类
 *
 */
public final class FileUtil {

    /**
     * 檢查 URI 指向的檔案是否存在
     */
    public static boolean existsUri(String uriStr) {
        // Only the path part of the URI is checked against the local file system, so the scheme is
        // ignored; a URI without a path yields false.
        boolean isFileExist = false;
        Uri uri = Uri.parse(uriStr);
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            isFileExist = new File(path).exists();
        }
        return isFileExist;
    }

    /**
     * 刪除目錄以及其底下的檔案和資料夾
     **/
    public static boolean deleteRecursive(File f) {
        // Children are deleted first because File.delete succeeds on a directory only when it is
        // empty; the returned value reflects only the top-level delete.
        boolean isDeleted = false;
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursive(child);
                    }
                }
            }
            isDeleted = f.delete();
        }
        return isDeleted;
    }

    /**
     * 移動檔案
     **/
    private static boolean moveFile(File sourceFile, File targetFile) throws IOException {
        //新路徑檔案複製檔案
        boolean isMoved = false;
        // The move counts as done once the copy succeeds; whether deleting the source worked does
        // not change the result.
        if (copyFile(sourceFile, targetFile)) {
            //如果複製成功則刪除原檔案
            deleteFile(sourceFile);
            isMoved = true;
        }
        return isMoved;
    }

    /**
     * 遷移目錄
     **/
    public static boolean moveDirectoryContents(File sourcePath, File targetPath) throws IOException {
        boolean isMoved = false;
        // The target folder is created first so that the isDirectory check below can pass for a
        // new destination.
        if (!targetPath.exists()) {
            targetPath.mkdirs();
        }

        // Files are moved one by one, and each subfolder is recursed into and then deleted, which
        // succeeds only if everything inside it moved. The result is true whenever both paths are
        // folders, however the individual moves went.
        if (sourcePath.isDirectory() && targetPath.isDirectory()) {
            File[] files = sourcePath.listFiles();
            for (int i = 0; i < files.length; i++) {
                //先遷移檔案
                if (files[i].isFile()) {
                    // The child path is the target folder, a doubled separator and the source
                    // name; java.io.File collapses the doubled slash, so it names the same file.
                    File file = new File(targetPath.getPath() + "//" + files[i].getName());
                    if (moveFile(files[i], file)) {
                        //刪除原路徑
                        deleteFile(files[i]);
                    }
                    //再遷移目錄
                } else if (files[i].isDirectory()) {
                    File mTargetPathFile = new File(targetPath.getPath() + "//" + files[i].getName());
                    moveDirectoryContents(files[i], mTargetPathFile);
                    //刪除已清空的原路徑，未移動的檔案留在原處
                    files[i].delete();
                }
            }
            isMoved = true;
        }

        return isMoved;
    }


    /**
     * <pre>
     * Copies a file from one directory to another.
     * </pre>
     *
     * @param sourceFile 来源文件
     * @param targetFile 目标路径文件
     * @return true 表示复制成功, false 表示复制失败
     */
    public static boolean copyFile(File sourceFile, File targetFile) throws IOException {
        boolean isCopied = false;
        // Nothing is copied when either side is a directory. The target is created or truncated
        // and then filled in 1024-byte chunks until read returns -1.
        if (!sourceFile.isDirectory() && !targetFile.isDirectory()) {
            //新建文件输入流
            FileInputStream input = new FileInputStream(sourceFile);

            //新建文件输出流
            FileOutputStream output = new FileOutputStream(targetFile);
            //缓冲数组
            byte[] b = new byte[1024];
            int len;
            while ((len = input.read(b)) != -1) {
                output.write(b, 0, len);
            }
            //刷新输出流
            output.flush();

            //关闭流
            output.close();
            input.close();

            isCopied = true;
        }
        return isCopied;
    }

    /**
     * Only plain files are removed; this returns false for folders and for missing files or failed
     * deletes.
     */
    public static boolean deleteFile(File file) {
        boolean isDeleted = false;
        if (!file.isDirectory()) {
            isDeleted = file.delete();
        }
        return isDeleted;
    }


    /**
     * <pre>
     * Delete a whole directory.
     * </pre>
     *
     * @param directory 待删除的文件
     * @return true 表示删除成功, false 表示删除失败
     */
    public static boolean deleteDirectory(File directory) {
        // Deletes the files, recurses into subfolders and then removes the folder itself. It
        // returns true once the walk has run, whether or not each delete succeeded.
        boolean isDeleted = false;
        if (directory != null && directory.exists() && !directory.isFile()) {
            File[] files = directory.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteDirectory(f);
                }
            }
            directory.delete();
            isDeleted = true;
        }
        return isDeleted;
    }

    /**
     * 刪除資料夾內所有檔案
     */
    public static boolean clearDirectory(File directory) {
        // Does the same walk as deleteDirectory but keeps the folder itself, leaving it empty.
        boolean isCleared = false;
        if (directory.exists() && !directory.isFile()) {
            File[] files = directory.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteDirectory(f);
                }
            }
            isCleared = true;
        }
        return isCleared;
    }

    /**
     * Top-level asset names, listed on first use and kept for the life of the process; assets
     * inside subfolders are not included.
     */
    private static String[] assetNames;

    /**
     * Compares the trimmed name with the cached list. An IOException while listing leaves the
     * cache null and returns false, so the next call lists again.
     */
    public static boolean hasAsset(Context context, String name) {
        boolean hasAsset = false;
        AssetManager am = context.getAssets();
        try {
            if (assetNames == null) {
                assetNames = am.list("");
            }

            for (int i = 0; i < assetNames.length; i++) {
                String n = assetNames[i];
                if (n.equals(name.trim())) {
                    hasAsset = true;
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return hasAsset;
    }

    /**
     * Get a folder size ,the unit is B
     */
    public static long getFolderSize(File folder) {
        long size = 0; // define folder size

        // A folder whose reported length is 0 counts as size 0 without being listed.
        if (folder != null && folder.length() > 0) {
            for (File file : folder.listFiles()) {
                if (file.isFile()) {
                    size += file.length();
                } else {
                    size += getFolderSize(file); //recursion
                }
            }
        }

        return size;
    }

    /**
     * format file size
     */
    public static String formatFileSize(long size) {
        // Each unit is 1024 times the previous one. For example, 1536 is below 1048576, so it is
        // divided by 1024 to give 1.5 and is formatted as "1.5K". The #.0 pattern keeps one
        // decimal, so 0 becomes ".0B" and 1024 becomes "1.0K".
        DecimalFormat df = new DecimalFormat("#.0");

        if (size < 1024L) {
            return df.format((double) size) + "B";
        } else if (size < 1048576L) {
            return df.format((double) size / 1024L) + "K";
        } else if (size < 1073741824L) {
            return df.format((double) size / 1048576L) + "M";
        } else {
            return df.format((double) size / 1073741824L) + "G";
        }
    }
}
