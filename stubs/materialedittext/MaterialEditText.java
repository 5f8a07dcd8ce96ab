// Stand-in for MaterialEditText (package materialedittext, not served): an EditText.
package materialedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    /**
     * The attributes reach only AppCompatEditText here; MaterialEditText reads its own ones for
     * its floating label and underline.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
