/*
 * Shared string constants: a back stack tag, the crash-report form key, and bundled asset pages.
 */
package com.talvaria.hspforzheim.common;

public interface Constants {

    String DEFAULT_BACK_STACK = "com.talvaria.hspforzheim.common.DEFAULT_BACK_STACK"; // Default back stack tag

    String ACRA_FORM_KEY = "YOUR_ACRA_FORM_KEY";

    String URL_ABOUT = "file:///android_asset/Impressum.html",
            URL_ERROR = "file:///android_asset/Error.html";

}
