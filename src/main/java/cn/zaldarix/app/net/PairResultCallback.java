/*
 * Callback extending ResultCallback with a result made of a name and a message.
 */
package cn.zaldarix.app.net;

public interface PairResultCallback extends ResultCallback {
    void onPairResult(String name , String message);
}
