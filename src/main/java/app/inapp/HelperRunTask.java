/*
 * Wraps a display step as a named task that can be queued; running it passes the stored helper and
 * context to InAppDisplayHelper.runDisplayTask.
 */
package app.inapp;

import android.content.Context;
import app.push.task.NamedTask;

public class HelperRunTask extends NamedTask {
    public final InAppDisplayHelper helper;
    public final Context context;

    public HelperRunTask(InAppDisplayHelper helper, String name, Context context) {
        super(name);
        this.helper = helper;
        this.context = context;
    }

    /**
     * 执行任务
     */
    @Override
    public void execute() {
        InAppDisplayHelper.runDisplayTask(helper, this.context);
    }
}
