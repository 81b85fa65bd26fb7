/*
 * Turns a meal's cook actions into a list of ClientState records, one for each action whose
 * notification has a nonzero sequence number. The constructor sorts the caller's list in place by
 * sequence number. It then copies the notification fields, the action's meal task and the given
 * meal URI into each record. A null action list gives an empty, non-null list.
 */
package com.tellebex.android.network.requestbody;

import com.tellebex.android.network.responsedata.CookAction;
import com.tellebex.android.network.responsedata.CookActionNotification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientStateList implements Serializable {

    public ArrayList<ClientState> notifications;

    public ClientStateList(String mealUri, List<CookAction> cookActions){
        notifications = new ArrayList<>();
        if(cookActions!=null){
            // Sorts in ascending order of notification sequence number. Collections.sort reorders
            // the passed list itself, so the caller also sees the new order. Any pair where either
            // action or its notification is null compares as equal.
            Collections.sort(cookActions, (cookAction1, cookAction2) -> {
                if(cookAction1 !=null && cookAction1.getCookActionNotification()!=null &&
                        cookAction2 !=null && cookAction2.getCookActionNotification()!=null)
                    return cookAction1.getCookActionNotification().getSequenceNumber() <
                            cookAction2.getCookActionNotification().getSequenceNumber() ? -1:
                            cookAction1.getCookActionNotification().getSequenceNumber() >
                            cookAction2.getCookActionNotification().getSequenceNumber() ? 1:0;
                return 0;
            });
            for(CookAction cookAction: cookActions){
                if(cookAction.getCookActionNotification()!=null){
                    CookActionNotification cookActionNotification = cookAction.getCookActionNotification();
                    // Entries with sequence number 0 are skipped. With numbers 3, 0, 1 the sort
                    // gives 0, 1, 3, and only the entries for 1 and 3 are kept, in that order.
                    if(cookActionNotification.getSequenceNumber()!=0){
                        ClientState clientState = new ClientState();
                        clientState.setCategory(cookActionNotification.getCategory());
                        clientState.setInAppBody(cookActionNotification.getInAppBody());
                        clientState.setInAppTitle(cookActionNotification.getTitle());
                        clientState.setMealTask(cookAction.getMealTask());
                        clientState.setMealUri(mealUri);
                        clientState.setTitle(cookActionNotification.getTitle());
                        clientState.setOutAppBody(cookActionNotification.getOutAppBody());
                        clientState.setStatus(cookActionNotification.getStatus());
                        notifications.add(clientState);
                    }
                }
            }
        }
    }

    public ArrayList<ClientState> getNotifications() {
        return notifications;
    }

}
