/*
 * Base fragment that builds its presenter by reflection from the concrete subclass's second type
 * argument. It attaches itself as that presenter's view in onCreate and detaches in onDestroy. The
 * content view is made once by createContentView and handed back on later onCreateView calls.
 * lazyLoad runs at most once per instance, and only when both created (set in onActivityCreated)
 * and visible (set from the visibility hint) hold. onResume re-sends a true hint so that a page
 * already visible by then gets loaded, and onHide runs each time the hint turns false.
 */
package com.yn.www.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

import unnamed.MVPPresenter;
import unnamed.MVPView;

public abstract class MVPLazyLoadFragment<V extends MVPView, T extends MVPPresenter<V>> extends Fragment implements MVPView {
    protected boolean visible;  // 标识fragment是否可见
    protected View rootView;
    protected Context activity;
    public  T   presenter;
    private boolean firstLoad = true;   // 是否初次加载
    private boolean created;        // 标识 view是否初始化完成

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 1 picks T. It only resolves when the runtime class directly extends this one with
        // concrete type arguments; otherwise presenter stays null.
        this.presenter = instantiateTypeArgument(this,1);
        if (null != presenter)
            presenter.attachView(this);

        activity = this.getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter)
            presenter.detachView();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    /*
     *@Description 反射获得泛型
     *@param [object, index]
     */
    public <T> T instantiateTypeArgument(Object object, int index) {
        // Needs a class type argument with an accessible no-arg constructor. A raw superclass, a
        // type variable or a failed instantiation is printed and gives null, hence the null checks
        // on presenter.
        try {
            return ((Class<T>) ((ParameterizedType) object.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[index])
                    .newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected abstract View createContentView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // created must be set before any lazy load. A true hint that arrived earlier did nothing
        // and waits for onResume to repeat it.
        this.created = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            tryLazyLoad();
        } else {
            visible = false;
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Kept across view recreation, so createContentView runs once per fragment instance.
        if (rootView == null) {
            rootView = createContentView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected abstract void initData();

    protected void tryLazyLoad() {
        if (created && visible && firstLoad) {
            lazyLoad();
            // Cleared only after a load, so later visible hints never load again.
            firstLoad = false;
        }
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected abstract void lazyLoad();

    /**
     * 不可见.
     */
    protected abstract void onHide();

}
