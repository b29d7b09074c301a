package com.pspdfkit.undo.exceptions;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the failure of a redo.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class RedoEditFailedException extends RuntimeException {
    public RedoEditFailedException(String message) {
        super(message);
    }
}
