package cn.zaldarix.app.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * 处理上传进度条的循环增加
 */
class AuthenticateProgressHandler extends Handler {
	final AuthenticateActivity activity;

	AuthenticateProgressHandler(AuthenticateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Ticks stop while the screen is not in the foreground. A new message 0 must be posted
			// to resume.
			if (null == activity || activity.state > 0) {
				return;
			}
			// Stays at -1 when neither bar exists, which ends the loop.
			int progress = -1;
			if (activity.firstProgress != null) {
				progress = activity.firstProgress.getProgress();
			} else if (activity.secondProgress != null) {
				progress = activity.secondProgress.getProgress();
			}
			if (progress < 0) {
				return;
			}
			// 未完成
			if(!activity.dataLoaded){
				// 如果增加到90，就停住
				if (progress >= 90) {
					// Before the upload completes, the bar holds at 90 and only sets
					// pendingSubmit. Ticking resumes only when a new message is posted.
					activity.pendingSubmit = true;
					return;
				}
			}
			// 已完成
			else{
				// 如果到100，提示上传完成
				if (progress == 100) {
					activity.uploading = false;
					activity.authTipDialog.show();
					return;
				}
			}
			// Adds 1 per tick and reposts after 10 ms, so going from 0 to 90 takes roughly 0.9 s
			// plus scheduling delay.
			progress++;
			if (activity.firstProgress != null) {
				activity.firstProgress.setProgress(progress);
			}
			if (activity.secondProgress!= null) {
				activity.secondProgress.setProgress(progress);
			}
			// 重复执行，做动画
			activity.handler.sendEmptyMessageDelayed(0, 10);
			break;
		default:
			break;
		}
	}

}
