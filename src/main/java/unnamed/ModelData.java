package unnamed;

import android.content.Context;

/**
 * A response model: RequestManager.postHTTPModelData2 creates one of the request's model class
 * and lets it read the response data (or the error) in generateModelData.
 */
public abstract class ModelData {

    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        return this;
    }
}
