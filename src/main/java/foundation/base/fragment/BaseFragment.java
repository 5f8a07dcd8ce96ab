/*
 * Base fragment that builds a vertical root with an optional navigation bar above a content frame
 * filled by createContentView, and keeps lifecycle flags for lazy loading. onCreateView builds the
 * tree and calls initView. Visibility changes, whether from hide and show or from a pager's
 * user-visible hint, update visibleToUser and call onVisible or onInvisible, and onVisible runs
 * lazyLoad. The progress helper is created in onActivityCreated.
 */
package foundation.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lib.core.mvp.Presenter;

import ui.LoadingHelper;
import ui.ToastUtil;
import app.callback.ResultCallback;
import app.log.LogUtils;
import app.util2.ClickGuard;
import common.util.NetworkUtils;

import foundation.widget.layout.NavigationBar;
import foundation.widget.staus.StatusView;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, ResultCallback {
    public View createContentView() {
        return null;
    }

    public void initArguments(Bundle arguments) {

    }

    public void initView(View rootView) {

    }

    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void callback(Object result) {

    }

    public int requestCode = 0;
    public Bundle arguments;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Stays true until lazyLoad sees the view created and visible. onCreateView sets it back to
     * true, so a recreated view counts as a first load again.
     */
    public boolean firstLoad = true;
    public LinearLayout rootLayout;
    public FrameLayout contentLayout;
    public View contentView;
    public Presenter presenter;
    public String tag = getClass().getSimpleName();
    /**
     * viewCreated becomes true at the end of onCreateView and is never cleared in this class.
     */
    public boolean visibleToUser, viewCreated;
    public NavigationBar navigationBar;
    public StatusView statusView;
    /**
     * Fixed ids for the content frame, the navigation bar and the status view. BaseParentFragment
     * adds its children into contentViewId.
     */
    public int contentViewId = 100;
    public int navigationBarId = 101;
    public int statusViewId = 102;
    public boolean destroyed;
    public boolean detached = false;
    public LoadingHelper progress;

    /**
     * Shows the error text to the user as a toast; nothing is written to the log.
     */
    public void logError(String error) {
        ToastUtil.instance.show(error);
    }


    public void startActivity2(Class<?> activityClass) {
        startActivityWithBundle(activityClass, null);
    }

    public void startActivityWithBundle(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * contentLayout is passed so the layout params of the XML root are kept. attachToRoot is
     * false, so the caller adds the view.
     */
    public View inflate2(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, contentLayout, false);
    }

    /**
     * progress is created in onActivityCreated, so it must only be called after that.
     * cancelProgress checks for null first.
     */
    public void showProgress(String message) {
        progress.showWithMessage(message, true);
    }

    public void dismissProgress() {
        progress.hide();
    }

    public void cancelProgress() {
        if (progress != null) {
            progress.hide();
        }
    }

    public NavigationBar createNavigationBar() {
        return new NavigationBar(getActivity());
    }

    public View createRootView() {
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        navigationBar = createNavigationBar();
        if (navigationBar != null) {
            navigationBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            navigationBar.setId(navigationBarId);
            rootLayout.addView(navigationBar);
        }
        contentLayout = new FrameLayout(getActivity());
        // Zero height with weight 1 makes the content frame fill whatever space the navigation bar
        // leaves.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        contentLayout.setId(contentViewId);
        rootLayout.addView(contentLayout);
        contentView = createContentView();
        if (contentView != null) {
            contentLayout.addView(contentView);
        }
        return rootLayout;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progress = new LoadingHelper(getActivity());
        lazyLoad();
        // The bar is hidden by default even though createRootView adds one. Subclasses call
        // setNavigationBarVisible(true) to show it.
        setNavigationBarVisible(false);
        activity = getActivity();
        // statusView is never assigned in this class, so the no-network state appears only if a
        // subclass has set it.
        if (!NetworkUtils.isConnected(activity) && statusView != null) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        detached = false;
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps stop here; any other tap also does nothing in this class.
        if (ClickGuard.isFastClick()) {
            return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        initArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        firstLoad = true;
        View rootView = createRootView();
        // Removes the root from any former parent, because a view returned from onCreateView must
        // not already have one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Saved state reaches onRestoreState before initView, so views can be set up with the
        // restored values.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        initView(rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        presenter = null;
        arguments = null;
        LogUtils.info(getClass().getName(), "onDestroy");
        try {
            // Clears the private child manager field of the Fragment class through reflection. If
            // that field is missing from the Fragment class in use, destroy throws.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug(tag, "onHiddenChanged");
        if (!hidden) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug(tag, "onResume");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //ViewPager中Fragment可见
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            //ViewPager中Fragment不可见
            visibleToUser = false;
            onInvisible();
        }
    }

    public void setNavigationBarVisible(boolean isVis) {
        if (navigationBar == null)
            return;
        if (isVis) {
            navigationBar.setVisibility(View.VISIBLE);
        } else {
            navigationBar.setVisibility(View.GONE);
        }

    }

    public void onVisible() {
        LogUtils.debug(tag, "onVisible");
        lazyLoad();
    }

    public void lazyLoad() {
        LogUtils.debug(tag, "isFirstLoad=" + firstLoad);
        // Every call after the first load resets data, whether or not the fragment is visible.
        if (!firstLoad) {
            resetData();
        }
        // firstLoad is cleared only when the view exists and is visible. The call from
        // onActivityCreated, made before any visibility event, leaves it true.
        if (viewCreated && visibleToUser && firstLoad) {
            firstLoad = false;
        }

    }

    public void onInvisible() {
        LogUtils.debug(tag, "onInvisible");
    }

    public void resetData() {
        LogUtils.debug(tag, "resetData");
    }
}
