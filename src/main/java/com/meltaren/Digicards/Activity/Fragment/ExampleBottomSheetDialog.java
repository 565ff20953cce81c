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
 * Filter sheet for the lead list (ShareCard). Each choice sends its code to the host's
 * onButtonClicked and closes the sheet: "" for all leads, a lead status code ("0" open to
 * "4" postponed, as stored in lead_status), or "6" to filter by a date.
 */
public class ExampleBottomSheetDialog extends BottomSheetDialogFragment {

    private static final int[] CHOICES = {R.id.filter_all, R.id.filter_open, R.id.filter_progress,
            R.id.filter_hold, R.id.filter_closed, R.id.filter_postponed, R.id.filter_date};
    private static final String[] CODES = {"", "0", "1", "2", "3", "4", "6"};

    private BottomSheetListener mListener;

    public ExampleBottomSheetDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.example_bottom_sheet, container, false);
        for (int i = 0; i < CHOICES.length; i++) {
            final String code = CODES[i];
            v.findViewById(CHOICES[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onButtonClicked(code);
                    dismiss();
                }
            });
        }
        return v;
    }

    /**
     * The host activity must implement BottomSheetListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (BottomSheetListener) context;
    }

    /**
     * Implemented by the host activity to receive the chosen filter.
     */
    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }
}
