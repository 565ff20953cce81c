package com.meltaren.Digicards.Activity.model;

/**
 * Named by OnDatabaseChangedListener.onNewDatabaseEntryAdded. No member of it is used.
 */
public class RecordingItem {
}
