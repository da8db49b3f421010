/*
 * Shows the coupon offers screen. onCreate binds the toolbar, the empty-state layout and the
 * offers list, then shows the loader. It then enqueues a coupons request with the session's user
 * id and token. The asynchronous result is handled by CouponsResponseCallback, which is given this
 * activity and the user id.
 */
package com.caldanix.android.activities.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.CouponsResponseCallback;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.connections.ApiService;
import com.caldanix.android.models.CouponModel;

import java.util.ArrayList;
import java.util.List;

import listeners.GroupedClickListener;

import network.ApiClient;

public class OffersActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * These view and data fields are public. onCreate only binds the two views and leaves coupons
     * empty, so whatever displays offers has to fill the list itself.
     */
    public ConstraintLayout noDataLayout;

    public List<CouponModel> coupons = new ArrayList<>();
    public RecyclerView offersList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        toolbar.setNavigationOnClickListener(new GroupedClickListener(6, this));

        noDataLayout = findViewById(R.id.const_no_data);
        offersList= findViewById(R.id.rv_offer_zone);
        AppController.getInstance().getLoader(this).show();


        int userId = AppController.getInstance().getSession().getUserId();


        String token = AppController.getInstance().getSession().getApiToken();

        // DEFAULT_VALUE, which is zero, is passed as the third argument of apiGetCoupons.
        ApiClient.getRetrofit(false, false).create(ApiService.class).apiGetCoupons(userId, token, DEFAULT_VALUE).enqueue(new CouponsResponseCallback(this, userId));



    }



}
