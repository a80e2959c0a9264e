/*
 * Downloads one range on its own thread and writes it in place into the owner's file. Each chunk
 * is reported to owner.onWritten. The loop stops early when the shared stopped or failed flags are
 * set. Any IO error sets owner.failed, and that makes the other ranges stop too.
 */
package cn.zaldarix.app.tools.download;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One byte range of a FileDownloader's file (end -1 = to the end of the stream).
 */
class DownloadPart implements Runnable {
    final FileDownloader owner;
    final int index;
    final long start;
    final long end;

    DownloadPart(FileDownloader owner, int index, long start, long end) {
        this.owner = owner;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        // Resumes after the bytes already counted for this range. With start 0, end 999 and done
        // 400, it asks for "bytes=400-999".
        long from = start + owner.done[index];
        // A range that is already complete opens no connection.
        if (end >= 0 && from > end) {
            return;
        }
        HttpURLConnection conn = null;
        RandomAccessFile out = null;
        try {
            conn = (HttpURLConnection) new URL(owner.url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (from > 0 || end >= 0) {
                // An end of -1 gives an open range such as "bytes=400-".
                conn.setRequestProperty("Range", "bytes=" + from + "-" + (end >= 0 ? end : ""));
            }
            int code = conn.getResponseCode();
            // 200 means the whole file: only usable for a range starting at 0
            if (code != HttpURLConnection.HTTP_PARTIAL && !(code == HttpURLConnection.HTTP_OK && from == 0)) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            out = new RandomAccessFile(owner.file, "rw");
            out.seek(from);
            byte[] buf = new byte[8192];
            // For an unknown end, left never limits the loop, so only end of stream stops it.
            long left = end >= 0 ? end - from + 1 : Long.MAX_VALUE;
            int n;
            // The flags are checked before each read, so a stop or a failure elsewhere takes
            // effect within one buffer.
            while (left > 0 && !owner.stopped && !owner.failed
                    && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
                out.write(buf, 0, n);
                left -= n;
                owner.onWritten(index, n);
            }
            in.close();
            // A bounded range that got fewer bytes than asked counts as a failure, unless the stop
            // was intended.
            if (left > 0 && end >= 0 && !owner.stopped && !owner.failed) {
                throw new IOException("stream ended early");
            }
        } catch (IOException e) {
            Log.e(FileDownloader.TAG, "range " + index + " failed", e);
            // Sets the shared flag, so both the sibling ranges and the final MSG_FAILED in
            // FileDownloader.run see it.
            owner.failed = true;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
