/*
 * Rounds a bitmap's corners for Glide, using a radius fixed in pixels when the object is built.
 */
package com.pelveria.apps.UI.View;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds a picture's corners by the given dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels by screen density and truncates the result. For example, 8 dp at
        // density 2.75 gives 22 px.
        radius = (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide caches transformed results under a key fed from this digest. The radius is part of
        // that key so that different radii never share a cached bitmap.
        messageDigest.update(("GlideRoundTransform" + radius).getBytes());
    }
}
