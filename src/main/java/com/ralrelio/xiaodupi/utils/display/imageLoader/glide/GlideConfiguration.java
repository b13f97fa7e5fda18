package com.ralrelio.xiaodupi.utils.display.imageLoader.glide;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.ComponentRegistry;
import unnamed.GlideInstance;
import unnamed.GlideModuleBase;
import unnamed.ImageUrl;
import unnamed.NetworkClient;
import unnamed.NetworkClientProvider;
import unnamed.NetworkUrlLoader;

public class GlideConfiguration extends GlideModuleBase {

    @Override
    public void registerComponents(Context context, GlideInstance builder, ComponentRegistry registry) {
        // Load URL images through a network client with 20 second timeouts
        NetworkClient.Builder configer = new NetworkClient.Builder();
        configer.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        configer.readTimeout(20000L, TimeUnit.MILLISECONDS);
        configer.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        // The call timeout caps the whole request, so a slow but steady response still fails after
        // 20 seconds.
        configer.callTimeout(20000L, TimeUnit.MILLISECONDS);
        // This replaces the default ImageUrl-to-InputStream loader, so every URL image load uses
        // this client.
        registry.replaceLoader(ImageUrl.class, InputStream.class, new NetworkUrlLoader.Factory(NetworkClientProvider.getInstance().from(configer).build()));
    }
}
