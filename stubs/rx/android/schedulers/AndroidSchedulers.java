// Stand-in for RxAndroid's AndroidSchedulers (an Android archive that Maven cannot compile against):
// mainThread() runs work on the main looper.
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class AndroidSchedulers {
    /**
     * New scheduler each call; RxAndroid shares one.
     */
    public static Scheduler mainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }
}
