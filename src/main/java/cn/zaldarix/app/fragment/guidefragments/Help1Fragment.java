/*
 * First page of a help overlay. Tapping its image hands off to HomeTabClickListener, which moves
 * the help pager to its second page.
 */
package cn.zaldarix.app.fragment.guidefragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaldarix.zhidao.R;

public class Help1Fragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("help1");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_help1, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The lookup waits until onActivityCreated, after onCreateView has produced the view.
		ImageView iv_help11=(ImageView)getView().findViewById(R.id.iv_help11);
		iv_help11.setOnClickListener(new HomeTabClickListener(this));
		
		super.onActivityCreated(savedInstanceState);
	}
}
