/*
 * Caps the length of one EditText. After each change it reads the field's whole text, and when
 * that text is longer than maxLength it keeps only the first maxLength characters, puts the cursor
 * back clamped to the new end, and shows tipMessage as a toast if that is non-empty.
 */
package app.util2;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import app.util2.ToastUtil;

/**
 * 用来限制edtiext最大长度
 */

public class MaxLengthWatcher implements TextWatcher {
    public int maxLength = 0;
    public EditText editText;
    public String tipMessage;
    public Activity activity;

    public MaxLengthWatcher(Activity activity, int number, EditText editText, String tipMessage) {
        this.maxLength = number;
        this.editText = editText;
        this.tipMessage = tipMessage;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text comes from the editText field, not from s, so the watcher must be attached to
        // that same EditText.
        Editable editable = editText.getText();
        int len = editable.length();
        if (len > maxLength) {
            // The cursor position is taken before setText replaces the Editable. For example, with
            // maxLength 5 and "abcdefg" with the cursor at 7, the text becomes "abcde" and the
            // cursor is clamped to 5, while a cursor at 3 stays at 3.
            int selection = Selection.getSelectionEnd(editable);

            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            // setText fires onTextChanged again, but the new length equals maxLength, so that
            // nested call does nothing.
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selection > newLen) {
                selection = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selection);
            if (!TextUtils.isEmpty(tipMessage)) {
                ToastUtil.showToast(activity, tipMessage);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
