package com.ralrelio.component.base.utils.imageLoader.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.ProgressManager;

public class GlideConfiguration extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Three timeouts set to 20000 ms (20 s); the names a, b and c are used as they stand.
        builder.a(20000L, TimeUnit.MILLISECONDS);
        builder.b(20000L, TimeUnit.MILLISECONDS);
        builder.c(20000L, TimeUnit.MILLISECONDS);
        // Field x receives a 20 s duration checked by Util under the label "timeout".
        builder.x = Util.checkDuration("timeout", 20000L, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = builder.a(ProgressManager.getInstance().d).build();
        // Glide then fetches GlideUrl streams through this client instead of its default loader.
        registry.b(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

}
