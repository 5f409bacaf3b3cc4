package com.selviro.ai.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in base activity for view-binding screens. onCreate sets the binding's root as the content
 * view, then calls initView, initData and initListener in that order. isVisible is true from
 * onResume until onPause.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected VB binding;
    protected boolean isVisible;

    protected abstract VB getViewBinding();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        isVisible = false;
        super.onPause();
    }
}
