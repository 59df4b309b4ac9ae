/*
 * Configures the image library as it registers components. It builds a ListenPracticeBinding
 * client whose interceptor list holds a HeaderInterceptor, wraps that client in an OkHttpUrlLoader
 * factory, and hands the factory to the registry.
 */
package com.example.core.utils.glide;

import glidemodule.BaseGlideModule;

import http.ListenPracticeBinding;

import android.content.Context;

import app.imageloading.HeaderInterceptor;

import com.bumptech.glide.Glide;
import image.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

public class CustomGlideModule extends BaseGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Image requests go through an HTTP client that carries the header interceptor
        ListenPracticeBinding.Builder builder = new ListenPracticeBinding.Builder();
        builder.interceptors.add(new HeaderInterceptor());
        ListenPracticeBinding client = new ListenPracticeBinding(builder);
        registry.l(new OkHttpUrlLoader.Factory(client));
    }
}
