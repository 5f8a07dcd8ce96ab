/*
 * Centered loading dialog built from the progress layout, with no dimming behind it. It shows a
 * message line only when a message is given at construction.
 */
package app.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

public class LoadingDialog extends Dialog {
    public Context context;
    public WindowManager.LayoutParams params;
    public LayoutInflater inflater;
    public TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.Dialog);
        this.context = context;
        this.setCanceledOnTouchOutside(false);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = this.inflater.inflate(R.layout.view_load_progress, null);
        this.messageView = (TextView) contentView.findViewById(ViewIds.progress_msg);
        // A null message hides the text view entirely, so the view takes no space.
        if (message != null) {
            this.messageView.setText(message);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }

        this.setContentView(contentView);
        // Window attributes are adjusted after setContentView. A dimAmount of 0 leaves the screen
        // behind undimmed, and an alpha of 1 keeps the dialog fully opaque.
        this.params = this.getWindow().getAttributes();
        this.params.gravity = Gravity.CENTER;
        this.params.dimAmount = 0;
        this.params.alpha = 1f;
        this.getWindow().setAttributes(this.params);
    }

    /**
     * Only the text changes. If the dialog was built with a null message, the view stays hidden
     * and the new text is not seen.
     */
    public void setMessage(String message) {
        this.messageView.setText(message);
    }
}
