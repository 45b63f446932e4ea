// Stand-in for the support library's Fragment: a small fragment of our own, hosted by its FragmentManager.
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
    private FragmentManager children;
    private boolean userVisibleHint = true;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(host);
            children.dispatch(state);
        }
        return children;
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

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * Protected here, while the library's Fragment declares onPause public.
     */
    protected void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Moves this fragment one lifecycle step at a time to the target state, children following. */
    void moveTo(FragmentActivity activity, int target) {
        host = activity;
        while (state < target) {
            if (state == NONE) {
                onAttach(activity);
                onCreate(null);
            } else if (state == CREATED) {
                // The saved state passed on is always null, and no onActivityCreated call follows
                // the view, unlike the library, which calls it before onStart.
                view = onCreateView(LayoutInflater.from(activity), container, null);
                if (view != null) {
                    container.addView(view);
                    view.setVisibility(hidden ? View.GONE : View.VISIBLE);
                    onViewCreated(view, null);
                }
            } else if (state == VIEW_CREATED) {
                onStart();
            } else {
                onResume();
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
                onPause();
            } else if (state == STARTED) {
                onStop();
            } else if (state == VIEW_CREATED) {
                onDestroyView();
                if (view != null) {
                    container.removeView(view);
                    view = null;
                }
            } else {
                // No onDetach follows onDestroy here, unlike the library.
                onDestroy();
            }
            state--;
        }
    }
}
