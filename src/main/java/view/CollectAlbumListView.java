package view;

import com.example.core.network.bean.ListPageDataBean;

/**
 * The album picker: receives the albums of the chosen kind.
 */
public interface CollectAlbumListView {

    void onAlbumsLoaded(ListPageDataBean albums);

    void onLoadError(String message);
}
