/*
 * Second help page with two images, iv_help22 and iv_sure, each with its own listener. Both
 * listeners remove the help overlay from the home screen in the same way. The views are looked up
 * in onActivityCreated, after onCreateView has inflated fragment_help2.
 */
package cn.zaldarix.app.fragment.guidefragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaldarix.zhidao.R;

public class Help2Fragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("help2");
		return inflater.inflate(R.layout.fragment_help2, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		ImageView iv_help22=(ImageView)getView().findViewById(R.id.iv_help22);
		// iv_help22 and iv_sure end up with the same effect, removing HomeActivity.helpView.
		iv_help22.setOnClickListener(new Help2CloseClickListener(this));
		ImageView iv_sure=(ImageView)getView().findViewById(R.id.iv_sure);
		iv_sure.setOnClickListener(new Help2SureClickListener(this));
		super.onActivityCreated(savedInstanceState);
	}
	
	
}
