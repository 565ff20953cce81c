package com.meltaren.Digicards.Activity.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meltaren.Digicards.R;

/**
 * Filter sheet for the inquiry lists (InquiryList, Emp_wise_Inquiry). Each choice hands the host
 * activity one value through onButtonClicked and closes the sheet: "" for all inquiries, the
 * inquiry status code ("0" open, "1" in progress, "2" on hold, "3" closed, "4" postponed) as the
 * rows store it, or "6" to pick a date.
 */
public class InquiryBottomSheet extends BottomSheetDialogFragment {

    private BottomSheetListener mListener;

    public InquiryBottomSheet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.inquiry_bottom_sheet, container, false);
        choice(v, R.id.all_inquiry, "");
        choice(v, R.id.open_inquiry, "0");
        choice(v, R.id.progress_inquiry, "1");
        choice(v, R.id.hold_inquiry, "2");
        choice(v, R.id.close_inquiry, "3");
        choice(v, R.id.postponed_inquiry, "4");
        choice(v, R.id.date_inquiry, "6");
        return v;
    }

    private void choice(View v, int id, final String text) {
        v.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onButtonClicked(text);
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    /**
     * Implemented by the host activity to receive the chosen filter.
     */
    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }
}
