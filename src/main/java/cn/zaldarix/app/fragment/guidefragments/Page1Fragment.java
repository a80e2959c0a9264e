/*
 * Static guide page that only inflates fragment_page1, with no listeners or state.
 */
package cn.zaldarix.app.fragment.guidefragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.zhidao.R;

public class Page1Fragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Prints the page tag to standard output. attachToRoot is false because the fragment
		// manager attaches the returned view.
		System.out.println("page1");
		return inflater.inflate(R.layout.fragment_page1, container, false);
}
}
