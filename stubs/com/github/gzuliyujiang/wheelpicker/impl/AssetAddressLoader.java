// Stand-in for AndroidPicker's AssetAddressLoader (library not served): reads an address data file
// from the app's assets on a background thread, parses it and hands the result to the receiver on
// the main thread. A missing or unreadable file gives an empty list.
package com.github.gzuliyujiang.wheelpicker.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetAddressLoader implements AddressLoader {
    public final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void loadJson(AddressReceiver receiver, AddressParser parser) {
        new Thread(() -> {
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(path), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
            } catch (IOException e) {
                text.setLength(0);
            }
            List<ProvinceEntity> data = text.length() == 0 ? new ArrayList<>() : parser.parseData(text.toString());
            new Handler(Looper.getMainLooper()).post(() -> receiver.onAddressReceived(data));
        }).start();
    }
}
