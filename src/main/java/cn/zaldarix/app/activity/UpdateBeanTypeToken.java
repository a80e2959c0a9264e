/*
 * Gives Gson the UpdateBean type for decoding the version-check reply.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.bean.UpdateBean;

import com.google.gson.reflect.TypeToken;

class UpdateBeanTypeToken extends TypeToken<UpdateBean> {

    final UpdateCheckCallback owner;

    UpdateBeanTypeToken(UpdateCheckCallback owner) {
        this.owner = owner;
    }
}
