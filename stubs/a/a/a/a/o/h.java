// Stand-in for a text utility's empty check.
package a.a.a.a.o;

public class h {
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
