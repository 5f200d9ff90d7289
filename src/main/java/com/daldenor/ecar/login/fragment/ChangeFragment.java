/*
 * Fragment showing the fragment_change layout with two CountEditText fields and a button; initData
 * gives the button a ChangeButtonListener built with this fragment.
 */
package com.daldenor.ecar.login.fragment;

import android.os.Bundle;
import android.widget.Button;

import com.daldenor.ecar.R;
import com.daldenor.ecar.base.BaseFragment;
import com.daldenor.ecar.view.CountEditText;

public class ChangeFragment extends BaseFragment {
    CountEditText edt_pw1;
    CountEditText edt_pw2;
    private Button btn_change;

    @Override
    protected void findView() {
       edt_pw1= (CountEditText) findViewByID(R.id.changefragment_edt_pw1);
        edt_pw2= (CountEditText) findViewByID(R.id.changefragment_edt_pw2);
        btn_change= (Button) findViewByID(R.id.login_btn_ok);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_change;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // btn_change is already bound here because BaseFragment calls findView before initData.
        btn_change.setOnClickListener(new ChangeButtonListener(this));
    }

}
