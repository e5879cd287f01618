/*
 * Shows the app's options as a vertical list. onCreate sets a linear layout manager, then creates
 * and initialises a ModelManager. It adds each holder's model to an OptionsAdapter in the
 * manager's order, then attaches the adapter. The manager is told about pause and resume, and its
 * listener is cleared in onDestroy so it stops referring to this activity.
 */
package com.ui.android.ui.options;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.OptionsAdapter;
import base.BindingActivity;
import binding.AppOptionsBinding;
import app.holder2.ModelHolder;
import holder.ModelListener;
import manager.ModelManager;

public class AppOptionsActivity extends BindingActivity<AppOptionsBinding> {
    private OptionsAdapter adapter;
    private ModelManager modelManager;

    @Override
    protected AppOptionsBinding createBinding(LayoutInflater inflater) {
        return AppOptionsBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        modelManager = new ModelManager(this);
        // init() runs before getHolders() is read, so the adapter is filled from the manager after
        // it has been initialised.
        modelManager.init();
        adapter = new OptionsAdapter();

        for (ModelHolder modelHolder : modelManager.getHolders()) {
            adapter.addModel(modelHolder.model);
        }
        modelManager.setListener(new ModelListener() {
        });

        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        modelManager.setListener(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        modelManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        modelManager.onResume();
    }
}
