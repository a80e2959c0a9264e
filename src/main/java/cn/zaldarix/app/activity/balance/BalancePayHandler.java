/*
 * Interprets payment results posted to the presenter's handler and turns them into view callbacks.
 * Messages with what 1 carry a result string that PayResult2 parses, and what 100 shows the
 * failure dialog. A what-1 message with no result shows a toast instead. Every other what-1
 * outcome that does not reach paySuccess posts a what-100 message one second later, so failures
 * all surface through the same path.
 */
package cn.zaldarix.app.activity.balance;

import android.os.Handler;
import android.os.Message;

import cn.zaldarix.app.pay.PayResult2;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

class BalancePayHandler extends Handler {
  final BalancePresenterImpl presenter;

  BalancePayHandler(BalancePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
    public void handleMessage(Message msg) {
        new PayResult2((String) msg.obj);
        switch (msg.what) {
            case 1:
                if (msg.obj == null) {
                    presenter.view.showToast("支付失败,请稍后重试");
                } else {
                    PayResult2 theResult = new PayResult2(msg.obj.toString());
                    theResult.isWaiting();
                    // A resultStatus containing 6001 goes straight to the delayed failure message,
                    // without looking at isValid.
                    if (!StringUtils.isEmpty(theResult.resultStatus) && theResult.resultStatus.contains("6001")) {
                        Logger.log("BalancePresenter","theResult.resultStatus.contains(\"6001\") or theResult.resultStatus is null or empty");
                        presenter.handler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        if (theResult.isValid) {
                            String memo = PayResult2.resultMemos.get(theResult.resultStatus);
                            double resultStatue = StringUtils.toDouble(theResult.resultStatus);
                            // This handler only ever sets payCompleted to true and never clears
                            // it, so after one 9000 status any later valid result for the same
                            // presenter also reports success.
                            if (resultStatue == 9000) {
                              presenter.payCompleted = true;
                            }
                            if (presenter.payCompleted) {
                                presenter.view.paySuccess();
                            } else {
                                presenter.handler.sendEmptyMessageDelayed(100, 1000);
                            }
                        } else {
                            presenter.handler.sendEmptyMessageDelayed(100, 1000);
                        }
                    }
                }
                break;
            case 100:
                presenter.view.showPayFailed();
                break;
            default:
                break;
        }
    }
}
