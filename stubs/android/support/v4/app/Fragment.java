// Stand-in for the support library's Fragment: a small fragment of our own, hosted by p (the fragment
// manager). Each obfuscated lifecycle name calls its plain one, so either override runs.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    static final int NONE = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = NONE;
    boolean hidden;
    boolean detached;
    ViewGroup container;
    private FragmentActivity host;
    private Bundle arguments;
    private View view;
    private p children;
    private boolean userVisibleHint = true;

    public void g(Bundle args) {
        setArguments(args);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle h() {
        return arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity j() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public Context B_() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final p m() {
        if (children == null) {
            children = new p(host);
            children.dispatch(state);
        }
        return children;
    }

    public p getChildFragmentManager() {
        return m();
    }

    public View getView() {
        return view;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void a(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
    }

    public void b(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void b() {
    }

    public void E_() {
        onResume();
    }

    public void onResume() {
    }

    public void s() {
        onPause();
    }

    protected void onPause() {
    }

    public void z_() {
    }

    public void f() {
        onDestroyView();
    }

    public void onDestroyView() {
    }

    public void N() {
        onDestroy();
    }

    public void onDestroy() {
    }

    /** Moves this fragment one lifecycle step at a time to the target state, children following. */
    void moveTo(FragmentActivity activity, int target) {
        host = activity;
        while (state < target) {
            if (state == NONE) {
                a((Context) activity);
                b((Bundle) null);
            } else if (state == CREATED) {
                view = a(LayoutInflater.from(activity), container, null);
                if (view != null) {
                    container.addView(view);
                    view.setVisibility(hidden ? View.GONE : View.VISIBLE);
                    onViewCreated(view, null);
                }
            } else if (state == VIEW_CREATED) {
                b();
            } else {
                E_();
            }
            state++;
            if (children != null) {
                children.dispatch(state);
            }
        }
        while (state > target) {
            if (children != null) {
                children.dispatch(state - 1);
            }
            if (state == RESUMED) {
                s();
            } else if (state == STARTED) {
                z_();
            } else if (state == VIEW_CREATED) {
                f();
                if (view != null) {
                    container.removeView(view);
                    view = null;
                }
            } else {
                N();
            }
            state--;
        }
    }
}
