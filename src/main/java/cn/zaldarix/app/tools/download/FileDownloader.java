/*
 * Downloads a URL into a file, split into parallel byte ranges. run first probes the URL for its
 * length and range support, then resets or keeps the saved per-range progress, preallocates the
 * file, and starts one DownloadPart per range and joins them. Those threads share done,
 * downloaded, stopped and failed with this object. Range writes go through the synchronized
 * onWritten. Results reach the listener through a main-looper Handler as MSG_* messages. Call
 * setListener before start, because messages already sent while it is null are dropped.
 */
package cn.zaldarix.app.tools.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file in up to threadCount ranges at once (one when the server takes no
 * ranges), on background threads. The listener is called on the main thread. syncProgress keeps
 * the bytes done per range, so a later downloader of the same URL and file resumes.
 */
public class FileDownloader implements Runnable, Handler.Callback {
    static final String TAG = "FileDownloader";
    private static final int MSG_TOTAL = 1;
    private static final int MSG_PROGRESS = 2;
    private static final int MSG_COMPLETE = 3;
    private static final int MSG_FAILED = 4;

    final String url;
    final File file;
    private final Context context;
    private final String requestCode;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final SharedPreferences prefs;
    private DownloadListener listener;
    final long[] done;
    /**
     * -1 means unknown. It becomes the probed Content-Length in run.
     */
    private volatile int total = -1;
    private int downloaded;
    private int lastPercent = -1;
    volatile boolean stopped;
    volatile boolean failed;

    public FileDownloader(int threadCount, String dirPath, String fileName, String url, Context context,
                          String requestCode) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.context = context.getApplicationContext();
        this.requestCode = requestCode;
        // At least one range is kept even for a threadCount of 0 or less.
        this.done = new long[Math.max(1, threadCount)];
        prefs = this.context.getSharedPreferences("file_downloader", Context.MODE_PRIVATE);
        // 断点续传: "total,done0,done1..." saved for this url
        String[] saved = prefs.getString(url, "").split(",");
        // Saved progress is used only if the file still exists and the saved range count equals
        // this downloader's. Otherwise all ranges start at 0.
        if (file.exists() && saved.length == done.length + 1) {
            total = Integer.parseInt(saved[0]);
            for (int i = 0; i < done.length; i++) {
                done[i] = Long.parseLong(saved[i + 1]);
            }
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Clears the flags from an earlier stop or failure, so the same instance can be started
        // again.
        stopped = false;
        failed = false;
        new Thread(this, TAG).start();
    }

    public void stop() {
        // Only sets the flag. Range threads notice it before their next read and exit, and run
        // then sends neither complete nor failed.
        stopped = true;
    }

    /** Saves the bytes done per range. */
    public synchronized void syncProgress() {
        // For total 1000 and done {200, 0, 50}, this saves "1000,200,0,50".
        StringBuilder sb = new StringBuilder().append(total);
        for (long d : done) {
            sb.append(',').append(d);
        }
        prefs.edit().putString(url, sb.toString()).apply();
    }

    @Override
    public void run() {
        Log.d(TAG, "download " + url + " -> " + file + " (" + requestCode + ")");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            int code = conn.getResponseCode();
            int length = conn.getContentLength();
            // Ranges are used only if the server says "Accept-Ranges: bytes" and reports a
            // positive length.
            boolean ranges = "bytes".equals(conn.getHeaderField("Accept-Ranges"));
            conn.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            int parts = ranges && length > 0 ? done.length : 1;
            synchronized (this) {
                // A single range always restarts at 0. Saved progress is also dropped if the
                // length changed since it was saved.
                if (parts == 1 || length != total) {
                    for (int i = 0; i < done.length; i++) {
                        done[i] = 0;
                    }
                }
                total = length;
                // downloaded is rebuilt from done, so progress after a resume starts at the bytes
                // already saved.
                downloaded = 0;
                for (long d : done) {
                    downloaded += d;
                }
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            // Sets the file to its final size, so each range can seek to its start. An unknown
            // length (-1) gives 0.
            out.setLength(Math.max(length, 0));
            out.close();
            if (length > 0) {
                handler.obtainMessage(MSG_TOTAL, length, 0).sendToTarget();
            }
            Thread[] threads = new Thread[parts];
            // With length 1000 and 3 parts, block is 333 and the ranges are 0-332, 333-665 and
            // 666-999. The last range takes the remainder.
            long block = length / parts;
            for (int i = 0; i < parts; i++) {
                // An unknown length gives a single range with end -1, read to end of stream.
                long end = length <= 0 ? -1 : i == parts - 1 ? length - 1 : (i + 1) * block - 1;
                threads[i] = new Thread(new DownloadPart(this, i, i * block, end), TAG + i);
                threads[i].start();
            }
            for (Thread t : threads) {
                t.join();
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            failed = true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            failed = true;
        }
        // Saved progress is removed only on full success. After a stop it stays in prefs for the
        // next downloader.
        if (failed) {
            handler.sendEmptyMessage(MSG_FAILED);
        } else if (!stopped) {
            prefs.edit().remove(url).apply();
            handler.sendEmptyMessage(MSG_COMPLETE);
        }
    }

    /** Called by the range threads after each write. */
    synchronized void onWritten(int part, int count) {
        // Called from several range threads at once, so it is synchronized.
        done[part] += count;
        downloaded += count;
        // A message is sent only when the whole percent changes. With total 1000, bytes 0-9 give 0
        // and 10 gives 1. Each message carries the byte count in arg1.
        int percent = total > 0 ? (int) (downloaded * 100L / total) : -1;
        if (percent != lastPercent) {
            lastPercent = percent;
            handler.obtainMessage(MSG_PROGRESS, downloaded, 0).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (listener != null) {
            if (msg.what == MSG_TOTAL) {
                listener.setTotal(msg.arg1);
            } else if (msg.what == MSG_PROGRESS && total > 0) {
                listener.onProgress(msg.arg1);
            } else if (msg.what == MSG_COMPLETE) {
                listener.onComplete();
            } else if (msg.what == MSG_FAILED) {
                listener.onFailed();
            }
        }
        return true;
    }
}
