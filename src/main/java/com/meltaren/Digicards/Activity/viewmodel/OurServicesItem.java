/*
 * Lists one service shown on a card by its product id, name and first image path, each parsed by
 * Gson from the reply.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OurServicesItem {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_id")
    private String productId;

    /**
     * The field and its getter keep the snake_case name. Only the SerializedName key decides which
     * JSON field fills it.
     */
    @SerializedName("product_image1")
    private String product_image1;

    public String getProduct_image1() {
        return product_image1;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
