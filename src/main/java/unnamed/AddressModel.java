/*
 * Turns a response into an Address: after the base class handles the data, error and context, the
 * data is cast to a JSONObject and handed to the Address constructor.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.address.Address;

import org.json.JSONObject;

public class AddressModel extends ModelData {
    public Address address;

    public AddressModel() {
        super();
    }

    @Override
    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(data, error, context);
        JSONObject jsonObject = (JSONObject) data;
        // The cast assumes data is a JSONObject; any other type throws ClassCastException.
        address = new Address(jsonObject);
        return this;
    }
}
