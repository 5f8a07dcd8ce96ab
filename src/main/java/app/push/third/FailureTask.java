package app.push.third;

import app.push.task.NamedTask;

/**
 * Task that rethrows the given failure as a {@link RuntimeException} when executed.
 */
public class FailureTask extends NamedTask {
    public final Throwable cause;
    public final ThirdPushManager manager;

    public FailureTask(ThirdPushManager manager, String id, Throwable cause) {
        super(id);
        this.manager = manager;
        this.cause = cause;
    }

    @Override
    public void execute() {
        // Wrapping lets a checked Throwable escape execute(); the manager field is held but never
        // read here.
        throw new RuntimeException(cause);
    }
}
