/*
 * Configures Glide's image loading. The disk cache goes to the external cache directory when one
 * exists, the memory cache is an LRU cache sized by Glide's own calculator for this device, and
 * bitmaps are decoded preferring ARGB_8888.
 */
package com.draberen.bbs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

import android.content.Context;
import android.text.format.Formatter;

import com.draberen.bbs.utils.BbsLog;

public class BBSGlideModule implements GlideModule{
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置外部磁盘缓存目录
        if(context.getExternalCacheDir() != null){
            // Without an external cache directory this step is skipped and Glide keeps its default
            // disk cache.
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context));
        }

        // 设置内存缓存大小
        int memoryCacheSize = new MemorySizeCalculator(context).getMemoryCacheSize();
        BbsLog.debug("memory cache size="+Formatter.formatFileSize(context, memoryCacheSize));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        // 设置图片格式为ARGB_8888
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}
