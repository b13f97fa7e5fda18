package unnamed;

import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoListModel;

import java.util.List;

/**
 * Contract between the photo list view and its data source.
 */
public final class PhotoListContract {
    public interface ResultCallback {
        void onFailure();

        void onSuccess(PhotoListModel model);
    }

    public interface DataSource {
        void load(PhotoListType type, int page, String userId, boolean refresh, ResultCallback callback);
    }

    public interface PhotoListView extends PhotoListBaseView {
        void showPhotos(PhotoListType type, List<PhotoItem> photos, int position, int count);

        void onPhotosLoaded(List<PhotoItem> photos);

        void onMorePhotosLoaded(List<PhotoItem> photos);

        void showLoading();

        void hideLoading();
    }

    /**
     * Each list type carries the endpoint path used to load it.
     */
    public enum PhotoListType {
        FRIEND("xdp/getUserFriendPhotoTimeList"),
        DISCOVER("xdp/getUserPhotoRecommendList"),
        MENGXIN("xdp/GetUserPhotoNoviceList"),
        SHISHI("xdp/getUserPhotoTimeList");

        String path;

        PhotoListType(String path) {
            this.path = path;
        }
    }
}
