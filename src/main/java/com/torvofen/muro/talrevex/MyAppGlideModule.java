/*
 * Subclasses AppGlideModule without overriding anything, so Glide's defaults apply.
 */
package com.torvofen.muro.talrevex;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
