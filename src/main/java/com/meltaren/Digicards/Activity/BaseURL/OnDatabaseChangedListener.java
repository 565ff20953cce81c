/*
 * Callback interface with one hook for each kind of new local record: a recording item, an offline
 * lead, or an offline inquiry lead.
 */
package com.meltaren.Digicards.Activity.BaseURL;

import com.meltaren.Digicards.Activity.model.OfflineInquiryLead;
import com.meltaren.Digicards.Activity.model.OfflineLeadModel;
import com.meltaren.Digicards.Activity.model.RecordingItem;

public interface OnDatabaseChangedListener {
    void onNewDatabaseEntryAdded(RecordingItem recordingItem);

    void onNewDatabaseLead(OfflineLeadModel offlineLeadModel);

    void onNewDatabaseInquiryLead(OfflineInquiryLead offlineInquiryLead);
}
