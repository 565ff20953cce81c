/*
 * Holds a template list reply that Gson fills from "msg", "templatelist" and a text "status".
 * Setters allow building one by hand.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveTemplateListResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("templatelist")
    private List<TemplatelistItem> templatelist;

    @SerializedName("status")
    private String status;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setTemplatelist(List<TemplatelistItem> templatelist) {
        this.templatelist = templatelist;
    }

    public List<TemplatelistItem> getTemplatelist() {
        return templatelist;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Builds a one-line debug string from the three fields. Null values print as null, and the
     * list is rendered by its own toString, which calls each TemplatelistItem's toString in turn.
     */
    @Override
    public String toString() {
        return
                "SaveTemplateListResponse{" +
                        "msg = '" + msg + '\'' +
                        ",templatelist = '" + templatelist + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
