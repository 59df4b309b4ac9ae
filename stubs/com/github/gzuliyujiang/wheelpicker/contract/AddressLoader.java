// Stand-in for AndroidPicker's AddressLoader (library not served): reads the address data and hands
// it, parsed, to a receiver.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
