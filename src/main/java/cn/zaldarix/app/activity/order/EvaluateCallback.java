package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.EvaluateBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.Logger;

class EvaluateCallback extends ApiCallback {
    final VehicleControlActivity2 activity;

    EvaluateCallback(VehicleControlActivity2 paramVehicleControlActivity2) {
        this.activity = paramVehicleControlActivity2;
    }

    @Override
    public void onSuccess(String paramString) {
        this.activity.loadingDialog.dismiss();
        // The body must be a JSON array of EvaluateBean.
        List localList = (List) new Gson().fromJson(paramString, new EvaluateTypeToken2(this).getType());
        Logger.debug("evaluates", localList.toString());
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < localList.size(); i++)
            localArrayList.add(((EvaluateBean) localList.get(i)).content);
        // The fixed last entry is the free-text option. Both reason listeners treat the last index
        // as "type your own reason".
        localArrayList.add("其他原因");
        this.activity.showCancelReasonsDialog(localArrayList);
    }

    /**
     * Any failure only closes the loading dialog; no reason list is shown.
     */
    @Override
    public void onError(String paramString1, String paramString2) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(String paramString) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(VolleyError paramVolleyError) {
        this.activity.loadingDialog.dismiss();
    }
}
