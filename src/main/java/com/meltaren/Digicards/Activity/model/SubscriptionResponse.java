/*
 * Wraps the JSON reply that lists subscription plans: the subscription_list array becomes a List
 * of SubscriptionPlanListItem, and status becomes an int.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionResponse {

    /**
     * Null if the subscription_list key is absent.
     */
    @SerializedName("subscription_list")
    private List<SubscriptionPlanListItem> subscriptionPlanList;

    @SerializedName("status")
    private int status;

    public List<SubscriptionPlanListItem> getSubscriptionPlanList() {
        return subscriptionPlanList;
    }

    public int getStatus() {
        return status;
    }


}
