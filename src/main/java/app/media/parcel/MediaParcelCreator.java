/*
 * One Parcelable.Creator serves many types, chosen by kind. createFromParcel builds the object for
 * that kind and newArray makes an array of that same class, so both switches must map each kind
 * alike. Kinds 0 and 4–8 defer to the type's own constructor or CREATOR, and kinds 1–3, 9 and 10
 * read their fields here. Kinds 11–28 and any other value return a new object of a permission
 * class without touching the parcel. A Parcel stores values by position only, so each read
 * sequence must match the written order value for value; one missing or extra read shifts every
 * later value.
 */
package app.media.parcel;

import android.media.MediaDescription;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.os.ResultReceiver;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.hjq.permissions.permission.dangerous.AccessBackgroundLocationPermission;
import com.hjq.permissions.permission.dangerous.AccessMediaLocationPermission;
import com.hjq.permissions.permission.dangerous.BluetoothAdvertisePermission;
import com.hjq.permissions.permission.dangerous.BluetoothConnectPermission;
import com.hjq.permissions.permission.dangerous.BluetoothScanPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsBackgroundPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.GetInstalledAppsPermission;
import com.hjq.permissions.permission.dangerous.NearbyWifiDevicesPermission;
import com.hjq.permissions.permission.dangerous.PostNotificationsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadHealthDataHistoryPermission;
import com.hjq.permissions.permission.dangerous.ReadHealthDataInBackgroundPermission;
import com.hjq.permissions.permission.dangerous.ReadHealthRatePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission;
import com.hjq.permissions.permission.dangerous.ReadPhoneNumbersPermission;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.magical.ViewParams;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;

public final class MediaParcelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction and read by both methods; values outside 0–28, negatives included,
     * fall to the ReadPhoneNumbersPermission default.
     */
    public final int kind;

    public MediaParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // AspectRatio reads its own fields through its Parcel constructor.
                return new AspectRatio(parcel);
            case 1: {
                // Reads 35 values in a fixed order, and each boolean travels as one byte, any
                // nonzero byte meaning true. The -1 given to a is replaced by the 30th read, so
                // the parcel's value is what a ends up holding.
                LocalMedia media = new LocalMedia(0);
                media.a = -1L;
                media.b = parcel.readLong();
                media.c = parcel.readString();
                media.d = parcel.readString();
                media.e = parcel.readString();
                media.f = parcel.readString();
                media.g = parcel.readString();
                media.h = parcel.readString();
                media.i = parcel.readString();
                media.j = parcel.readString();
                media.k = parcel.readLong();
                media.l = parcel.readByte() != 0;
                media.m = parcel.readByte() != 0;
                media.n = parcel.readInt();
                media.o = parcel.readInt();
                media.p = parcel.readString();
                media.q = parcel.readInt();
                media.r = parcel.readByte() != 0;
                media.s = parcel.readByte() != 0;
                media.t = parcel.readInt();
                media.u = parcel.readInt();
                media.v = parcel.readInt();
                media.w = parcel.readInt();
                media.x = parcel.readInt();
                media.y = parcel.readInt();
                media.z = parcel.readFloat();
                media.aa = parcel.readLong();
                media.ad = parcel.readByte() != 0;
                media.ae = parcel.readString();
                media.af = parcel.readString();
                media.a = parcel.readLong();
                media.A = parcel.readLong();
                media.B = parcel.readString();
                media.C = parcel.readByte() != 0;
                media.D = parcel.readByte() != 0;
                media.E = parcel.readByte() != 0;
                return media;
            }
            case 2: {
                // The three presets are all replaced by the nine reads below. createTypedArrayList
                // reads a length, then each element through LocalMedia.CREATOR, and returns null
                // instead of a list when a null list was written.
                LocalMediaFolder folder = new LocalMediaFolder(0);
                folder.b = -1L;
                folder.h = new ArrayList<>();
                folder.i = 1;
                folder.b = parcel.readLong();
                folder.c = parcel.readString();
                folder.d = parcel.readString();
                folder.e = parcel.readString();
                folder.f = parcel.readInt();
                folder.g = parcel.readByte() != 0;
                folder.h = parcel.createTypedArrayList(LocalMedia.CREATOR);
                folder.i = parcel.readInt();
                folder.j = parcel.readByte() != 0;
                return folder;
            }
            case 3: {
                // Four ints, read in the same order in which they must have been written.
                ViewParams params = new ViewParams(0);
                params.b = parcel.readInt();
                params.c = parcel.readInt();
                params.d = parcel.readInt();
                params.e = parcel.readInt();
                return params;
            }
            // The media item, metadata, rating and result receiver kinds leave all reading to each
            // class's own CREATOR.
            case 4:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            case 5:
                // The parcel is read as a framework MediaDescription and then converted to the
                // compat class, so it must hold the framework layout.
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
            case 6:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 7:
                return RatingCompat.CREATOR.createFromParcel(parcel);
            case 8: {
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            }
            case 9: {
                // Layout: a count, then a key int array and a boolean array. readIntArray and
                // readBooleanArray each read their own length prefix and throw if it differs from
                // count, and a negative count makes the allocation throw. Example: count 2, keys
                // [4, 9] and values [true, false] yield 4→true and 9→false. A repeated key keeps
                // the later value.
                int count = parcel.readInt();
                SparseBooleanArray array = new ParcelableSparseBooleanArray(count);
                int[] keys = new int[count];
                boolean[] values = new boolean[count];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                for (int i = 0; i < count; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            case 10: {
                // Same layout as kind 9 but with int values: count 2, keys [1, 5] and values [7,
                // 0] give 1→7 and 5→0.
                int count = parcel.readInt();
                SparseIntArray array = new ParcelableSparseIntArray(count);
                int[] keys = new int[count];
                int[] values = new int[count];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < count; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            case 11:
                // Kinds 11 to 28 read nothing from the parcel; each returns a new object built
                // with the constant 0, so the result depends only on kind.
                return new AccessBackgroundLocationPermission(0);
            case 12:
                return new AccessMediaLocationPermission(0);
            case 13:
                return new BluetoothAdvertisePermission(0);
            case 14:
                return new BluetoothConnectPermission(0);
            case 15:
                return new BluetoothScanPermission(0);
            case 16:
                return new BodySensorsBackgroundPermission(0);
            case 17:
                return new BodySensorsPermission(0);
            case 18:
                return new GetInstalledAppsPermission(0);
            case 19:
                return new NearbyWifiDevicesPermission(0);
            case 20:
                return new PostNotificationsPermission(0);
            case 21:
                return new ReadExternalStoragePermission(0);
            case 22:
                return new ReadHealthDataHistoryPermission(0);
            case 23:
                return new ReadHealthDataInBackgroundPermission(0);
            case 24:
                return new ReadHealthRatePermission(0);
            case 25:
                return new ReadMediaAudioPermission(0);
            case 26:
                return new ReadMediaImagesPermission(0);
            case 27:
                return new ReadMediaVideoPermission(0);
            case 28:
                return new ReadMediaVisualUserSelectedPermission(0);
            default:
                // Reached for 29 and for every other value not matched above.
                return new ReadPhoneNumbersPermission(0);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new AspectRatio[size];
            case 1:
                return new LocalMedia[size];
            case 2:
                return new LocalMediaFolder[size];
            case 3:
                return new ViewParams[size];
            case 4:
                return new MediaBrowserCompat.MediaItem[size];
            case 5:
                return new MediaDescriptionCompat[size];
            case 6:
                return new MediaMetadataCompat[size];
            case 7:
                return new RatingCompat[size];
            case 8:
                return new ResultReceiver[size];
            case 9:
                return new ParcelableSparseBooleanArray[size];
            case 10:
                return new ParcelableSparseIntArray[size];
            case 11:
                return new AccessBackgroundLocationPermission[size];
            case 12:
                return new AccessMediaLocationPermission[size];
            case 13:
                return new BluetoothAdvertisePermission[size];
            case 14:
                return new BluetoothConnectPermission[size];
            case 15:
                return new BluetoothScanPermission[size];
            case 16:
                return new BodySensorsBackgroundPermission[size];
            case 17:
                return new BodySensorsPermission[size];
            case 18:
                return new GetInstalledAppsPermission[size];
            case 19:
                return new NearbyWifiDevicesPermission[size];
            case 20:
                return new PostNotificationsPermission[size];
            case 21:
                return new ReadExternalStoragePermission[size];
            case 22:
                return new ReadHealthDataHistoryPermission[size];
            case 23:
                return new ReadHealthDataInBackgroundPermission[size];
            case 24:
                return new ReadHealthRatePermission[size];
            case 25:
                return new ReadMediaAudioPermission[size];
            case 26:
                return new ReadMediaImagesPermission[size];
            case 27:
                return new ReadMediaVideoPermission[size];
            case 28:
                return new ReadMediaVisualUserSelectedPermission[size];
            default:
                return new ReadPhoneNumbersPermission[size];
        }
    }
}
