package com.ralrelio.xiaodupi.utils.display.imageLoader.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.NetworkClient;
import unnamed.NetworkClientProvider;

public class GlideConfiguration extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        // Load URL images through a network client with 20 second timeouts
        NetworkClient.Builder configer = new NetworkClient.Builder();
        configer.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        configer.readTimeout(20000L, TimeUnit.MILLISECONDS);
        configer.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        // The call timeout caps the whole request, so a slow but steady response still fails after
        // 20 seconds.
        configer.callTimeout(20000L, TimeUnit.MILLISECONDS);
        // This replaces the default GlideUrl-to-InputStream loader, so every URL image load uses
        // this client.
        registry.replaceLoader(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(NetworkClientProvider.getInstance().from(configer).build()));
    }
}
