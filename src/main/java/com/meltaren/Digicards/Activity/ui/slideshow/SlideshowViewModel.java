/*
 * Supplies a fixed placeholder string to the slideshow screen through LiveData; the constructor
 * sets it once, so any observer gets it as soon as it subscribes.
 */
package com.meltaren.Digicards.Activity.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
