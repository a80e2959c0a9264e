/*
 * Keeps a process-wide stack of BaseActivity instances, so other code can get the newest one, look
 * one up by class, or finish groups of them. BaseActivity pushes itself in onCreate when it has a
 * layout, and removes itself through finishActivity in onDestroy, so the stack holds activities
 * from creation to destruction. The singleton and the stack are each created lazily on first use,
 * and no method is synchronized.
 */
package cn.zaldarix.app.manager;

import lib.common.util.Logger;

import android.app.Activity;

import cn.zaldarix.app.activity.divid.DividTimeRentalActivity2;
import cn.zaldarix.app.activity.divid.DivideCarDetailActivity2;
import cn.zaldarix.app.activity.login.InputValidCodeActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.activity.login.ValidPhoneActivity;
import cn.zaldarix.app.activity.reserve.ReserveCarDetailActivity;

import java.util.Stack;

/**
 * 
 * Activity栈管理
 * 
 */
public class AppManager {

    private static AppManager instance;
    /**
     * The stack is static and stays null until the first addActivity, which is why most methods
     * check it for null.
     */
    private static Stack<BaseActivity> activityStack;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(BaseActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public BaseActivity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        // The newest pushed activity is on top, whether or not it is the one in the foreground.
        BaseActivity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 查找Activity
     */
    public BaseActivity findActivity(Class<?> cls) {
        BaseActivity activity = null;

        // Scans from the oldest entry and returns the first whose class equals cls exactly, so a
        // subclass does not match. Returns null when there is no match.
        for (BaseActivity aty : activityStack) {
            if (aty.getClass().equals(cls)) {
                activity = aty;
                break;
            }
        }

        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        // With nothing tracked, it only logs and finishes nothing.
        if (activityStack != null && activityStack.size() > 0) {
            finishActivity(activityStack.lastElement());
        } else {
            Logger.info("AppManager", "call finishActivity fail: activityStack is null or empty!!!");
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // Removing the activity before finishing it keeps finished activities off the
                // stack. finish still runs when the activity was never tracked.
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes activities in push order, oldest first, then empties the stack in one step.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
    
    /**
     * 退出应用
     */
    public void exitApp() {
        // finishAllActivities reads the stack without a null check, so this guard keeps an app
        // with no tracked activity from reaching it.
        if (activityStack != null) {
            finishAllActivities();
        }
    }

    /**
     * 关闭登录相关的Activity
     */
    public void finishLoginActivities() {
    	BaseActivity login = findActivity(LoginActivity.class);
		BaseActivity validphone = findActivity(ValidPhoneActivity.class);
		BaseActivity inputvalid = findActivity(InputValidCodeActivity.class);
		// state is below 3 from onCreate (-2) until onDestroy sets it to 3. Destroyed activities
		// are skipped, and so are ones still at the initial 100. Each finished activity stays on
		// the stack until its own onDestroy removes it.
		if (login!=null && login.state < 3) {
			login.finish();
		}
		if (validphone!=null && validphone.state < 3) {
			validphone.finish();
		}
		if (inputvalid!=null && inputvalid.state < 3) {
			inputvalid.finish();
		}
    }
    
    /**
     * 关闭分时租车、分割车辆、预定车辆界面
     */
    public void finishDividAndReserveActivities() {
    	BaseActivity divid = findActivity(DividTimeRentalActivity2.class);
    	BaseActivity dividcar = findActivity(DivideCarDetailActivity2.class);
    	BaseActivity reservecar = findActivity(ReserveCarDetailActivity.class);
		// Uses the same state < 3 rule as the login helper, applied to the two divid screens and
		// the reserve detail screen.
		if (divid!=null && divid.state < 3) {
			divid.finish();
		}
		if (dividcar!=null && dividcar.state < 3) {
			dividcar.finish();
		}
		if (reservecar!=null && reservecar.state < 3) {
			reservecar.finish();
		}
    }
    
    /**
     * 关闭分时租车、分割车辆界面
     */
    public void finishDividActivities() {
    	BaseActivity divid = findActivity(DividTimeRentalActivity2.class);
    	BaseActivity dividcar = findActivity(DivideCarDetailActivity2.class);
		// Same as finishDividAndReserveActivities, but leaves ReserveCarDetailActivity open.
		if (divid!=null && divid.state < 3) {
			divid.finish();
		}
		if (dividcar!=null && dividcar.state < 3) {
			dividcar.finish();
		}
    }
}
