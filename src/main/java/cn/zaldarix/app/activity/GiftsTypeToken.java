/*
 * Holds the generic type ArrayList<GiftsBean> at runtime so Gson can decode a JSON array of gifts.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.bean.GiftsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class GiftsTypeToken extends TypeToken<ArrayList<GiftsBean>> {

    final HomeGiftsCallback owner;

    GiftsTypeToken(HomeGiftsCallback owner) {
        this.owner = owner;
    }
}
