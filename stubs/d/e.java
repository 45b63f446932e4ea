// Stand-in for RxJava 1 Scheduler.
package d;

public abstract class e {
    public abstract void schedule(Runnable r);
}
