/*
 * Gson TypeToken subclass that keeps the ArrayList<TradeDetail> type at runtime, so the JSON array
 * parses into typed elements.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.TradeDetail;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TradeListToken extends TypeToken<ArrayList<TradeDetail>> {
    final TransactionCallback owner;

    TradeListToken(TransactionCallback transactionCallback) {
        owner = transactionCallback;
    }
}
