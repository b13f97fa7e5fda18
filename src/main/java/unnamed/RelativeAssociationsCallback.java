/*
 * Request callback that takes a successful response's text, parses it with the shared JSON
 * converter into GetRelativeAssociations, and stores the result on the given AssociationRelatives.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;

/**
 * Keeps the answer of xdpAssociation/getRelativeAssociations (the associations the user is in or
 * asked to join, and the join limit) in AssociationRelatives; a failed request keeps the old one.
 */
public final class RelativeAssociationsCallback implements BaseHttpClient.Callback2 {
    final AssociationRelatives relatives;

    public RelativeAssociationsCallback(AssociationRelatives relatives) {
        this.relatives = relatives;
    }

    @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
        // A null response with no error is also skipped, leaving the stored value as it was.
        if (error == null && response != null) {
            relatives.relativeAssociations = JsonConverter.Holder.INSTANCE.fromJson(response.toString(), GetRelativeAssociations.class);
        }
    }
}
