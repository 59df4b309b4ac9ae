package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.example.core.utils.glide.CustomGlideModule;

import java.util.Collections;
import java.util.Set;

import app.imageloading.GlideImageRequestManager;

/**
 * The class Glide looks up by name at start-up (what Glide's annotation processor writes for an
 * app): it runs the app's module, CustomGlideModule, and has Glide make the app's request manager
 * type, GlideImageRequestManager, for every context.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CustomGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return (glide, lifecycle, treeNode, context) ->
                new GlideImageRequestManager(glide, lifecycle, treeNode, context).glideManager();
    }
}
