// Stand-in for RxJava 1 Schedulers: c() is the io scheduler, a cached pool of daemon threads.
package d.g;

import d.e;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "io");
        t.setDaemon(true);
        return t;
    });
    private static final e IO = new e() {
        @Override
        public void schedule(Runnable r) {
            POOL.execute(r);
        }
    };

    public static e c() {
        return IO;
    }
}
