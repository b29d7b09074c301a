package com.pspdfkit.forms;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): a form field of a PDF document.
 * The app's code only names the type (ActivationFormContract.formFieldAt); it holds no members.
 */
public class FormField {
}
