package com.solbelor.dragon.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.LinkedList;

public class BitmapHelper {
    /**
     * Every bitmap decoded with isAdd set is appended here, and removed when it is recycled or
     * decoded again.
     */
    private static LinkedList<Bitmap> pool = new LinkedList<Bitmap>();

    /**
     * Null and already recycled bitmaps are skipped, so calling this twice on the same bitmap does
     * nothing more.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        pool.remove(bitmap);
    }

    // With isEntireIn set this is an inclusive overlap test; otherwise it checks whether
    // r1's left edge (contains) or right edge lies inside r2 while the two overlap vertically.
    public static boolean intersects(Rect r1, Rect r2, boolean contains, boolean isEntireIn) {
        boolean overlaps = false;
        if (isEntireIn) {
            if (r1.right >= r2.left && r2.right >= r1.left && r1.bottom >= r2.top
                    && r2.bottom >= r1.top)
                overlaps = true;
        }
        else {
            if (contains) {
                // All comparisons are strict, so a shared edge does not count. The vertical test
                // passes when r1's top or bottom lies strictly inside r2, or when r1 spans r2.
                if (r1.left < r2.right && r1.left > r2.left
                        && (r1.top > r2.top && r1.top < r2.bottom
                                || r1.bottom > r2.top && r1.bottom < r2.bottom
                        || r1.top < r2.top && r1.bottom > r2.bottom))
                    overlaps = true;
            }
            else {
                if (r1.right > r2.left && r1.right < r2.right
                        && (r1.top > r2.top && r1.top < r2.bottom
                                || r1.bottom > r2.top && r1.bottom < r2.bottom
                        || r1.top < r2.top && r1.bottom > r2.bottom))
                    overlaps = true;
            }
        }
        return overlaps;
    }

    /**
     * Adds the decoded bitmap to the pool.
     */
    public static Bitmap loadBitmap(Bitmap bitmap, int resId, Resources resource) {
        return loadBitmap(bitmap, resId, resource, true);
    }

    /**
     * Decodes only when the given bitmap is null or recycled; a live bitmap is returned unchanged.
     * RGB_565 stores two bytes per pixel and has no alpha.
     */
    public static Bitmap loadBitmap(Bitmap bitmap, int resId, Resources resource, boolean isAdd) {
        if (bitmap == null || bitmap.isRecycled()) {
            pool.remove(bitmap);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeResource(resource, resId, opts);
            if (isAdd) {
                pool.add(bitmap);
            }
        }
        return bitmap;
    }
}
