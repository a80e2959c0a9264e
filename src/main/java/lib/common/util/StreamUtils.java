/*
 * Drains an InputStream into bytes or a UTF-8 string and closes it afterwards. close is
 * package-private and swallows errors so the other utilities can call it in finally blocks.
 */
package lib.common.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 读取输入流(读完后关闭)
 */
public class StreamUtils {

    /** 流为null或读取失败时返回null */
    public static byte[] readBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are copied in 4 KB chunks until read reports -1, so the whole stream is held
            // in memory.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.error("StreamUtils", "读取失败: " + e.getMessage());
            return null;
        } finally {
            // The caller's stream is closed here on every path, so it cannot be used after this
            // call.
            close(in);
        }
    }

    /** 按UTF-8读成字符串, 流为null或读取失败时返回null */
    public static String readToString(InputStream in) {
        byte[] bytes = readBytes(in);
        try {
            return bytes == null ? null : new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached in
            // practice.
            return null;
        }
    }

    static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
