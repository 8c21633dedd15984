package com.jalrolor.core.bean.user;

import java.util.List;

/**
 * Order-list reply: the orders of one state.
 */
public class OrderListBean {
    /**
     * Null when the reply has no list, so check before iterating.
     */
    public List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }
}
