// Stand-in for AndroidPicker's LinkageProvider (library not served): the data of three linked wheels
// (e.g. province, city, county), each level depending on the items picked above it.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
