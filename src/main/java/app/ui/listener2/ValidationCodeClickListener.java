/*
 * Refreshes a ValidationCode view on tap. The code field is replaced with randomCode at the view's
 * codeLength, then invalidate schedules a redraw so the new code appears.
 */
package app.ui.listener2;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.ValidationCode;

public class ValidationCodeClickListener implements View.OnClickListener {
    public final ValidationCode validationCode;

    public ValidationCodeClickListener(ValidationCode validationCode) {
        this.validationCode = validationCode;
    }

    @Override
    public void onClick(View v) {
        // The code must be replaced before invalidate, so the redraw shows the new value.
        validationCode.code = validationCode.randomCode(validationCode.codeLength);
        validationCode.invalidate();
    }
}
