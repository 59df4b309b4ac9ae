/*
 * RecyclerView adapter for the media picker's folder list. It inflates one row layout into
 * MediaViewHolder and looks up the thumbnail, name and count views once at creation. Binding gives
 * audio folders a fixed icon; other folders load a 180x180 cover through Glide, but only when an
 * image engine is configured and the row's context passes ContextUtil.isAlive. Binding also
 * formats the folder name and count into a string resource, marks the row that matches
 * config.selectedFolder, and attaches a ClickHandler carrying the position and folder. A null
 * folders list counts as empty.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.convert.ContextUtil;
import app.crop.ClickHandler;
import app.picker.config.MediaTypes;
import app.picker.config.SelectorConfig;
import app.picker.listener.MediaClickListener;
import image.glide.CenterCropTransform;
import image.glide.RoundCornerTransform;
import theme.ThemeStyle;

import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;

/**
 * Media Folder Adapter
 */
public final class FolderAdapter extends RecyclerView.Adapter {
    public final SelectorConfig config;

    public MediaClickListener clickListener;

    public ArrayList folders;

    public FolderAdapter(SelectorConfig config) {
        this.config = config;
    }

    /**
     * A null list yields a new empty list, so callers can iterate safely, but anything added to
     * that list is not kept by the adapter.
     */
    public final ArrayList getFolders() {
        return this.folders != null ? this.folders : new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // With folders null the count is 0, so onBindViewHolder is never reached with a null list.
        return folders != null ? folders.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        LocalMediaFolder folder = (LocalMediaFolder) folders.get(position);
        String folderName = folder.a();
        int itemCount = folder.f;

        String coverPath = folder.d;
        TextView countView = viewHolder.countView;
        ImageView thumbnail = viewHolder.thumbnail;

        // INVISIBLE rather than GONE keeps the count view's space in the row layout.
        countView.setVisibility(folder.g ? View.VISIBLE : View.INVISIBLE);

        // A null selectedFolder leaves every row unselected.
        viewHolder.itemView.setSelected(config.selectedFolder != null && folder.b == config.selectedFolder.b);
        if (MediaTypes.isAudio(folder.e)) {
            thumbnail.setImageResource(2131231139);
        } else {
            if (config.imageEngine != null) {
                Context context = viewHolder.itemView.getContext();
                if (ContextUtil.isAlive(context)) {
                    // The image request is made only while the row's context passes the isAlive
                    // check.
                    com.bumptech.glide.c_2.e(context)
                            .l()
                            .P(coverPath)
                            .u(180, 180)
                            .ac()
                            .D(new CenterCropTransform(), new RoundCornerTransform())
                            .v(2131231007)
                            .K(thumbnail);
                }
            }
        }

        Context context = viewHolder.itemView.getContext();
        (viewHolder.nameView).setText(
                context.getString(2131886597, folderName, itemCount));

        // The position is captured at bind time and travels with the folder to the click handler,
        // using code 2.
        viewHolder.itemView.setOnClickListener(new ClickHandler(this, position, folder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        int layoutRes = 2131493116;
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);

        MediaViewHolder holder = new MediaViewHolder(itemView);
        holder.thumbnail = (ImageView) itemView.findViewById(2131296798);
        holder.nameView = (TextView) itemView.findViewById(2131297909);
        holder.countView = (TextView) itemView.findViewById(2131297936);

        config.style.getClass();
        new ThemeStyle();

        return holder;
    }
}
