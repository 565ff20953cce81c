package com.meltaren.Digicards.Activity.model;

/**
 * An entry of "users_product_data" in CardUserDataItem. No field of it is read.
 */
public class UsersProductDataItem {
}
