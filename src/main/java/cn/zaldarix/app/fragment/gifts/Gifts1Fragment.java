/*
 * Shows a gifts page whose image sends a logged-in user through a recharge check and sends
 * everyone else to login. The host must call setContext before the image is clicked, because
 * LoginGateClickListener and RechargeCallback both read the context field for preferences, the
 * network request and intents.
 */
package cn.zaldarix.app.fragment.gifts;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.zhidao.R;

public class Gifts1Fragment extends Fragment {
	public Context context;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("gifts1");
		return inflater.inflate(R.layout.fragment_gifts1, container, false);
	}
	
	public void setContext(Context context){
		this.context=context;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The view is looked up here because onCreateView has already returned it, so getView is
		// not null.
		ImageView iv_help11=(ImageView)getView().findViewById(R.id.iv_help11);
		iv_help11.setOnClickListener(new LoginGateClickListener(this));
		
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Posts to the recharge-check endpoint with no parameters, and RechargeCallback opens a screen
	 * based on the reply.
	 */
	final void loadGifts(){
		NetHelper.request(context, ApiUrls.CHECK_RECHARGE, null, new RechargeCallback(Gifts1Fragment.this));
	}

}
