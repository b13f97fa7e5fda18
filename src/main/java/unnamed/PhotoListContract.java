/*
 * Groups the contract for a photo feed screen: a loader fetches pages for a LoadRequest and
 * reports to a LoadCallback, and a view shows, appends or refreshes the results. Each LoadRequest
 * constant carries the API path of its feed.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoListModel;

import java.util.List;

public final class PhotoListContract {
    public interface LoadCallback {
        void onError();

        void onLoaded(PhotoListModel model);
    }

    public interface PhotoLoader {
        void loadPhotos(LoadRequest request, int limit, String searchId, boolean isPullDown, LoadCallback callback);
    }

    public interface PhotoListView extends PhotoListBaseView {
        /**
         * This overload takes the request and the first visible position and offset, so a view can
         * restore its scroll place along with the photos.
         */
        void showPhotos(LoadRequest request, List<PhotoItem> photos, int firstPosition, int firstTop);

        void showPhotos(List<PhotoItem> photos);

        void appendPhotos(List<PhotoItem> photos);

        void finishRefresh();

        void loadMoreFailed();
    }

    public enum LoadRequest {
        FRIEND("xdp/getUserFriendPhotoTimeList"),
        DISCOVER("xdp/getUserPhotoRecommendList"),
        MENGXIN("xdp/GetUserPhotoNoviceList"),
        SHISHI("xdp/getUserPhotoTimeList");

        /**
         * The path is package-visible and fixed per constant, and loaders read it to pick the
         * endpoint.
         */
        String url;

        LoadRequest(String url) {
            this.url = url;
        }
    }
}
