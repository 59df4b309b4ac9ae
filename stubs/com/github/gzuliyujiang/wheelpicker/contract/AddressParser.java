// Stand-in for AndroidPicker's AddressParser (library not served): turns the text of an address
// data file into provinces with their cities and counties.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressParser {
    List<ProvinceEntity> parseData(String text);
}
