package com.pspdfkit.exceptions;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's base exception.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class PSPDFKitException extends RuntimeException {
    public PSPDFKitException(String message) {
        super(message);
    }
}
