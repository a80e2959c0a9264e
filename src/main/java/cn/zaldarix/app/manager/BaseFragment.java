/*
 * Base fragment that inflates the subclass layout from getLayoutId and records a lifecycle number
 * in state, logging each lifecycle callback. The values are 0 by default and when resumed, 4
 * started, 2 paused, 1 stopped, 5 after the view is destroyed and 3 destroyed. Subclasses supply
 * the click handling required by View.OnClickListener.
 */
package cn.zaldarix.app.manager;

import lib.common.util.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    public int state;
    
    protected int getLayoutId(){
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(this, this.toString() + "------------onCreateView");
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            // With a null root, the layout_* attributes of the layout's root are not applied. If
            // getLayoutId is not positive, the fragment has no view.
            return View.inflate(getActivity(), layoutId, null);
        }
        return null;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(this, this.toString() + "------------onActivityCreated");
    }
    
    
    
    @Override
    public void onDestroyView() {
        Logger.debug(this, this.toString() + "----onDestroyView");
        super.onDestroyView();
        // Each callback sets state only after the superclass call.
        state = 5;
    }

    @Override
    public void onPause() {
        Logger.debug(this, this.toString() + "-----onPause");
        super.onPause();
        state = 2;
    }

    @Override
    public void onStop() {
        Logger.debug(this, this.toString() + "-------onStop");
        super.onStop();
        state = 1;
    }
    
    @Override
    public void onStart() {
        Logger.debug(this, this.toString() + "---------onStart");
        super.onStart();
        state = 4;
    }
    
    @Override
    public void onDestroy() {
        Logger.debug(this, this.toString() + "---------onDestroy");
        super.onDestroy();
        state = 3;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        state = 0;
        Logger.debug(this, this.toString() + "----------onResume");
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debug(this, this.toString() + "------------onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(this, this.toString() + "------------onDetach");
    }
    
    
}
