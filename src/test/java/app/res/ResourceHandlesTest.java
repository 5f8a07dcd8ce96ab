/*
 * Checks the handles against a running Application. The context's class shows the manifest's
 * Application is in use, the entry names show the numbers map to the expected resources, and
 * findViewById shows that a view id set from ViewIds is found again.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric handles in app.res resolve, through the manifest's Application, to the resources pinned in public.xml. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHandlesTest {

    @Test
    public void pinnedHandlesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.lanlatro.epark.pub.nanjing.common.AppContext", context.getClass().getName());
        assertEquals("loading", context.getResources().getResourceEntryName(StringRes.loading));
        assertEquals("txt_hint", context.getResources().getResourceEntryName(ViewIds.txt_hint));
        // A plain View needs no layout resource, so only the id itself is under test.
        View view = new View(context);
        view.setId(ViewIds.txt_hint);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(view);
        assertEquals(view, parent.findViewById(ViewIds.txt_hint));
    }
}
