/*
 * Before each edit it saves the cursor and the current text in the edit text; after the edit it
 * checks any insertion of two or more chars for emoji and, on a hit, shows a toast, puts back the
 * saved text and moves the cursor to the end. The edit text's emoji flag ties the two callbacks
 * together: restoring the text runs this watcher again, and the flag makes that second pass skip
 * saving and checking.
 */
package app.widget.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

import foundation.widget.view.ContainsEmojiEditText;

/**
 * Rejects emoji input in a ContainsEmojiEditText.
 */
public class EmojiFilterTextWatcher implements TextWatcher {
    public final ContainsEmojiEditText editText;

    public EmojiFilterTextWatcher(final ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped on the pass caused by the restoring setText, so the saved text is not replaced
        // by the text that still holds the emoji.
        if (!ContainsEmojiEditText.isContainsEmoji(editText)) {
            // 获取输入以前光标位置
            ContainsEmojiEditText.setCursor(editText, editText.getSelectionEnd());
            // 将字符串复制一份出来与后面对比
            ContainsEmojiEditText.setPreviousText(editText, s.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!ContainsEmojiEditText.isContainsEmoji(editText)) {
            // 新输入的长度大于1
            if (count >= 2) {
                // Inserted text starts at the change start, e.g. start 3 and
                // count 2 give characters 3 to 4.
                CharSequence input = s.subSequence(start, start + count);
                // 对新输入的整体字符串做表情验证
                if (ContainsEmojiEditText.containsEmoji(input.toString())) {
                    // Must be set before setText below: that call re-enters this watcher, and the
                    // flag set here turns the nested pass into a no-op apart from clearing it.
                    ContainsEmojiEditText.setContainsEmoji(editText, true);
                    // Shown once per rejected insertion, using the edit text's own context.
                    Toast.makeText(ContainsEmojiEditText.getEditContext(editText), "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    // 输入的文字中包含表情符号就替换
                    editText.setText(ContainsEmojiEditText.getPreviousText(editText));
                    Editable editable = editText.getText();
                    // 光标跟随到最后
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
            }
        } else {
            // Reached on the nested pass from the restore; clearing the flag here re-arms the
            // filter for the user's next edit.
            ContainsEmojiEditText.setContainsEmoji(editText, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
