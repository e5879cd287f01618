package ck;

import android.os.Bundle;

import base.BaseActivity;

/**
 * A screen driven by a presenter: inject() fills mvpPresenter (and the screen's other fields)
 * before the base class sets the screen up.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {

    protected P mvpPresenter;

    protected abstract void inject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    public void setMvpPresenter(P presenter) {
        mvpPresenter = presenter;
    }

    public void showLoadingDialog() {
        showLoading();
    }
}
