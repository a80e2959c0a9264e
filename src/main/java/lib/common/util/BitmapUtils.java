/*
 * Decodes bitmaps from bytes, writes them to disk as JPEG, and picks a decode sample size.
 * Failures are logged through Logger and reported as null rather than thrown.
 */
package lib.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /** 不是图片数据时返回null */
    public static Bitmap decodeBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 以JPEG保存到path, 返回文件的绝对路径; 失败返回null */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || StringUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A bare name such as "a.jpg" has no parent, so the check avoids a NullPointerException;
        // mkdirs creates any missing folders so the stream below can be opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum; a false result means the image was not written, so
            // no path is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                Logger.error("BitmapUtils", "保存图片失败: " + path);
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error("BitmapUtils", "保存图片失败: " + path);
            return null;
        } finally {
            // Runs on every exit path, including the early returns, so the stream is closed even
            // when compress fails; close skips null when opening threw.
            StreamUtils.close(out);
        }
    }

    /**
     * 计算inSampleSize: 解码后的边长不小于minSideLength, 像素数不超过maxNumOfPixels(-1表示不限).
     * 8以内取2的幂, 更大时取8的倍数.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lower is the smallest sample that keeps the decoded pixel count within maxNumOfPixels,
        // e.g. 4000x3000 with a limit of 1,000,000 gives ceil(sqrt(12)) = 4.
        int lower = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // upper is the largest sample that keeps both decoded sides at least minSideLength; 128
        // stands in when no side limit is given.
        int upper = minSideLength == -1 ? 128
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        int initial;
        // With no side limit, or when the two limits conflict, the pixel limit wins.
        if (upper < lower || minSideLength == -1) {
            initial = lower;
        } else {
            initial = upper;
        }
        // An initial value of 10 rounds up to 16, an initial value of 5 becomes 8 through the loop
        // below, and 1 stays 1.
        if (initial > 8) {
            return (initial + 7) / 8 * 8;
        }
        int size = 1;
        while (size < initial) {
            size <<= 1;
        }
        return size;
    }
}
