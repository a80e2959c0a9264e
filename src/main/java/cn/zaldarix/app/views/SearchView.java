/*
 * A one-line search bar made of an EditText and a text "search" button. It starts hidden and
 * show() reveals it. Tapping the button or any keyboard action hides the bar and the soft
 * keyboard, then passes the trimmed input to the SearchListener.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索栏: 调用 show() 后显示, 点"搜索"或键盘搜索键时隐藏并把输入交给 SearchListener
 */
public class SearchView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    private final EditText editText;
    private SearchListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("请输入卡号");
        // Asks the keyboard to show a search key. Pressing it arrives in onEditorAction.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = new TextView(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        searchButton.setPadding(pad, pad, pad, pad);
        searchButton.setText("搜索");
        searchButton.setOnClickListener(this);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden until show() is called.
        setVisibility(View.GONE);
    }

    public void setOnQueryTextListener(SearchListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Focus moves to the input so typing goes straight into it.
        editText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action submits, whatever actionId is. Returning true marks it handled.
        submit();
        return true;
    }

    /**
     * Hides the bar first, then the keyboard using the input's window token, then delivers the
     * text. An empty query is passed on as an empty string. The text is not cleared, so the next
     * show() still holds it.
     */
    private void submit() {
        setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (listener != null) {
            listener.onQuery(editText.getText().toString().trim());
        }
    }
}
