/*
 * Registers with Glide an OkHttp client for fetching GlideUrl images as InputStreams, with every
 * timeout set to 20 seconds and the builder passed through ProgressManager so download progress
 * can be observed.
 */
package com.ralrelio.component.base.utils.imageLoader.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import okhttp3.OkHttpClient;
import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

public class GlideConfiguration extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect, read and write timeouts set to 20000 ms (20 s).
        builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        // The call timeout caps the whole request at 20 s.
        builder.callTimeout(20000L, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = ProgressManager.getInstance().with(builder).build();
        // replace swaps out Glide's default GlideUrl to InputStream loader, so every such network
        // image load goes through the client built above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

}
