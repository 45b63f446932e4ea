/*
 * Subclasses must supply the layout id, the presenter and the view setup, while the data, listener
 * and page start/end hooks are optional no-ops. The page start and end hooks run on every resume
 * and pause, not just once.
 */
package com.renralio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the stand-alone pages: sets the layout, binds it, creates the presenter, then lets the
 * subclass set up its views, data and listeners.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Saved before any hook runs, so every init hook can read the launch extras.
     */
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        // Binding needs the layout in place, and it comes before initPresenter, so views are
        // already bound when the presenter and initView run.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPageEnd();
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }
}
