// Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase.iid), a Google service
// no machine here reaches; written from the app's calls, not the library's source.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
