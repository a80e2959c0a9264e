/*
 * Scrolls the city list to the first city in the section for the letter touched on the side bar.
 */
package cn.zaldarix.app.activity.common;

import cn.zaldarix.app.views.LetterChangeListener;

class CityLetterListener implements LetterChangeListener {
	final CityListActivity activity;

	CityLetterListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			// Adapter positions do not count the header, so the header count is added; -1 means no
			// city has that letter.
			activity.listView.setSelection(position + activity.listView.getHeaderViewsCount());
		}
	}
}
