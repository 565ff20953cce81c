package com.meltaren.Digicards.Activity.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Filter sheet for the inquiry lists (InquiryList, Emp_wise_Inquiry).
 */
public class InquiryBottomSheet extends BottomSheetDialogFragment {

    public InquiryBottomSheet() {
    }

    /**
     * Implemented by the host activity to receive the chosen filter.
     */
    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }
}
