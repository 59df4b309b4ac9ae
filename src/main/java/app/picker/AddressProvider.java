/*
 * Feeds a three-level wheel picker from one province list: the provinces, then the cities of the
 * chosen province, then that city's counties.
 */
package app.picker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The address picker's wheel data: provinces, the cities of the picked province, its counties. */
public class AddressProvider implements LinkageProvider {
    private final List<ProvinceEntity> provinces;

    public AddressProvider(ArrayList<ProvinceEntity> provinces) {
        // A null list becomes empty, so the size checks never meet null.
        this.provinces = provinces != null ? provinces : new ArrayList<>();
    }

    @Override
    public List<?> provideFirstData() {
        return provinces;
    }

    @Override
    public List<?> linkageSecondData(int firstIndex) {
        // An out-of-range index, such as -1, gives an empty list instead of an exception.
        if (firstIndex < 0 || firstIndex >= provinces.size()) {
            return Collections.emptyList();
        }
        return provinces.get(firstIndex).getCityList();
    }

    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        // An invalid firstIndex yields an empty list here, so any secondIndex then falls out of
        // range.
        List<?> cities = linkageSecondData(firstIndex);
        if (secondIndex < 0 || secondIndex >= cities.size()) {
            return Collections.emptyList();
        }
        return ((CityEntity) cities.get(secondIndex)).getCountyList();
    }
}
