/*
 * Edits the user's shipping address. initData asks the presenter for the stored address, and
 * getDataSuccess fills each field whose stored value is non-empty. The save button sends all four
 * fields to the presenter once each is filled in. A successful save shows a toast and closes the
 * screen, and any failure shows the presenter's message.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weather.life.R;
import com.weather.life.model.ShippingBean;
import com.weather.life.presenter.home.ShippingAddressPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.ShippingAddressView;

public class ShippingAddressActivity extends MvpActivity<ShippingAddressPresenter> implements ShippingAddressView {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ShippingAddressActivity.class));
    }

    private EditText et_name;
    private EditText et_area;
    private EditText et_address;
    private EditText et_phone;

    @Override
    protected ShippingAddressPresenter createPresenter() {
        return new ShippingAddressPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.shipping_address_title));
        et_name = findViewById(R.id.et_name);
        et_area = findViewById(R.id.et_area);
        et_address = findViewById(R.id.et_address);
        et_phone = findViewById(R.id.et_phone);
        // Fields are checked in screen order: name, area, address, phone. The first empty one
        // shows its hint and nothing is saved; text made only of spaces counts as filled.
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.show(getString(R.string.shipping_address_input_name_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_area.getText().toString())) {
                    ToastUtil.show(getString(R.string.shipping_address_input_area_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    ToastUtil.show(getString(R.string.shipping_address_input_detail_address_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(getString(R.string.shipping_address_input_contact_phone_hint));
                    return;
                }
                // Values are read from the fields again at send time, untrimmed, in the order
                // name, area, address, phone.
                mvpPresenter.save(et_name.getText().toString(), et_area.getText().toString(), et_address.getText().toString(), et_phone.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the stored address as soon as the screen's data step runs; the result arrives in
        // getDataSuccess.
        mvpPresenter.getShippingInfo();
    }

    @Override
    public void getDataSuccess(ShippingBean data) {
        // A null result leaves the form unchanged. An empty stored value skips its field, so any
        // text already in that field is not cleared.
        if (data!=null){
            if (!TextUtils.isEmpty(data.getName())){
                et_name.setText(data.getName());
                // Moves the cursor to the end of the loaded name.
                et_name.setSelection(data.getName().length());
            }
            if (!TextUtils.isEmpty(data.getArea())){
                et_area.setText(data.getArea());
            }
            if (!TextUtils.isEmpty(data.getAddress())){
                et_address.setText(data.getAddress());
            }
            if (!TextUtils.isEmpty(data.getContact_number())){
                et_phone.setText(data.getContact_number());
            }
        }
    }

    @Override
    public void saveShippingSuccess() {
        // finish closes the screen right after the toast.
        ToastUtil.show(getString(R.string.tip_save_success));
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // One method handles any failure the presenter reports and shows its message as given.
        ToastUtil.show(msg);
    }
}
