package com.pspdfkit.signatures;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): a stored ink or image signature.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public abstract class Signature {
}
