// Stand-in for RxAndroid AndroidSchedulers: a() posts work to the main thread.
package d.a.b;

import android.os.Handler;
import android.os.Looper;
import d.e;

public class a_2 {
    public static e a() {
        return new e() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void schedule(Runnable r) {
                handler.post(r);
            }
        };
    }
}
