/*
 * Immutable holder that pairs a friends-material bean with its list position and an associated
 * material button object.
 */
package app.ui.listener;

import com.tellario.vision.databean.FriendsMaterialBean;

public final class FriendsBeanItem {

    public final int position;
    public final com.google.android.material.button.e button;
    public final FriendsMaterialBean bean;

    public FriendsBeanItem(com.google.android.material.button.e item,
                           FriendsMaterialBean bean, int position) {
        this.position = position;
        this.button = item;
        this.bean = bean;
    }

}
