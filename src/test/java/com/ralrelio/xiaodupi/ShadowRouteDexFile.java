/*
 * A Robolectric shadow of `DexFile` that never opens a file. `entries()` returns the names of the
 * classes found in class-path directories under the route package. The constructor and `close()`
 * do nothing, so code that opens a dex file, lists its entries and closes it runs against the
 * build output instead.
 */
package com.ralrelio.xiaodupi;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import dalvik.system.DexFile;

/**
 * The host's part of ARouter's route discovery: on a device ARouter lists the classes in the APK's dex files; here the
 * route tables that arouter-compiler wrote into the build are listed from the class path.
 */
@Implements(DexFile.class)
public class ShadowRouteDexFile extends ShadowDexFile {

    /**
     * This is a slash-separated class-path resource path. `entries()` turns it into a dotted
     * package name.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        // Every class-path root that contains this package gets its own URL, so route classes from
        // several output directories are merged into one list.
        for (URL url : Collections.list(ShadowRouteDexFile.class.getClassLoader().getResources(ROUTES))) {
            // Only directory URLs can be listed with `File`, so routes packed inside a jar are not
            // reported.
            if (!"file".equals(url.getProtocol())) continue;
            for (String name : new File(url.toURI()).list()) {
                // The code strips the six characters of ".class" and prefixes the dotted package.
                // For example, "X.class" becomes "com.alibaba.android.arouter.routes.X".
                if (name.endsWith(".class")) names.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
