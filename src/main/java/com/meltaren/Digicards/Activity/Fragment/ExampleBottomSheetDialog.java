package com.meltaren.Digicards.Activity.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Filter sheet for the lead list (ShareCard).
 */
public class ExampleBottomSheetDialog extends BottomSheetDialogFragment {

    public ExampleBottomSheetDialog() {
    }

    /**
     * Implemented by the host activity to receive the chosen filter.
     */
    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }
}
