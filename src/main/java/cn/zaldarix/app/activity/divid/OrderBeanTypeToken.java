/*
 * A Gson TypeToken subclass that supplies the DividOrderBean type to CheckOrderCallback.onSuccess;
 * its owner field is stored but never read.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DividOrderBean;

import com.google.gson.reflect.TypeToken;

class OrderBeanTypeToken extends TypeToken<DividOrderBean> {

  final CheckOrderCallback owner;

  OrderBeanTypeToken(CheckOrderCallback owner) {
    this.owner = owner;
  }
}
