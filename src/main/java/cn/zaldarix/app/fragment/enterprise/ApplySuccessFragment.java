/*
 * Fragment whose screen inflates fragment_apply_success, binds its items through ButterKnife and,
 * on every resume, sets each item's value to an empty string and builds a new TipDialog. The car
 * name/type item toggles an expandable layout and keeps that item's bottom-line flag in step with
 * it. The location and confirm items only show toasts. The contact item stores a number in
 * phoneNumber, hands the dialog a dial callback that reads it back, and calls the dialog's b().
 * dialog is assigned only in resetForm, so callPhone depends on onResume having run.
 */
package cn.zaldarix.app.fragment.enterprise;

import lib.common.util.ToastUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.views.ItemOfApplyFailView;
import cn.zaldarix.zhidao.R;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

/**
 *  申请成功
 */
public class ApplySuccessFragment extends Fragment {
	/**
	 * Holds the inflated layout that ButterKnife binds against.
	 */
	public View rootView;

    @Bind(R.id.ioafv_apply_car_name_type)
    public ItemOfApplyFailView ioafv_apply_car_name_type;
    @Bind(R.id.ioafv_pick_car_date_time)
    public ItemOfApplyFailView ioafv_pick_car_date_time;
    @Bind(R.id.ioafv_return_car_date_time)
    public ItemOfApplyFailView ioafv_return_car_date_time;
    @Bind(R.id.ioafv_pick_car_loc)
    public ItemOfApplyFailView ioafv_pick_car_loc;
    @Bind(R.id.ioafv_card_num)
    public ItemOfApplyFailView ioafv_card_num;
    @Bind(R.id.ioafv_apply_person)
    public ItemOfApplyFailView ioafv_apply_person;
    @Bind(R.id.ioafv_contact_type)
    public ItemOfApplyFailView ioafv_contact_type;
    @Bind(R.id.ioafv_note)
    public ItemOfApplyFailView ioafv_note;
    @Bind(R.id.expandableLayout)
    public ExpandableRelativeLayout expandableLayout;
    @Bind(R.id.btn_comfirm)
    public Button btn_comfirm;

    /**
     * Written by callPhone and read by ApplySuccessDialPhoneCallback.b() when that runs.
     */
    String phoneNumber;
    /**
     * Replaced on every resume, and null before the first onResume.
     */
    private TipDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apply_success, container, false);

        // Has to follow inflate, because the binder searches rootView for every bound id.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Because the reset runs on each resume, values set while the fragment was paused are
        // overwritten when it comes back.
        resetForm();
    }

    private void resetForm() {
        ioafv_apply_car_name_type.setItemValue("");
        ioafv_pick_car_date_time.setItemValue("");
        ioafv_return_car_date_time.setItemValue("");
        ioafv_pick_car_loc.setItemValue("");
        ioafv_card_num.setItemValue("");
        ioafv_apply_person.setItemValue("");
        ioafv_contact_type.setItemValue("");
        ioafv_note.setItemValue("");
        // Each resume builds a new dialog with ApplySuccessDialogCallback, whose methods are
        // empty.
        dialog = new TipDialog(getActivity(), true, new ApplySuccessDialogCallback(this));
        dialog.a("",getResources().getString(R.string.contact_phone), "确定", null);

    }
    /**
     * 用车
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_comfirm)
    public void jump2useCarPage(Button btn) {
        // Only shows a toast; nothing navigates and the activity stays open.
        ToastUtils.show(getActivity(), "用车");
    }

    /**
     * 展开
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.ioafv_apply_car_name_type})
    public void expandOrCollapse(ItemOfApplyFailView itemView) {
        // The branch follows the layout's current state. For example, a collapsed layout goes to
        // the else branch, expands, and turns the bottom line on.
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            // The flag mirrors the layout state: false after collapsing, true after expanding.
            ioafv_apply_car_name_type.setShowDeadlineBottom(false);
        } else {
            expandableLayout.expand();
            ioafv_apply_car_name_type.setShowDeadlineBottom(true);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ioafv_pick_car_loc)
    public void jump2mapPage(ItemOfApplyFailView itemView) {
        // A toast is the only effect; no map screen is opened here.
        ToastUtils.show(getActivity(), "点击后进入地图页，可点击到这儿去使用百度导航");
    }

    /**
     * 打电话
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.ioafv_contact_type)
    public void callPhone(ItemOfApplyFailView itemView) {
        // The dial callback reads this field later, so it is set before the dialog is configured.
        phoneNumber = "13900000000";
        dialog.a(null,phoneNumber, "取消", "呼出");
        dialog.a(new ApplySuccessDialPhoneCallback(this));
        // Called last, after the dialog has the number and the new callback.
        dialog.b();
    }
}
