/*
 * Requests one page of association applications from the getAssociationApplyList path, sending the
 * caller-filled params map and parsing the reply as a PageModel of AssociationApply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.ralrelio.component.base.model.base.pages.PageModel;
import com.ralrelio.xiaodupi.model.association.AssociationApply;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class AssociationApplyListRequest extends BaseListRequest<AssociationApplyView, AssociationApply> {

    /**
     * Callers put query fields here before the request runs; getParams returns this same map, not
     * a copy.
     */
    public Map<String, Object> params = new HashMap<>();

    @Override
    protected String getApiPath() {
        return "xdpAssociation/getAssociationApplyList";
    }

    @Override
    protected Map<String, Object> getParams() {
        return params;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime so the nested
        // item type can be parsed.
        return new TypeToken<PageModel<AssociationApply>>(){}.getType();
    }
}
