/*
 * Loads a user's refund details for WithDrawActivity. Gson parses the JSON reply into
 * UserRefundDetail, the header and total are filled in, and the activity's details list is
 * replaced before the adapter is notified. The success, failure and error paths each close the
 * loading dialog, and failures only print the message.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.bean.UserRefundDetail;
import cn.zaldarix.app.bean.UserRefundDetail.Detail;
import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import lib.common.util.StringUtils;

class WithdrawRequestCallback extends ResponseCallback {
	
	final WithDrawActivity	activity;
	
	WithdrawRequestCallback(WithDrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}
	
	@Override
	public void onResult(String responseInfo) {
		activity.addHeader();
		Gson gson = new Gson();
		UserRefundDetail refundDetail = gson.fromJson(responseInfo,
				UserRefundDetail.class);
		// An empty consumerType becomes 0. pageIndex later sets rentType in
		// WithdrawDetailClickListener.
		activity.pageIndex = Integer.parseInt(StringUtils
				.isEmpty(refundDetail.consumerType) ? "0"
				: refundDetail.consumerType);
		activity.amountView.setText("￥" + refundDetail.totalRefund);
		if(StringUtils.isEmpty(refundDetail.orderNumber)) {
			activity.headerLayout.setVisibility(View.GONE);
		} else {
			activity.accountTypeView.setText(refundDetail.carName);
			activity.orderNoView.setText(refundDetail.orderNumber);
		}
		List<Detail> details = refundDetail.details;
		// The list is cleared and refilled in place because WithdrawAdapter reads this same list
		// object; notifyDataSetChanged then redraws the rows.
		activity.details.clear();
		activity.details.addAll(details);
		activity.adapter.notifyDataSetChanged();
		activity.loadingDialog.close();
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println(msg);
		activity.loadingDialog.close();
	}
	
	@Override
	public void onError(String errorCode, String message) {
		System.out.println(message);
		activity.loadingDialog.close();
	}
}
