package o;

public interface PdfActionHandler {
    boolean onExecuteAction(final Action action);
}
