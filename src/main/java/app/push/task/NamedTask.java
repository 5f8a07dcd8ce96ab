/*
 * Subclasses put their work in execute; the final run renames the current thread around it.
 */
package app.push.task;

/**
 * A task run on a worker thread under its own name, so the thread shows what it is doing.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            // The finally restores the old name even when execute throws, so pooled threads do not
            // keep a task's name.
            thread.setName(oldName);
        }
    }

    public abstract void execute();
}
