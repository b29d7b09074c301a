/*
 * Checked exception raised when bitmap data for the given photo ID cannot be decoded.
 */
package com.prirero.android.exception;

public class BitmapDecoderException extends Exception {

    private static final long serialVersionUID = -7057916622901142376L;

    public BitmapDecoderException(String photoId) {
        super("The Bitmap data could not be decoded from " + photoId);
    }
}
