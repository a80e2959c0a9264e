/*
 * Moves the city list to the position the adapter reports for the first character of the picked
 * letter, offset by the list's header count.
 */
package cn.zaldarix.app.activity;

class LetterIndexListener implements cn.zaldarix.app.views.letterIndex4ListView.OnLetterChangedListener {
    final CitiesActivity activity;

    LetterIndexListener(CitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = activity.cityAdapter.getPositionForSection(letter.charAt(0));
        // -1 means the adapter found no match, and the list stays where it is.
        if (position != -1) {
            activity.listView.setSelection(position + activity.listView.getHeaderViewsCount());
        }
    }
}
