/*
 * Carpooling detail screen that reads a ride id ("rid") and a start time from its intent. When
 * both are present, it starts a LoadDetailTask whose results go to a DetailTaskListener bound to
 * this activity. getRid and getStartTime expose those values, and the title bar's back button uses
 * BackClickListener.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;

import app.carpool.model.CarpoolingDetailResponse;
import task.TaskListener;
import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.fragment.CarpoolingDetailFragment;
import com.daldenor.ecar.carpooling.fragment.CarpoolingDetailNoneFragment;
import com.daldenor.ecar.common.base.BaseFragmentActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;

public class CarpoolingDetailActivity extends BaseFragmentActivity {

    CarpoolingDetailFragment carpoolingDetailFragment;
    CarpoolingDetailNoneFragment carpoolingDetailNoneFragment;
    CarpoolingDetailResponse orderDetailResponse;
    private TitleBar titlebar;

    int rid;
    long startTime;
    LoadingDialog loadingDialog;

    private TaskListener taskListener = new DetailTaskListener(this);
    @Override
    protected int setLayout() {
        return R.layout.activity_carpooling_detail;
    }

    @Override
    protected void findView() {
        titlebar = (TitleBar)findViewByID(R.id.carpooling_titlebar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rid = getIntent().getIntExtra("rid",0);
        startTime = getIntent().getLongExtra("startTime",0);
        // Missing extras default to 0, so a zero rid or start time is treated as an error: a toast
        // is shown and the activity finishes without loading.
        if(rid == 0 || startTime == 0) {
            showToast("服务器错误");
            finish();
        } else {
            startTask();
        }
        // Reached even after finish(), since finish only schedules the close.
        titlebar.leftButton.setOnClickListener(new BackClickListener(this));
    }

    public int getRid() {
        return rid;
    }
    public long getStartTime() {
        return startTime;
    }


    private void startTask(){
        LoadDetailTask loadUserTask = new LoadDetailTask(this);
        loadUserTask.setTaskListener(taskListener);
        loadUserTask.execute();
    }

}
