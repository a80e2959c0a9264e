/*
 * ButterKnife view binder for SnPayActivity. bind looks up the toolbar, both buttons and the web
 * view by id and stores them in the activity's fields. It also wires the two buttons to back and
 * payfinish. unbind sets all four fields back to null.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class SnPayActivity$$ViewBinder<T extends SnPayActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is not in the layout, and the quoted text names the
		// field in that error.
		view = finder.findRequiredView(source, R.id.sn_toolbar, "field 'sn_toolbar'");
		target.sn_toolbar = finder.castView(view, R.id.sn_toolbar, "field 'sn_toolbar'");
		view = finder.findRequiredView(source, R.id.sn_back, "field 'sn_back' and method 'back'");
		target.sn_back = finder.castView(view,R.id.sn_back, "field 'sn_back'");
		// DebouncingOnClickListener drops a click that arrives right after another, so a quick
		// double tap gives one call.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener(){
			@Override
			public void doClick(android.view.View view){
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.sn_finish, "field 'sn_finish' and method 'payfinish'");
		target.sn_finish = finder.castView(view,R.id.sn_finish, "field 'sn_finish'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener(){
			@Override
			public void doClick(android.view.View view){
				target.payfinish();
			}
		});
		view = finder.findRequiredView(source, R.id.wb, "field 'mWebView'");
		target.mWebView = finder.castView(view,R.id.wb, "field 'mWebView'");
	}

	@Override
	public void unbind(T target) {
		target.sn_toolbar = null;
		target.sn_back = null;
		target.sn_finish = null;
		target.mWebView = null;

	}
}
