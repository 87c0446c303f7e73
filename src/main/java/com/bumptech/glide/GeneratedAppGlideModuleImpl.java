package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lorleria.purebook.global.GlideRequestManager;
import com.lorleria.purebook.global.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name at start (what Glide's annotation processor would generate):
 * it hands the app's module its options and components, and makes every request manager a
 * GlideRequestManager, as GlideApp's casts expect.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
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
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
          Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
