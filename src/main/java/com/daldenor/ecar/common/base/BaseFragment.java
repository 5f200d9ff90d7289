/*
 * Support-library fragment base: onCreateView inflates the layout from setLayout, and
 * onActivityCreated then runs findView and initData against that view. The Class-based
 * startActivity overloads share a jump flag that onResume sets and each launch clears. There is no
 * timed reset, so after one launch the next waits until the fragment resumes again. In debugMode,
 * onResume and onPause report page start and end to MobAgent, and mobAgentClick reports events.
 */
package com.daldenor.ecar.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldenor.ecar.util.ToastUtil;

import api.ApiConfig;
import logging.Logger;
import stats.MobAgent;

public abstract class BaseFragment extends Fragment {

    protected boolean jump;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView();
        initData(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = null;
        // When setLayout returns 0 the superclass view is used, and findViewByID then depends on
        // that view being non-null.
        if (setLayout() == 0) {
            v = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            v = inflater.inflate(setLayout(),container, false);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByID(int id) {
        // getView() returns the view from onCreateView, so this works only after onCreateView and
        // before onDestroyView.
        return (T) (getView().findViewById(id));
    }

    protected abstract int setLayout();

    protected  abstract void  findView();

    protected abstract void initData(Bundle savedData);

    @Override
    public void onResume() {
        super.onResume();
        jump = true;
        if(ApiConfig.debugMode){
            MobAgent.onPageStart(getClass().getName());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(ApiConfig.debugMode){
            MobAgent.onPageEnd(getClass().getName());
        }
    }


    public void startActivity(Class<?> cls, Bundle b,
                              int RequestCode) {
        // A dropped launch gives no notice; the startActivity overloads taking an Intent,
        // inherited from Fragment, are not guarded by jump.
        if (jump) {
            jump = false;
            Intent intent = new Intent(getActivity(), cls);
            if (b != null) {
                intent.putExtras(b);
            }
            // A RequestCode above 0 asks for a result; 0 or below does not.
            if (RequestCode > 0)
                startActivityForResult(intent, RequestCode);
            else
                startActivity(intent);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null, 0);
    }
    public void showToast(String content) {
        ToastUtil.showShort(content);
    }
    protected void showToastLong(String content) {
        ToastUtil.showLong(content);
    }

    protected void showToastWithGravity(String content,int gravity) {
        ToastUtil.show(content, gravity);
    }

    protected void showLog(String content){
        Logger.log(content, new Object[0]);
    }

    protected void mobAgentClick(String key){
        if(ApiConfig.debugMode){
            MobAgent.onEvent(getActivity(),this.getClass().getName(),key);
        }
    }
}
