/*
 * Maps one plan from the subscription_list array in SubscriptionResponse through Gson. It carries
 * the same keys as SubscriptionDetailsItem except start_date and end_date. Unlike that class, it
 * has a setter for every field, so callers can build or change a plan as well as read one.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionPlanListItem {

    @SerializedName("renewal_amount")
    private String renewalAmount;

    @SerializedName("package_validity")
    private String packageValidity;

    @SerializedName("subscr_plan_id")
    private String subscrPlanId;

    /**
     * package_amount and renewal_amount are Strings, so any arithmetic needs a parse first; for
     * example, "499" must become a number before it can be added to anything.
     */
    @SerializedName("package_amount")
    private String packageAmount;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("description")
    private String description;

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    public void setPackageValidity(String packageValidity) {
        this.packageValidity = packageValidity;
    }

    public void setSubscrPlanId(String subscrPlanId) {
        this.subscrPlanId = subscrPlanId;
    }

    public void setPackageAmount(String packageAmount) {
        this.packageAmount = packageAmount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRenewalAmount() {
        return renewalAmount;
    }

    public String getPackageValidity() {
        return packageValidity;
    }

    public String getSubscrPlanId() {
        return subscrPlanId;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public String getPackageName() {
        return packageName;
    }
}
