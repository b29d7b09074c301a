/*
 * Contract for running PDF actions, with or without execution parameters, and for adding and
 * removing ActionExecutionListener instances.
 */
package pdf;

public interface ActionExecutor {
    void addDocumentActionListener(ActionExecutionListener actionExecutionListener);

    void removeDocumentActionListener(ActionExecutionListener actionExecutionListener);

    void executeAction(PdfAction action);

    void executeAction(PdfAction action, ActionExecutionParameters actionExecutionParameters);
}
