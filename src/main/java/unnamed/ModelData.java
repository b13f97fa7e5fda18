/*
 * The default generateModelData ignores data, error and context and returns the model unchanged,
 * so a subclass must override it to fill its own fields from the response.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.XDPModelMethod;

/**
 * A response model: RequestManager.postHTTPModelData creates one of the request's model class
 * and lets it read the response data in generateModelData.
 */
public abstract class ModelData {
    /**
     * The response data as it came, for screens that read more of it than the model keeps.
     */
    public Object dataObject;

    /** The request this model answers (its path and parameters). */
    public XDPModelMethod xdpModelMethod;

    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        return this;
    }
}
