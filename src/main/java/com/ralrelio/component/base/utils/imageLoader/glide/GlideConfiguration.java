package com.ralrelio.component.base.utils.imageLoader.glide;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.AppGlideModule;
import unnamed.GlideUrl;
import unnamed.Glide;
import unnamed.OkHttpClient;
import unnamed.OkHttpUrlLoader;
import unnamed.OkHttpUtil;
import unnamed.ProgressManager;
import unnamed.Registry;

public class GlideConfiguration extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Three timeouts set to 20000 ms (20 s); the names a, b and c are used as they stand.
        builder.a(20000L, TimeUnit.MILLISECONDS);
        builder.b(20000L, TimeUnit.MILLISECONDS);
        builder.c(20000L, TimeUnit.MILLISECONDS);
        // Field x receives a 20 s duration checked by OkHttpUtil under the label "timeout".
        builder.x = OkHttpUtil.checkDuration("timeout", 20000L, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = builder.a(ProgressManager.getInstance().d).build();
        // Glide then fetches GlideUrl streams through this client instead of its default loader.
        registry.b(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

}
