/*
 * Gives Gson the full DividOrderBean type through a TypeToken subclass, and keeps a reference to
 * the callback that created it.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DividOrderBean;

import com.google.gson.reflect.TypeToken;

class DividOrderBeanType extends TypeToken<DividOrderBean> {
    final OrderDetailCallback owner;

    DividOrderBeanType(OrderDetailCallback owner) {
        this.owner = owner;
    }
}
