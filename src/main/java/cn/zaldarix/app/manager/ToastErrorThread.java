/*
 * Shows a fixed error toast on a new background thread, using the host crash handler's context.
 */
package cn.zaldarix.app.manager;

import android.os.Looper;
import android.widget.Toast;

class ToastErrorThread extends Thread {
  final CrashHandler host;

  ToastErrorThread(CrashHandler host) {
    this.host = host;
  }
  @Override
public void run() {
	  // A Toast needs a Looper on the calling thread. loop then blocks this thread processing
	  // messages so the toast can be shown.
	  Looper.prepare();
      Toast.makeText(host.context, "很抱歉,程序出现异常", Toast.LENGTH_LONG)
      .show();
      Looper.loop();
      }
}
