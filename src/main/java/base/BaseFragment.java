/*
 * Base fragment that inflates getLayoutId in onCreateView, binds its views with ButterKnife in
 * onViewCreated, then unbinds them and drops the root view in onDestroyView. The host is
 * remembered on attach only when it is a BaseActivity. A BehaviorSubject of lifecycle events is
 * handed to callers through provideLifecycleSubject.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.lifecycle.FragmentLifecycleEvent;

import core.CoreFragment;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * For fragments.
 */

public abstract class BaseFragment extends CoreFragment implements FragmentContract, ak.FragmentLifecycleable {
    private BaseActivity hostActivity;
    private Unbinder viewUnbinder;
    private View rootView;

    private final BehaviorSubject<FragmentLifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set once the layout is inflated and never reset to false here, even after onDestroyView.
     */
    protected boolean viewInflated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        viewInflated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // view was returned from onCreateView
        viewUnbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewUnbinder != null && viewUnbinder != Unbinder.EMPTY) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }

        //to release the attached view
        rootView = null;
    }

    @Override
    public Subject<FragmentLifecycleEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    /**
     * Null before onAttach and when the host is not a BaseActivity.
     */
    public BaseActivity getHostActivity() {
        return hostActivity;
    }
}
