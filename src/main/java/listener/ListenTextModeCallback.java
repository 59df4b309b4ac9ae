package listener;

import W4.f;
import Y4.c_2;
import adapter.AdapterItemView;
import android.view.View;

import app.util.SettingsStore;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.listen.dialog.ListenTextModeDialog;
import java.util.List;

/**
 * The listen practice-mode popup: loads its mode pictures and takes the tapped mode.
 */
public final class ListenTextModeCallback implements f, ItemClickListener {
    public final ListenTextModeDialog dialog;

    public ListenTextModeCallback(ListenTextModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void i(c_2 disposable) {
    }

    /** The mode pictures arrived: fill the three mode cards with them. */
    @Override
    public void r(Object value) {
        List list = null;
        if (value instanceof BaseResponse && ((BaseResponse) value).data instanceof List) {
            list = (List) ((BaseResponse) value).data;
        }
        ListenTextModeDialog.updateImageList(dialog, list);
    }

    /** Without pictures the three modes are shown with empty images. */
    @Override
    public void onError(Throwable e) {
        ListenTextModeDialog.updateImageList(dialog, null);
    }

    @Override
    public void onComplete() {
    }

    /** A mode card was tapped: it becomes the chosen mode. */
    @Override
    public void onItemClick(AdapterItemView adapter, View view, int position) {
        if (position < 0 || position >= dialog.modes.size()) {
            return;
        }
        dialog.selectedMode = dialog.modes.get(position);
        dialog.adapter.selectedPosition = position;
        SettingsStore.putValue(DatePickedListener.PENDING_KEY, position);
        adapter.notifyDataSetChanged();
    }
}
