// Stand-in for the Cocos2d-x engine, which is not here (its native core and scripts are not built): lets the app's code run; keeps the engine's downloaded native library in the app's own storage.
package org.cocos2dx.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoFileUtils {
    private static File soFile(Context context, String name) {
        return new File(context.getDir("libs", Context.MODE_PRIVATE), name + ".so");
    }

    public static boolean hasSoFile(Context context, String name) {
        return soFile(context, name).exists();
    }

    public static boolean moveSoFileToInternalStorage(Context context, String fromPath, String name) {
        File from = new File(fromPath);
        File to = soFile(context, name);
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            to.delete();
            return false;
        }
        return from.delete();
    }
}
