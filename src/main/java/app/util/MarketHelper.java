package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

import app.device.BrandInfo;
import app.device.DeviceName;
import app.device.RomInfo;
import app.log.LogUtil;
import app.system.PropertyReader;

public class MarketHelper {
    public static MarketHelper instance;

    public static String getDeviceName(ContextWrapper context) {
        if (!DeviceName.resolved) {
            // Set before probing, so a later call skips the whole lookup and returns the cached
            // value, even if every stage left the name empty.
            DeviceName.resolved = true;
            // First choice: the two ROM families RomInfo recognises directly, each with its own
            // property key.
            if (RomInfo.isPrimaryRom()) {
                DeviceName.readFrom(DeviceName.primaryRomKey);
            } else if (RomInfo.isSecondaryRom()) {
                DeviceName.readFrom(DeviceName.secondaryRomKey);
            }
            // RomInfo.romHash 是 ROM 名称的 hashCode
            // realme UI / ColorOS / H2OS / OxygenOS
            if (TextUtils.isEmpty(DeviceName.name)) {
                int romHash = RomInfo.romHash;
                if (romHash == -859411254) {
                    DeviceName.readFrom(DeviceName.realmeUiKey);
                } else if (romHash == -1680767897) {
                    DeviceName.readFrom(DeviceName.colorOsKey);
                } else if (romHash == 2195534) {
                    DeviceName.readFrom(DeviceName.h2OsKey);
                } else if (romHash == -1363277916) {
                    DeviceName.readFrom(DeviceName.oxygenOsKey);
                }
            }
            // OriginOS / FuntouchOS
            if (TextUtils.isEmpty(DeviceName.name)) {
                int romHash = RomInfo.romHash;
                if (romHash == 1443687338) {
                    DeviceName.readFrom(DeviceName.originOsKey);
                } else if (romHash == -294058204) {
                    DeviceName.readFrom(DeviceName.funtouchOsKey);
                }
            }
            if (TextUtils.isEmpty(DeviceName.name)) {
                int romHash = RomInfo.romHash;
                if (romHash == 1583864138) {
                    // Four different ROM hashes share the same marketing-name property.
                    DeviceName.readFrom("ro.config.marketing_name");
                } else if (romHash == -182666708) {
                    DeviceName.readFrom("ro.config.marketing_name");
                } else if (romHash == -1801284559) {
                    DeviceName.readFrom("ro.config.marketing_name");
                } else if (romHash == 2132284) {
                    DeviceName.readFrom("ro.config.marketing_name");
                }
            }
            // MyOS / RedMagicOS / nubiaUI 等
            if (TextUtils.isEmpty(DeviceName.name)) {
                int romHash = RomInfo.romHash;
                if (romHash == -1668450325) {
                    DeviceName.readFrom("ro.vendor.product.ztename");
                } else if (romHash == -417455456) {
                    DeviceName.readFrom(DeviceName.redMagicOsKey);
                } else if (romHash == 2412720) {
                    DeviceName.readFrom("ro.vendor.product.ztename");
                } else if (romHash == -2010470489) {
                    DeviceName.readFrom(DeviceName.nubiaUiKey);
                } else if (romHash == -203064298) {
                    DeviceName.readFrom("ro.product.model");
                }
            }
            // ZUXOS / ZUI
            if (TextUtils.isEmpty(DeviceName.name)) {
                int romHash = RomInfo.romHash;
                if (romHash == 85736225) {
                    DeviceName.readFrom(DeviceName.zuxOsKey);
                } else if (romHash == 89198) {
                    DeviceName.readFrom(DeviceName.zuiKey);
                }
            }
            if (TextUtils.isEmpty(DeviceName.name) && RomInfo.romHash == 78153150) {
                DeviceName.readFrom("ro.vendor.asus.product.mkt_name");
            }
            if (TextUtils.isEmpty(DeviceName.name) && RomInfo.romHash == 1805724132) {
                DeviceName.readFrom(DeviceName.extraRomKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && RomInfo.romHash == 69017) {
                DeviceName.readFrom("ro.product.letv_name");
            }
            if (TextUtils.isEmpty(DeviceName.name) && RomInfo.romHash == 48757121) {
                DeviceName.readFrom("ro.qiku.product.devicename");
            }
            // OneUI：从系统设置读取设备名称
            if (TextUtils.isEmpty(DeviceName.name) && RomInfo.romHash == 76334938) {
                // Any exception from the Settings read is ignored, so a failed read only leaves
                // the name empty for the later stages.
                try {
                    String settingsName = Settings.Global.getString(context.getContentResolver(), "default_device_name");
                    if (DeviceName.isValid(settingsName)) {
                        DeviceName.set(settingsName);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            // BrandInfo.brandHash 是 Build.BRAND 的 hashCode
            int brandHash = BrandInfo.brandHash;
            if (brandHash == -1675632421 || brandHash == 78837197) {
                DeviceName.readFrom(DeviceName.xiaomiKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && (brandHash == 2141820391 || brandHash == 68924490)) {
                DeviceName.readFrom("ro.config.marketing_name");
            }
            if (TextUtils.isEmpty(DeviceName.name) && (brandHash == 343319808 || brandHash == -934971466 || brandHash == 2432928)) {
                DeviceName.readFrom(DeviceName.oppoKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 3620012) {
                DeviceName.readFrom(DeviceName.vivoKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 89163) {
                DeviceName.readFrom("ro.vendor.product.ztename");
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 105170387) {
                DeviceName.readFrom(DeviceName.nubiaKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == -2022488749) {
                DeviceName.readFrom(DeviceName.lenovoKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 2018896) {
                DeviceName.readFrom("ro.vendor.asus.product.mkt_name");
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 560537600) {
                DeviceName.readFrom(DeviceName.extraBrandKey);
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 73265976) {
                DeviceName.readFrom("ro.product.letv_name");
            }
            if (TextUtils.isEmpty(DeviceName.name) && brandHash == 50733) {
                DeviceName.readFrom("ro.qiku.product.devicename");
            }
            // Build-field fallback: prefer MODEL, then PRODUCT, when its lowercase form starts
            // with the lowercase brand. For example, BRAND "Xy" and MODEL "XY 10" give "xy 10",
            // which starts with "xy", so "XY 10" is stored in its original case.
            if (TextUtils.isEmpty(DeviceName.name)) {
                String brand = Build.BRAND;
                String model = Build.MODEL;
                String product = Build.PRODUCT;
                String brandLower = brand.trim().toLowerCase();
                String modelLower = model.trim().toLowerCase();
                String productLower = product.trim().toLowerCase();
                if (!TextUtils.isEmpty(brandLower)) {
                    if (modelLower.startsWith(brandLower) && DeviceName.isValid(modelLower)) {
                        DeviceName.set(model);
                    } else if (productLower.startsWith(brandLower) && DeviceName.isValid(productLower)) {
                        DeviceName.set(product);
                    }
                }
                // Otherwise a model or product containing a space is taken as a marketing-style
                // name, provided DeviceName.isValid accepts it.
                if (TextUtils.isEmpty(DeviceName.name)) {
                    if (model.contains(" ") && DeviceName.isValid(model)) {
                        DeviceName.set(model);
                    } else if (product.contains(" ") && DeviceName.isValid(product)) {
                        DeviceName.set(product);
                    }
                }
            }
            // Last resort is the net.hostname property. matches() tests the whole string, so only
            // a host name of exactly "android", in any letter case, is skipped.
            if (TextUtils.isEmpty(DeviceName.name)) {
                String hostName = PropertyReader.get("net.hostname");
                if (!hostName.matches("^(?i)android")) {
                    // 去掉主机名末尾的随机后缀
                    if (hostName.matches(".+-[a-zA-Z0-9]{10,}$")) {
                        hostName = hostName.replaceFirst("-[a-zA-Z0-9]{10,}$", "");
                    }
                    if (DeviceName.isValid(hostName)) {
                        DeviceName.set(hostName);
                    }
                }
            }
        }
        // The cached name is trimmed on every call; if StringUtil2 judges it blank, the raw
        // Build.MODEL is returned instead.
        String deviceName = DeviceName.name.trim();
        return StringUtil2.isBlank(deviceName) ? Build.MODEL : deviceName;
    }

    //获取应用市场包名
    public static String getMarketPackage(String manufacturer) {
        // Matching is exact and case-sensitive, so callers must pass the brand in uppercase. An
        // unknown brand yields the empty string, which launchBrandMarket treats as no store.
        // Several brands map to the same store package.
        String market = "";
        if ("HUAWEI".equals(manufacturer)) {
            market = "com.huawei.appmarket";
        } else if ("OPPO".equals(manufacturer)) {
            market = "com.heytap.market";
        } else if ("REALME".equals(manufacturer)) {
            market = "com.heytap.market";
        } else if ("VIVO".equals(manufacturer)) {
            market = "com.bbk.appstore";
        } else if ("XIAOMI".equals(manufacturer)) {
            market = "com.xiaomi.market";
        } else if ("REDMI".equals(manufacturer)) {
            market = "com.xiaomi.market";
        } else if ("LENOVO".equals(manufacturer)) {
            market = "com.lenovo.leos.appstore";
        } else if ("MEIZU".equals(manufacturer)) {
            market = "com.meizu.mstore";
        } else if ("HONOR".equals(manufacturer)) {
            market = "com.hihonor.appmarket";
        } else if ("ZTE".equals(manufacturer)) {
            market = "zte.com.market";
        } else if ("NUBIA".equals(manufacturer)) {
            market = "com.nubia.neostore";
        } else if ("ONEPLUS".equals(manufacturer)) {
            market = "com.heytap.market";
        } else if ("SONY".equals(manufacturer)) {
            market = "com.android.vending";
        } else if ("SAMSUNG".equals(manufacturer)) {
            market = "com.sec.android.app.samsungapps";
        } else if ("GOOGLE".equals(manufacturer)) {
            market = "com.android.vending";
        }
        return market;
    }

    //跳转到应用所在的应用市场
    public static void openAppMarket(Context context, String packageName) {
        try {
            Uri uri_market = Uri.parse("market://details?id=com.example.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri_market);
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("要跳转的应用市场不存在!" + e.getMessage());
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 跳转到系统所在品牌的应用市场
     */
    public static boolean launchBrandMarket(Context context) {
        try {
            // Locale.ROOT keeps the uppercase form independent of the device language, so a brand
            // containing "i" still matches the uppercase keys.
            String manufacturer = Build.BRAND.toUpperCase(Locale.ROOT);
            if (!TextUtils.isEmpty(manufacturer)) {
                String market = MarketHelper.getMarketPackage(manufacturer);
                if ("".equals(market)) return false;
                if (market.equals("com.sec.android.app.samsungapps")) {
                    Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=com.example.app");
                    Intent intent = new Intent();
                    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                    intent.setData(uri);
                    try {
                        context.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else if (market.equals("com.xiaomi.market")) {

                    // Here an https detail page is viewed with no package set, so whichever
                    // installed app handles the link, store or browser, receives it.
                    String huawei_market = "https://app.mi.com/details?id=com.example.app";

                    try {

                        Uri uri_market = Uri.parse(huawei_market);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri_market);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }

                } else {
                    return launchMarket(context, market);
                }
            } else {
                LogUtil.e("没有读取到设备厂商");
            }
        } catch (ActivityNotFoundException e) {
            LogUtil.e("应用市场不存在!" + e.getMessage());
        } catch (Exception e) {
            //ignore
        }
        // Reached when the brand is empty or when an exception escaped the branches above.
        return false;
    }

    /**
     * 跳转到指定的应用市场
     *
     * @param packageName 应用市场包名
     */
    public static boolean launchMarket(Context context, String packageName) {
        try {
            Uri uri_market = Uri.parse("market://details?id=com.example.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri_market);
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e("要跳转的应用市场不存在!" + e.getMessage());
            return false;
        } catch (Exception e) {
            //ignore
            return false;
        }
    }

}
