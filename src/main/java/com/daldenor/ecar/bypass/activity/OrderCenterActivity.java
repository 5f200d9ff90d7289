/*
 * Shows two order lists behind a pair of tabs, the left holding received orders and the right sent
 * orders. initData creates the lists and adapter, attaches OrderListScrollListener, and starts
 * OrderListLoadTask and OrderHistoryLoadTask at once, both reporting to one shared
 * OrderListTaskListener. Each tab keeps its own list, page counter and no-more-data flag in
 * package-visible fields that those helper classes can read and write. Switching tabs copies the
 * chosen tab's list into the single list the adapter displays, then redraws.
 */
package com.daldenor.ecar.bypass.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;

import app.carpool.model.DataListResponse;
import app.carpool.model.OrderItem;
import adapter.OrderListAdapter;
import task.TaskListener;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterActivity extends BaseActivity implements OnClickListener {
	
	private TitleBar titleBar;
	ListView listView;
	/**
	 * Progress bar used as the list footer while the visible tab may still have more pages; it is
	 * built in code rather than found in the layout.
	 */
	ProgressBar footerLoadingBar;
	private TextView leftTab,rightTab;
	private View tabIndicator;
    ImageView emptyView;
	
	LoadingDialog loadingDialog;
	
	OrderListLoadTask receivedTask;
	OrderHistoryLoadTask sentTask;

	/**
	 * When false, showLeftTab adds the footer spinner for the received tab; rightNoMoreData plays
	 * the same role for the sent tab.
	 */
	boolean leftNoMoreData;
	boolean loading;
	/**
	 * Page counters start at 1 in initData, one per tab.
	 */
	int receivedPage;
	
	boolean rightNoMoreData;
	boolean refreshing;
	
	int sentPage;
	
	OrderListAdapter adapter;
	List<OrderItem> receivedOrders;
	List<OrderItem> sentOrders;
	/**
	 * The list passed to the adapter; tab switches clear and refill this same object rather than
	 * assigning a new list.
	 */
	List<OrderItem> currentOrders;
	DataListResponse orderInfo;
    DataListResponse pendingInfo;

	/**
	 * One listener instance serves both load tasks.
	 */
	private TaskListener taskCallback = new OrderListTaskListener(this);
	/**
	 * False on start, so the left tab counts as selected; the show methods check it to skip work
	 * when the tapped tab is already showing.
	 */
	boolean rightTabSelected;

	@Override
	protected int getLayoutId() {
		return R.layout.order_center;
	}

	@Override
	protected void findView() {
		titleBar = (TitleBar) findViewByID(R.id.title_bar);
		listView = (ListView) findViewByID(R.id.order_list);
		footerLoadingBar=new ProgressBar(this);
		
		leftTab=(TextView) findViewByID(R.id.left_tab);
		rightTab=(TextView) findViewByID(R.id.right_tab);
		tabIndicator=findViewByID(R.id.tab_indicator);
        emptyView=(ImageView) findViewByID(R.id.empty_view);
		
		// The indicator spans half the screen width and is 4dp tall, placed below the menu row; on
		// a 1080px-wide screen it is 540px wide, matching one tab.
		RelativeLayout.LayoutParams params=
				new RelativeLayout.LayoutParams(
						ParameterStore.getScreenWidth(this)/2, 
						DeviceUtil.dipToPx(4.0F, getResources()));
		params.addRule(RelativeLayout.BELOW,R.id.menu);
		tabIndicator.setLayoutParams(params);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
		titleBar.backButton.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		currentOrders=new ArrayList<OrderItem>();
		
		receivedOrders=new ArrayList<OrderItem>();
		sentOrders=new ArrayList<OrderItem>();
		
		adapter=new OrderListAdapter(this, currentOrders);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OrderListScrollListener(this));
		
		leftNoMoreData=false;
		loading=false;
		receivedPage=1;

		rightNoMoreData=false;
		refreshing=false;
		sentPage=1;
		
		//显示一个等待对话框
		loadingDialog=new LoadingDialog(this,"正在加载..");
		// Both tabs start loading immediately, so each tab's list can fill before it is first
		// shown.
		loadReceivedOrders();
		loadSentOrders();
	}

	/**
	 * A fresh task object is created per call and stored in the field, replacing any earlier one;
	 * loadSentOrders follows the same pattern.
	 */
	final void loadReceivedOrders(){
		receivedTask=new OrderListLoadTask(this);
		receivedTask.setTaskListener(taskCallback);
		receivedTask.execute();
	}
	
	final void loadSentOrders(){
		sentTask=new OrderHistoryLoadTask(this);
		sentTask.setTaskListener(taskCallback);
		sentTask.execute();
	}

	@Override
	public void onClick(View v) {
		if(v==titleBar.backButton){
			this.finish();
		}else if(v==leftTab){
			showLeftTab();
		}else if(v==rightTab){
			showRightTab();
		}
	}
	
	
	private void showLeftTab(){
		if(rightTabSelected){
			leftTab.setTextColor(getResources().getColor(R.color.green));
			rightTab.setTextColor(getResources().getColor(R.color.light_gray));
			// Slides the indicator back to the left edge over 200 ms; showRightTab moves it right
			// by half the screen width.
			tabIndicator.animate()
	        .translationX(0)
	        .setDuration(200)
	        .start();
			currentOrders.clear();
			currentOrders.addAll(receivedOrders);
			if(currentOrders.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
            // Any exception while detaching the footer is ignored, so the footer is reset before
            // the no-more-data flag decides whether to add it back.
            try {
                listView.removeFooterView(footerLoadingBar);
            } catch (Exception e) {
            }
            if (!leftNoMoreData) {
                listView.addFooterView(footerLoadingBar);
            }
            rightTabSelected = false;
            // Redraw after the copy so the list reflects the newly selected tab.
            adapter.notifyDataSetChanged();
		}
	}
	
	private void showRightTab(){
		if(!rightTabSelected){
			rightTab.setTextColor(getResources().getColor(R.color.green));
			leftTab.setTextColor(getResources().getColor(R.color.light_gray));
			tabIndicator.animate()
	        .translationX(ParameterStore.getScreenWidth(this)/2)
	        .setDuration(200)
	        .start();
			
			currentOrders.clear();
			currentOrders.addAll(sentOrders);
			if(currentOrders.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
            try {
                listView.removeFooterView(footerLoadingBar);
            } catch (Exception e) {
            }
            if (!rightNoMoreData) {
                listView.addFooterView(footerLoadingBar);
            }
            rightTabSelected = true;
            adapter.notifyDataSetChanged();
		}
	}
	
}
