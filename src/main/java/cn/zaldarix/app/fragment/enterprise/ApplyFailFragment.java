/*
 * Fragment whose screen inflates fragment_apply_fail and lets ButterKnife fill its item fields and
 * click handlers. On every resume it sets each item's value to null and builds a fresh TipDialog.
 * Tapping the contact item stores a number in phoneNumber, passes it and a new dial callback to
 * that dialog, and calls the dialog's b(). The dial callback reads phoneNumber back from this
 * fragment. Tapping confirm shows a toast and finishes the host activity. dialog is assigned only
 * in resetForm, so callPhone depends on onResume having run first.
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

/**
 *  申请失败
 */
public class ApplyFailFragment extends Fragment {
	/**
	 * Holds the inflated layout that ButterKnife binds against.
	 */
	private View rootView;

    @Bind(R.id.ioafv_apply_person)
    public ItemOfApplyFailView ioafv_apply_person;
    @Bind(R.id.ioafv_contact_type)
    public ItemOfApplyFailView ioafv_contact_type;
    @Bind(R.id.ioafv_apply_person_note)
    public ItemOfApplyFailView ioafv_apply_person_note;
    @Bind(R.id.ioafv_apply_car_number)
    public ItemOfApplyFailView ioafv_apply_car_number;
    @Bind(R.id.ioafv_pick_car_date_time)
    public ItemOfApplyFailView ioafv_pick_car_date_time;
    @Bind(R.id.ioafv_return_car_date_time)
    public ItemOfApplyFailView ioafv_return_car_date_time;
    @Bind(R.id.ioafv_pick_car_loc)
    public ItemOfApplyFailView ioafv_pick_car_loc;
    @Bind(R.id.ioafv_apply_car_name_type)
    public ItemOfApplyFailView ioafv_apply_car_name_type;
    @Bind(R.id.btn_comfirm)
    public Button btn_comfirm;

    /* 电话 */
    String phoneNumber;
    /**
     * Replaced with a new instance by every resetForm, and null until the first onResume.
     */
    private TipDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apply_fail, container, false);

        // Must come after inflate, because the binder looks up every bound id under rootView and
        // throws if any is missing.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the reset here repeats it each time the fragment returns to the foreground, not
        // only once after the view is created.
        resetForm();
    }
    private void resetForm() {
        ioafv_apply_person.setItemValue(null);
        ioafv_contact_type.setItemValue(null);
        ioafv_apply_person_note.setItemValue(null);
        ioafv_apply_car_number.setItemValue(null);
        ioafv_pick_car_date_time.setItemValue(null);
        ioafv_return_car_date_time.setItemValue(null);
        ioafv_pick_car_loc.setItemValue(null);
        ioafv_apply_car_name_type.setItemValue(null);
        // Built with ApplyFailDialogCallback, whose methods are empty. callPhone later passes a
        // different callback to this same dialog.
        dialog = new TipDialog(getActivity(), true, new ApplyFailDialogCallback(this));
        dialog.a("",getResources().getString(R.string.contact_phone), "确定", null);
    }

    /**
     * 打电话
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.ioafv_contact_type)
    public void callPhone(ItemOfApplyFailView itemView) {
        // The dial callback reads this field when its b() runs, so the field is set before the
        // dialog is touched.
        phoneNumber = "13900000000";
        dialog.a(null,phoneNumber, "取消", "呼出");
        // A new ApplyFailDialPhoneCallback is created on each click, and each one is bound to this
        // fragment.
        dialog.a(new ApplyFailDialPhoneCallback(this));
        dialog.b();
    }

    /**
     * 用车
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_comfirm)
    public void jump2useCarPage(Button btn) {
        ToastUtils.show(getActivity(), "点击确定按钮后，返回我要用车页，刚才的申请进入申请历史中。");
        // Finishes the whole host activity, not just this fragment, right after the toast is
        // posted.
        getActivity().finish();
    }
}
