// Stand-in for RxJava 1 Action1.
package d.c;

public interface b_2<T> {
    void call(T t);
}
