package com.meltaren.Digicards.Activity.model;

/**
 * An entry of "our_services" in CardUserDataItem. No field of it is read.
 */
public class OurServicesItem {
}
