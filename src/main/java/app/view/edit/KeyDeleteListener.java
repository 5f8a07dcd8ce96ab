/*
 * Forwards each delete-key event on the attached view to the verification code input's static
 * delete handler, without consuming the event.
 */
package app.view.edit;

import android.view.KeyEvent;
import android.view.View;

import foundation.widget.editext.VerificationCodeInput;

public class KeyDeleteListener implements View.OnKeyListener {
    public final VerificationCodeInput codeInput;

    public KeyDeleteListener(VerificationCodeInput codeInput) {
        this.codeInput = codeInput;
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
        // There is no action check, so the handler runs on both the press and the release of
        // delete.
        if (keyCode == KeyEvent.KEYCODE_DEL)
            VerificationCodeInput.handleDeleteKey(codeInput);
        return false;
    }
}
