/*
 * Gson model for the check_in_messages array, whose getter caps what callers see at four entries.
 */
package com.ralrelio.xiaodupi.model.association;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.google.gson.annotations.SerializedName;

public class GetAssociationCheckInMessage {

    @SerializedName("check_in_messages")
    private String[] checkInMessages;

    // With more than four messages, returns four distinct ones picked at random.
    public String[] getCheckInMessages() {
        if (checkInMessages != null && checkInMessages.length > 4) {
            String[] resultMessages = new String[4];
            Random rand = new Random();
            List<String> list = new ArrayList<>(Arrays.asList(checkInMessages));
            for (int i = 0; i < 4; i++) {
                // Picking from a shrinking copy samples without replacement. With six messages the
                // bounds are 6, 5, 4 and 3, so the four results come from distinct positions and
                // the stored array is left untouched.
                int randIndex = rand.nextInt(list.size());
                resultMessages[i] = list.get(randIndex);
                list.remove(randIndex);
            }
            return resultMessages;
        }
        return checkInMessages;
    }
}
