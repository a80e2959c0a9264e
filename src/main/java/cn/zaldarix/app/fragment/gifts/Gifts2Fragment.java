/*
 * Shows a second gifts page whose image opens a share screen for a campaign once the user is
 * logged in. The host sets the context and the campaign id through the setters, and
 * ShareClickListener reads both only at click time, so they only need to be set before the click.
 */
package cn.zaldarix.app.fragment.gifts;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaldarix.zhidao.R;

public class Gifts2Fragment extends Fragment {
	public Context context;
	public String  campaignId;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("gifts2");
		return inflater.inflate(R.layout.fragment_gifts2, container, false);
	}
	
	public void setContext(Context context){
		this.context=context;
	}
	
	public void setCampaignId(String campaignId){
		this.campaignId=campaignId;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The view is found here because onCreateView has already inflated fragment_gifts2.
		ImageView iv_help11=(ImageView)getView().findViewById(R.id.iv_help11);
		iv_help11.setOnClickListener(new ShareClickListener(this));
		
		super.onActivityCreated(savedInstanceState);
	}
	
	
}
