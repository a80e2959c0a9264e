/*
 * Screen operations paired with PostPayOrderDetailsPresenter through MvpView. They cover showing
 * details, toasts, progress, the reason picker and the failure dialog, toggling the cancel button
 * and opening the return-station screen.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.manager.mvpbase.MvpView;

import java.util.List;

public interface PostPayOrderDetailsView extends MvpView<PostPayOrderDetailsPresenter> {
    void showCancelFailedDialog();

    void setCancelButtonVisible(int gone);

    void showOrderDetail(OrderDetailBean response);

    void loadOrderDetail(String message);
    void showCancelReasonDialog(List<String> data);

    void showProgress();

    void updateReturnStation(String city);

    void hideProgress();

    void onOrderCancelled();
}
