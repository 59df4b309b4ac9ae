// Stand-in for AndroidPicker's AddressPicker (library not served): the linkage picker for province,
// city and county; its address data is loaded in the background when shown and then set on the
// wheels; OK reports the picked items.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import app.picker.AddressProvider;

public class AddressPicker extends LinkagePicker implements AddressReceiver {
    private AddressLoader addressLoader;
    private AddressParser addressParser;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        this.addressLoader = loader;
        this.addressParser = parser;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    /** Shows the dialog and loads the data; the loading indicator stays until it arrives. */
    @Override
    public void show() {
        super.show();
        if (addressLoader != null && addressParser != null) {
            n.i.setVisibility(View.VISIBLE);
            addressLoader.loadJson(this, addressParser);
        }
    }

    @Override
    public void onAddressReceived(List<ProvinceEntity> data) {
        n.i.setVisibility(View.GONE);
        n.setData(new AddressProvider(data == null || data instanceof ArrayList ? (ArrayList<ProvinceEntity>) data : new ArrayList<>(data)));
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked((ProvinceEntity) n.getFirstSelected(),
                    (CityEntity) n.getSecondSelected(), (CountyEntity) n.getThirdSelected());
        }
    }
}
