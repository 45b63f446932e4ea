// Stand-in for the support library's FragmentManager: adds, shows, hides and detaches fragments in their
// container views and carries them through their lifecycle as its host (an activity or a fragment) moves.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts at once, unlike the library, where add, detach, show and hide belong to a transaction
     * from beginTransaction that runs after commit.
     */
    public void add(ViewGroup container, Fragment fragment) {
        fragment.container = container;
        fragment.detached = false;
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        fragment.moveTo(activity, state);
    }

    public void detach(Fragment fragment) {
        fragment.detached = true;
        fragment.moveTo(activity, Math.min(state, Fragment.CREATED));
    }

    public void show(Fragment fragment) {
        setHidden(fragment, false);
    }

    public void hide(Fragment fragment) {
        setHidden(fragment, true);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    private void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden != hidden) {
            fragment.hidden = hidden;
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            fragment.onHiddenChanged(hidden);
        }
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(activity, fragment.detached ? Math.min(newState, Fragment.CREATED) : newState);
        }
    }
}
