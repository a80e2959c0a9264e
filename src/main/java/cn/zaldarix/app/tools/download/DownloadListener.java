package cn.zaldarix.app.tools.download;

/**
 * Progress of a FileDownloader, called on the main thread. Sizes are in bytes.
 */
public interface DownloadListener {
    void setTotal(int total);

    void onProgress(int progress);

    void onComplete();

    void onFailed();
}
