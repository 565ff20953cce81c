/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.meltaren.Digicards.Activity.model;

public class Bean {

}
