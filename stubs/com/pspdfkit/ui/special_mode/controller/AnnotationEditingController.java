package com.pspdfkit.ui.special_mode.controller;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the controller of annotation editing mode.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public interface AnnotationEditingController {
}
