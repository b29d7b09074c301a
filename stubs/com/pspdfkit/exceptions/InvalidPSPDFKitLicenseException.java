package com.pspdfkit.exceptions;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the error for a missing or invalid SDK licence.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class InvalidPSPDFKitLicenseException extends PSPDFKitException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
