package com.meltaren.Digicards.Activity.Activity;

/**
 * Shows the signed-in user's own profile. Viewcart opens it for company admins and AboutUS for
 * individual users; nothing else tells the two apart, so it is AboutUS.
 */
public class MY_Profile extends AboutUS {
}
