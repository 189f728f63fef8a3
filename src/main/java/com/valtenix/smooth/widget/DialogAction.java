package com.valtenix.smooth.widget;

public enum DialogAction{
    POSITIVE(1),
    NEGATIVE(2);

    /**
     * POSITIVE maps to 1 and NEGATIVE to 2; no constant uses 0.
     */
    int value;

    DialogAction(int value){
        this.value = value;
    }
}
