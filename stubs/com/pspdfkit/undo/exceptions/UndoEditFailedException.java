package com.pspdfkit.undo.exceptions;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the failure of an undo.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class UndoEditFailedException extends RuntimeException {
    public UndoEditFailedException(String message) {
        super(message);
    }
}
