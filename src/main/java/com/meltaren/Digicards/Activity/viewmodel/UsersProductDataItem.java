package com.meltaren.Digicards.Activity.viewmodel;

/**
 * An entry of "users_product_data". Only the list's size is used, so no field of it is read.
 */
public class UsersProductDataItem {
}
