/*
 * Base fragment that inflates its layout in onCreateView, or keeps the default view when setLayout
 * returns 0, and then calls findView and initData from onActivityCreated, after the view exists.
 * It reports page start and end to StatAgent under the class name when AppConfig.statEnabled is
 * set. The jump flag is set true on every onResume and cleared by the first startActivity(Class,
 * Bundle, int) call, which allows one launch per resume.
 */
package com.daldenor.ecar.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import stats.StatAgent;
import config.AppConfig;
import com.daldenor.ecar.util.LogUtil;
import com.daldenor.ecar.util.ToastUtil;

public abstract class BaseFragment extends Fragment {
    // 该标记限制页面的连续跳转
    protected boolean jump;

    protected abstract int setLayout();

    protected abstract void findView();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is no longer null here, which findViewByID relies on.
        findView();
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (setLayout() == 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(setLayout(), container, false);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected <T extends View> T findViewByID(int viewID) {
        return (T) getView().findViewById(viewID);
    }

    @Override
    public void onResume() {
        super.onResume();
        jump = true;
        if (AppConfig.statEnabled) {
            StatAgent.onPageStart(this.getClass().getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.statEnabled) {
            StatAgent.onPageEnd(this.getClass().getName());
        }
    }

    /**
     * Example: two quick taps both call this; the first clears jump and launches, the second finds
     * jump false and does nothing until the next onResume.
     */
    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        if (jump) {
            jump = false;
            Intent intent = new Intent(getActivity(), clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // With a positive requestCode the result comes back to this fragment's
            // onActivityResult.
            if (requestCode > 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null, 0);
    }

    /**
     * Records a click event under this fragment's class name, using the host activity as context.
     */
    protected void mobAgentClick(String clickId) {
        if (AppConfig.statEnabled) {
            StatAgent.onEvent(getActivity(), this.getClass().getName(), clickId);
        }
    }

    public void showToast(String msg) {

        ToastUtil.show(msg);
    }

    protected void showToastLong(String msg) {
        ToastUtil.showLong(msg);
    }

    protected void showToastWithGravity(String msg, int gravity) {
        ToastUtil.showWithGravity(msg, gravity);
    }

    protected void showLog(String msg) {
        LogUtil.debug(this.getClass().getName(), msg);
    }

}
