/*
 * Holds one licence record as seven plain strings, set all at once by the constructor and then
 * read or changed one by one through getters and setters. The dates stay as strings, so no date
 * parsing or ordering check happens here.
 */
package com.meltaren.Digicards.Activity.model;

public class GroupLicenceDetailsModel {
    private String renewalDate, userId, slotId, buyDate, licenceUniqueid, licenceFlag, expiredOn;

    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments. Passing buyDate
     * in the renewalDate slot, for example, would compile and store each date under the other's
     * name. Callers must keep this exact order: renewal date, user id, slot id, buy date, unique
     * id, flag, expiry.
     */
    public GroupLicenceDetailsModel(String renewalDate, String userId, String slotId, String buyDate, String licenceUniqueid, String licenceFlag, String expiredOn) {
        this.renewalDate = renewalDate;
        this.userId = userId;
        this.slotId = slotId;
        this.buyDate = buyDate;
        this.licenceUniqueid = licenceUniqueid;
        this.licenceFlag = licenceFlag;
        this.expiredOn = expiredOn;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getLicenceUniqueid() {
        return licenceUniqueid;
    }

    public void setLicenceUniqueid(String licenceUniqueid) {
        this.licenceUniqueid = licenceUniqueid;
    }

    public String getLicenceFlag() {
        return licenceFlag;
    }

    public void setLicenceFlag(String licenceFlag) {
        this.licenceFlag = licenceFlag;
    }

    public String getExpiredOn() {
        return expiredOn;
    }

    public void setExpiredOn(String expiredOn) {
        this.expiredOn = expiredOn;
    }
}
