// Stand-in for RxJava 1 Observable: one value from a Callable, with subscribeOn (b), observeOn (a) and subscribe (a).
package d;

import d.c.b_2;

import java.util.concurrent.Callable;

public class b<T> {
    private final Callable<T> work;
    private final e on;
    private final e observe;

    public b(Callable<T> work) {
        this(work, null, null);
    }

    private b(Callable<T> work, e on, e observe) {
        this.work = work;
        this.on = on;
        this.observe = observe;
    }

    public b<T> b(e scheduler) {
        return new b<T>(work, scheduler, observe);
    }

    public b<T> a(e scheduler) {
        return new b<T>(work, on, scheduler);
    }

    public void a(final b_2<? super T> onNext, final b_2<Throwable> onError) {
        run(on, () -> {
            T value;
            try {
                value = work.call();
            } catch (Throwable t) {
                run(observe, () -> onError.call(t));
                return;
            }
            run(observe, () -> {
                try {
                    onNext.call(value);
                } catch (Throwable t) {
                    onError.call(t);
                }
            });
        });
    }

    private static void run(e scheduler, Runnable r) {
        if (scheduler == null) r.run(); else scheduler.schedule(r);
    }
}
