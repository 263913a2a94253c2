package com.brivaza.oa.android.library.util;

public final class R {
    private R(){
        super();
    }
}
