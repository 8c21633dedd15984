package com.jalrolor.tjknwm.main.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolor.core.bean.user.OrderBean;
import com.jalrolor.jpkwt.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order without a number shows a dash in its row; an invalid order shows no points line. */
@RunWith(RobolectricTestRunner.class)
public class OrderLinearAdapterTest {

    /**
     * Every row shares these fields; only the order number and the status differ.
     */
    private static OrderBean order(String oid, int status) {
        OrderBean bean = new OrderBean();
        bean.setSname("雨伞");
        bean.setOid(oid);
        bean.setDstatus(status);
        bean.setScode(120);
        bean.setFmoney("9.90");
        bean.setCtime("2019-05-01");
        bean.setJtime("2019-06-01");
        return bean;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersWithoutANumberShowADash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new OrderLinearAdapter(R.layout.fragment_layout_order_item,
                new ArrayList<>(Arrays.asList(order("null", -1), order("", 0)))));
        // The list is measured and laid out by hand, so both rows are bound before the assertions;
        // 1080 by 1920 holds both.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View lost = list.getChildAt(0);
        // The dash line keeps its spaces exactly.
        assertEquals("订单编号:  - -  ", text(lost, R.id.order_list_item_oid));
        assertEquals("订单失效", text(lost, R.id.order_list_item_state));
        // An invalid order leaves both the points and the credit-time lines empty.
        assertEquals("", text(lost, R.id.order_list_item_jifen));
        assertEquals("", text(lost, R.id.order_list_item_jtime));
        View pending = list.getChildAt(1);
        assertEquals("订单编号:  - -  ", text(pending, R.id.order_list_item_oid));
        // A pending order shows its scode, 120, as the expected points.
        assertEquals("预计到账:120积分", text(pending, R.id.order_list_item_jifen));
    }
}
