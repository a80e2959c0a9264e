/*
 * Gson TypeToken whose getType() yields DividOrderBean, used by OrderSubmitCallback to parse the
 * submit response.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DividOrderBean;

import com.google.gson.reflect.TypeToken;

class DividOrderTypeToken extends TypeToken<DividOrderBean> {
    final OrderSubmitCallback owner;

    DividOrderTypeToken(OrderSubmitCallback owner) {
        this.owner = owner;
    }
}
