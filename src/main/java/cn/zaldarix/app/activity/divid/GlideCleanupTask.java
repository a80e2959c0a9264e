/*
 * Clears Glide's disk cache using the application context of the handler's activity;
 * MapMessageHandler starts it on a new Thread when a cluster's car list opens.
 */
package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.Glide;

class GlideCleanupTask implements Runnable
  {
final MapMessageHandler handler;


  GlideCleanupTask(MapMessageHandler dividtimemapactivity2messagehandler)
    {
    handler = dividtimemapactivity2messagehandler;

  }

    @Override
    public void run()
    {
      Glide.get(handler.activity.getApplicationContext()).clearDiskCache();
    //清理磁盘缓存需要在子线程中执行
    }
  }
