package app.share;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity;

import app.titlebar.CloseCallback;

/**
 * Close callback for the address details screen. It hides the keyboard first, then finishes the
 * activity. It also takes the region picked in the address picker (InviteAddressClickListener).
 */
public final class InviteAddressDetailsCloser implements CloseCallback, OnAddressPickedListener {
    public final ShareInviteAddressDetailsActivity activity;

    public InviteAddressDetailsCloser(ShareInviteAddressDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideKeyboard();
        activity.finish();
    }

    /**
     * Keeps the three levels as the picker's preset for next time (title, province, detail) and
     * shows and stores the joined region, e.g. "广东省 深圳市 南山区", that the save request sends.
     */
    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        activity.title = province != null ? province.getName() : "";
        activity.province = city != null ? city.getName() : "";
        activity.detail = county != null ? county.getName() : "";
        StringBuilder region = new StringBuilder();
        for (String part : new String[]{activity.title, activity.province, activity.detail}) {
            if (part != null && !part.isEmpty()) {
                if (region.length() > 0) region.append(' ');
                region.append(part);
            }
        }
        activity.name = region.toString();
        if (activity.binding != null) {
            activity.binding.regionText.setText(activity.name);
        }
        ShareInviteAddressDetailsActivity.updateSubmitState(activity);
    }
}
